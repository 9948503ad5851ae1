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
        ctx.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        SQLCode.crtTbls(ctx);
    }

    @Test
    public void twentyFirstPatientIsRefusedWithThePurchaseDialog() {
        for (int i = 0; i < 20; i++) {
            assertTrue(entTbl.insrtEnt("p" + i, "n" + i, ctx) > 0);
        }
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
        assertEquals(Integer.valueOf(0), Vst.insrtVst(ent, "2024-02-01 10:00:00", ctx));
        assertEquals(Integer.valueOf(20), SQLCode.GetCntVstID(ctx));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static List<String> names(Cursor c) {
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
            ci[k] = Itms.insrtCtgrItm(Itms.insrtItms("I" + k, ctx), cat[0], ctx).intValue();
            gi[k] = GrpI.insrtGrpItm(GrpI.insrtGrpI("G" + k, ctx), ci[0], ctx);
            gisi[k] = SItm.insrtGrpItmISI(SItm.insrtSItm("S" + k, ctx), gi[0], ctx);
            fld[k] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("F" + k, ctx), gisi[0], 0, ctx);
        }
        int[][] hide = {cat, ci, gi, gisi, fld};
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

    /** The value rows of a visit by field, each as VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt. */
    Map<Integer, List<String>> values(int vst) {
        Map<Integer, List<String>> m = new HashMap<Integer, List<String>>();
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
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
        VstGrpISIDsc.updtVstGrpISIDsc_BlVl(2, VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[6], 6, "", "", "", ctx), ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, f[7], 0, "not inherited", "", "", ctx);
        // another patient's visit in between is not the previous visit
        VstGrpISIDsc.insrtVstGrpISIDsc(Vst.insrtVst(other, "2024-01-02 10:00:00", ctx), f[0], 0, "other", "", "", ctx);

        Map<Integer, List<String>> before = values(v1), after = values(Vst.insrtVst(ent, "2024-02-01 10:00:00", ctx));
        assertEquals(8, before.size());
        before.remove(f[7]);
        assertEquals(before, after);
    }
}
