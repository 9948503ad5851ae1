/*
 * Checks the free version's limit of 20 patients and 20 visits, and the queries the visit sheet
 * uses to list, hide and read its data. Each test builds a fresh schema in setUp and calls the
 * static insert and query helpers directly. Rows are built top-down, from category through item,
 * group and sub-item to field, and then visits and their values. The last two tests compare a
 * visit's value rows field by field through the values helper. They check that inherited fields
 * are copied from the patient's previous visit, whether by an explicit insrtinhrtdvl call or by
 * insrtVst itself.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The free version's caps and the schema rules the visit sheet rests on. */
@RunWith(RobolectricTestRunner.class)
public class FreeCapsTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The cap tests build an alert dialog on this context, so it is given a theme before any
        // test runs.
        ctx.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        SQLCode.crtTbls(ctx);
    }

    @Test
    public void twentyFirstPatientIsRefusedWithThePurchaseDialog() {
        for (int i = 0; i < 20; i++) {
            assertTrue(entTbl.insrtEnt("p" + i, "n" + i, ctx) > 0);
        }
        // A refused patient insert returns 0 rather than an id, and the refusal shows an alert
        // dialog.
        assertEquals(Integer.valueOf(0), entTbl.insrtEnt("p20", "n20", ctx));
        assertEquals(Integer.valueOf(20), SQLCode.GetCntEntID(ctx));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void twentyFirstVisitIsRefusedWithThePurchaseDialog() {
        int ent = entTbl.insrtEnt("p", "n", ctx);
        for (int i = 0; i < 20; i++) {
            assertTrue(Vst.insrtVst(ent, String.format("2024-01-%02d 10:00:00", i + 1), ctx) > 0);
        }
        // The 21st visit is refused the same way. Its insert returns 0, and the count stays at 20.
        assertEquals(Integer.valueOf(0), Vst.insrtVst(ent, "2024-02-01 10:00:00", ctx));
        assertEquals(Integer.valueOf(20), SQLCode.GetCntVstID(ctx));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static java.sql.Date at(String dt) {
        // Keeps the time of day as well as the date: "2024-03-02 08:00:00" becomes that instant.
        return new java.sql.Date(java.sql.Timestamp.valueOf(dt).getTime());
    }

    @Test
    public void visitsAreListedByPatientDayAndPeriodAndPatientsAndSearchesByName() {
        int ent = entTbl.insrtEnt("pat", "n", ctx), other = entTbl.insrtEnt("other", "m", ctx);
        int v1 = Vst.insrtVst(ent, "2024-03-01 09:00:00", ctx), v2 = Vst.insrtVst(ent, "2024-03-02 12:30:00", ctx);
        int v3 = Vst.insrtVst(other, "2024-03-05 08:00:00", ctx);
        assertEquals(Arrays.asList(v1, v2), Arrays.asList(SQLCode.GetLstVstOfEnt(ent, ctx)));
        // Matching is by day, not time: an 08:00 query on 2 March finds v2 at 12:30. The period
        // from 2 March 00:00 to 5 March 10:00 finds v2 and v3 across both patients and leaves out
        // v1 on 1 March.
        assertEquals(Arrays.asList(v2), Arrays.asList(SQLCode.GetLstVstOfDay(at("2024-03-02 08:00:00"), ctx)));
        assertEquals(Arrays.asList(v2, v3), Arrays.asList(SQLCode.GetLstVstOfDt(at("2024-03-02 00:00:00"), at("2024-03-05 10:00:00"), ctx)));
        // Patients, searches and conditions are all found by name prefix, so "pa" finds "pat" but
        // not "other".
        assertEquals(Arrays.asList(ent), Arrays.asList(SQLCode.GetLstEnt("pa", ctx)));
        // a search and a condition found by name; linking the same pair again gives the same link
        int srch = SQLCode.insrtSrch("s1", ctx), cnd = SQLCode.insrtCnd("c1", " and 1=1", ctx);
        assertEquals(Arrays.asList(srch), Arrays.asList(SQLCode.GetLstSrchID("s", ctx)));
        assertEquals(Arrays.asList(cnd), Arrays.asList(SQLCode.GetLstCndID("c", ctx)));
        int link = SQLCode.insrtSrchCnd(srch, cnd, ctx);
        assertEquals(link, (int) SQLCode.insrtSrchCnd(srch, cnd, ctx));
    }

    static List<String> names(Cursor c) {
        // Reads column 0 of every row and closes the cursor.
        List<String> l = new ArrayList<String>();
        while (c.moveToNext()) l.add(c.getString(0));
        c.close();
        return l;
    }

    @Test
    public void hiddenEntriesLeaveTheVisitSheetLists() {
        // two of each level under category C, item I, group G, sub-item S; the second one is hidden
        int[] cat = new int[2], ci = new int[2], gi = new int[2], gisi = new int[2], fld = new int[2];
        for (int k = 0; k < 2; k++) {
            cat[k] = Catigory.insrtCatigory("C" + k, ctx);
            // Every second entry is attached under the first entry of the level above, so each
            // list holds two names before anything is hidden.
            ci[k] = Itms.insrtCtgrItm(Itms.insrtItms("I" + k, ctx), cat[0], ctx).intValue();
            gi[k] = GrpI.insrtGrpItm(GrpI.insrtGrpI("G" + k, ctx), ci[0], ctx);
            gisi[k] = SItm.insrtGrpItmISI(SItm.insrtSItm("S" + k, ctx), gi[0], ctx);
            fld[k] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F" + k, ctx), gisi[0], 0, ctx);
        }
        int[][] hide = {cat, ci, gi, gisi, fld};
        // The kind argument picks the level, 0 to 4 in the order of hide: category, item link,
        // group link, sub-item link and field. Each call must update exactly one row.
        for (int kind = 0; kind < 5; kind++) assertEquals(Integer.valueOf(1), SQLCode.updtHide(hide[kind][1], kind, 1, ctx));
        assertEquals(Arrays.asList("C0"), names(SQLCode.GetLstCtgr(ctx)));
        assertEquals(Arrays.asList("I0"), names(SQLCode.GetLstItm("C0", ctx)));
        assertEquals(Arrays.asList("G0"), names(SQLCode.GetLstGrp("C0", "I0", ctx)));
        assertEquals(Arrays.asList("S0"), names(SQLCode.GetLstSItm("C0", "I0", "G0", ctx)));
        assertEquals(Arrays.asList("F0"), names(SQLCode.GetLstDscNm("C0", "I0", "G0", "S0", ctx)));
        // a hidden category takes everything under it off the sheet
        SQLCode.updtHide(cat[0], 0, 1, ctx);
        assertEquals(0, names(SQLCode.GetLstDscNm("C0", "I0", "G0", "S0", ctx)).size());
    }

    @Test
    public void fieldsOfASubItemAreListedWithNameAndType() {
        int gisi = SItm.insrtGrpItmISI(SItm.insrtSItm("S", ctx), GrpI.insrtGrpItm(GrpI.insrtGrpI("G", ctx),
                Itms.insrtCtgrItm(Itms.insrtItms("I", ctx), Catigory.insrtCatigory("C", ctx), ctx).intValue(), ctx), ctx);
        int f0 = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F0", ctx), gisi, 0, ctx);
        int f1 = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F1", ctx), gisi, 3, ctx);
        // The field ids come back in insert order. Each GetLstMdclDsc row is the field id, name
        // and type, all as strings.
        assertEquals(Arrays.asList(f0, f1), Arrays.asList(SQLCode.GetLstGrpItmDscID("C", "I", "G", "S", null, ctx)));
        String[][] d = SQLCode.GetLstMdclDsc("C", "I", "G", "S", ctx);
        assertEquals(Arrays.asList("" + f0, "F0", "0"), Arrays.asList(d[0]));
        assertEquals(Arrays.asList("" + f1, "F1", "3"), Arrays.asList(d[1]));
        assertEquals(2, d.length);
    }

    @Test
    public void eachValueOfAVisitIsReadBackByItsType() throws Exception {
        int[] type = {0, 1, 2, 3, 4, 5};
        int[] f = new int[type.length];
        // These fields are attached to sub-item link 0. Each value below is then read back through
        // the getter for its type.
        for (int k = 0; k < type.length; k++) f[k] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F" + k, ctx), 0, type[k], ctx);
        int v = Vst.insrtVst(entTbl.insrtEnt("p", "n", ctx), "2024-01-01 10:00:00", ctx);
        java.io.File png = new java.io.File(ctx.getFilesDir(), "v.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        VstGrpISIDsc.insrtVstGrpISIDsc(v, f[0], 0, "120/80", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, f[1], 1, "2023-05-06 00:00:00", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, f[2], 2, png.getPath(), "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, f[3], 3, "a", "b", "c", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, f[3], 3, "d", "e", "f", ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_BlVl(1, VstGrpISIDsc.insrtVstGrpISIDsc(v, f[4], 4, "", "", "", ctx), ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("long history", VstGrpISIDsc.insrtVstGrpISIDsc(v, f[5], 5, "", "", "", ctx), ctx);
        assertEquals("120/80", SQLCode.GetVl0(f[0], v, ctx));
        // The stored date "2023-05-06 00:00:00" is returned as "05/06/2023", month first.
        assertEquals("05/06/2023", SQLCode.GetDt(f[1], v, ctx));
        assertEquals(4, SQLCode.GetImg(f[2], v, ctx).getWidth());
        // Two rows of a multi-value field come back as two arrays of three values, in insert
        // order.
        String[][] mv = SQLCode.GetMV(f[3], v, ctx);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), Arrays.asList(mv[0][0], mv[0][1], mv[0][2], mv[1][0], mv[1][1], mv[1][2]));
        assertEquals(Integer.valueOf(1), SQLCode.GetBl(f[4], v, ctx));
        assertEquals("long history", SQLCode.GetVl5(f[5], v, ctx));
        // In GetVl04's result, index 0 holds a text value and index 4 holds a long text.
        assertEquals("120/80", SQLCode.GetVl04(f[0], v, ctx)[0]);
        assertEquals("long history", SQLCode.GetVl04(f[5], v, ctx)[4]);
    }

    /** The value rows of a visit by field, each as VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt. */
    Map<Integer, List<String>> values(int vst) {
        // Maps each field id to its value rows. Each row is the seven value columns joined with
        // trailing commas, and a null column is written as "null".
        Map<Integer, List<String>> m = new HashMap<Integer, List<String>>();
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        // The row ids and the visit id are left out, so a copied visit compares equal to its
        // source.
        Cursor c = db.rawQuery("SELECT GrpISIDscID,VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt FROM VstGrpISIDsc WHERE VstID=? ORDER BY VstGISDscID", new String[] {String.valueOf(vst)});
        while (c.moveToNext()) {
            if (!m.containsKey(c.getInt(0))) m.put(c.getInt(0), new ArrayList<String>());
            String r = "";
            for (int k = 1; k < 8; k++) r += c.getString(k) + ",";
            m.get(c.getInt(0)).add(r);
        }
        c.close();
        db.close();
        return m;
    }

    @Test
    public void inheritedValuesOfThePreviousVisitAreCopiedInOneStatement() {
        int ent = entTbl.insrtEnt("p", "n", ctx);
        int[] type = {0, 3, 5, 0};
        int[] f = new int[type.length];
        for (int k = 0; k < type.length; k++) {
            f[k] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F" + k, ctx), 0, type[k], ctx);
            // Only the first three fields are inherited, and f[3] is left out on purpose so the
            // test can check it is not copied.
            if (k < 3) Dscrptn.updtDscrptn_inhrt(1, f[k], ctx);
        }
        int v1 = Vst.insrtVst(ent, "2024-01-01 10:00:00", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[0], 0, "120/80", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[1], 3, "a", "b", "c", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[1], 3, "d", "e", "f", ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("long history", VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[2], 5, "", "", "", ctx), ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[3], 0, "not inherited", "", "", ctx);
        // a later visit stored without the copy that insrtVst makes
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("EntID", ent);
        cv.put("VstDt", "2024-02-01 10:00:00");
        // This insert goes straight to the table, so no values are copied until insrtinhrtdvl
        // runs.
        int v2 = (int) db.insert("Vst", null, cv);
        db.close();

        Vst.insrtinhrtdvl(v2, ctx);
        Map<Integer, List<String>> before = values(v1);
        before.remove(f[3]);
        // The second visit must hold every value row of the first except those of f[3]. Both
        // multi-value rows of f[1] must be there.
        assertEquals(before, values(v2));
    }

    @Test
    public void newVisitCopiesTheInheritedValuesOfThePatientsPreviousVisit() {
        int ent = entTbl.insrtEnt("p", "n", ctx), other = entTbl.insrtEnt("q", "m", ctx);
        // fields of type text, date, image, multi-value, yes/no, long text and choice (6), all inherited, and a text field that is not
        int[] type = {0, 1, 2, 3, 4, 5, 6, 0};
        int[] f = new int[type.length];
        for (int k = 0; k < type.length; k++) {
            f[k] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F" + k, ctx), 0, type[k], ctx);
            if (k < 7) Dscrptn.updtDscrptn_inhrt(1, f[k], ctx);
        }
        int v1 = Vst.insrtVst(ent, "2024-01-01 10:00:00", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[0], 0, "120/80", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[1], 1, "2023-05-06 00:00:00", "", "", ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_VluT1("caption", VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[2], 2, "/x.jpg", "", "", ctx), ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[3], 3, "a", "b", "c", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[3], 3, "d", "e", "f", ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_BlVl(1, VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[4], 4, "", "", "", ctx), ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("long history", VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[5], 5, "", "", "", ctx), ctx);
        // Field type 6 keeps its choice in BlVl, here set to 2.
        VstGrpISIDsc.updtVstGrpISIDsc_BlVl(2, VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[6], 6, "", "", "", ctx), ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[7], 0, "not inherited", "", "", ctx);
        // another patient's visit in between is not the previous visit
        VstGrpISIDsc.insrtVstGrpISIDsc(Vst.insrtVst(other, "2024-01-02 10:00:00", ctx), f[0], 0, "other", "", "", ctx);

        Map<Integer, List<String>> before = values(v1), after = values(Vst.insrtVst(ent, "2024-02-01 10:00:00", ctx));
        // All eight fields have rows in v1. After f[7] is removed, the new visit must hold exactly
        // the same rows.
        assertEquals(8, before.size());
        before.remove(f[7]);
        assertEquals(before, after);
    }
}
