/*
 * Tests for the `Report` and `ReportPrint` activities and for the compare table with its Excel
 * export. The file also holds static helpers that `PatientRowsTest` imports. `ins` writes one row
 * from column/value pairs. `fld` chains inserts from a category down to a field description,
 * giving an id that `vl` attaches values to. `vst` adds visits. Most tests seed one patient with
 * dated visits, launch `Report` for one visit with `lvl` 0, and then check views, started intents,
 * toasts, or the `.xls` sheet read back through jxl.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jxl.Sheet;
import jxl.Workbook;

/** Report, ReportPrint and the comparison table and its Excel file. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Application context; every helper opens `MyClinic.db` through it.
     */
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ctx.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        SQLCode.crtTbls(ctx);
    }

    /**
     * `kv` alternates column name and value. Each value is stored as its `String.valueOf` text, so
     * `ins(ctx, "Itms", "ItmNm", "Itm")` inserts `ItmNm='Itm'`. An odd-length `kv` throws on `kv[i
     * + 1]`. Returns the new row id, or -1 if the insert fails.
     */
    static long ins(Context ctx, String tbl, Object... kv) {
        SQLiteDatabase d = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], String.valueOf(kv[i + 1]));
        long id = d.insert(tbl, null, v);
        d.close();
        return id;
    }

    /** A schema path Exam > Itm > Grp > S(nm) down to a field nm of type typ (yes/no labels No/Yes/Maybe). */
    static int fld(Context ctx, String nm, int typ) {
        // No lookup happens, so every `fld` call inserts a fresh chain; two fields in one test
        // never share ancestors.
        long ct = ins(ctx, "Catigory", "Catgry", "Exam");
        long ci = ins(ctx, "CtgrItm", "ItmID", ins(ctx, "Itms", "ItmNm", "Itm"), "CatID", ct);
        long gi = ins(ctx, "GrpItm", "GrpID", ins(ctx, "GrpI", "GrpNm", "Grp"), "CtItmID", ci);
        // The sub-item name is "S" plus `nm`, so `fld(ctx, "Drug", 3)` yields the `SItm` text
        // `SDrug` checked in the multi-value test.
        long gisi = ins(ctx, "GrpItmISI", "SIID", ins(ctx, "SItm", "SItm", "S" + nm), "GrpItmID", gi);
        // The returned id is the description row the visit values point to. A yes/no value "1" is
        // shown with label `rdu1`, "Yes".
        return (int) ins(ctx, "GrpIsIDsc", "DscID", ins(ctx, "Dscrptn", "DscNm", nm), "GrpIIS", gisi,
                "Txt0Dt1Img2Mv3Bl4Ltxt5", typ, "rdu0", "No", "rdu1", "Yes", "rdu2", "Maybe");
    }

    /**
     * Returns the visit id from `Vst.insrtVst` for the given patient and date text.
     */
    static int vst(Context ctx, int ent, String dt) {
        return Vst.insrtVst(ent, dt, ctx);
    }

    /**
     * Stores `v` as the first value of field `fld` in visit `vst`, with empty second and third
     * values.
     */
    static void vl(Context ctx, int vst, int fld, String v) {
        VstGrpISIDsc.insrtVstGrpISIDsc(vst, fld, 0, v, "", "", ctx);
    }

    /**
     * `setup()` drives the activity through create, start and resume, so its views are filled when
     * this returns.
     */
    Activity report(int vstid) {
        Intent i = new Intent(ctx, Report.class).putExtra("vstid", vstid).putExtra("lvl", 0);
        return Robolectric.buildActivity(Report.class, i).setup().get();
    }

    /**
     * Builds the row at `pos` afresh and returns its value text.
     */
    static String shown(ListView lv, int pos) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.txtvl)).getText().toString();
    }

    /**
     * Row 0 of the table is the header, so visit rows start at 1. Text is trimmed so padding in
     * cells does not affect comparisons.
     */
    static String cell(TableLayout tl, int row, int col) {
        return ((TextView) ((TableRow) tl.getChildAt(row)).getChildAt(col)).getText().toString().trim();
    }

    /** Clicks Excel in the table dialog and reads the written .xls back from the share chooser. */
    static Sheet excel(Activity a, Dialog d) throws Exception {
        d.findViewById(R.id.Btnxl).performClick();
        Intent ch = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
        // The `.xls` is found through `EXTRA_STREAM` of the wrapped send intent. Its `getPath()`
        // is used as a file path.
        Uri u = ((Intent) ch.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the first sheet is read.
        return Workbook.getWorkbook(new File(u.getPath())).getSheet(0);
    }

    @Test
    public void reportShowsVisitValuesAndWalksPreviousAndNext() {
        int t = fld(ctx, "Temp", 0);
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        int v1 = vst(ctx, e, "2024-01-01 10:00:00");
        int v2 = vst(ctx, e, "2024-02-01 10:00:00");
        vl(ctx, v1, t, "37");
        vl(ctx, v2, t, "39");
        Activity a = report(v2);
        ListView lv = a.findViewById(R.id.lst);
        assertEquals("Ann", ((TextView) a.findViewById(R.id.txtent)).getText().toString());
        assertEquals("2024-02-01 10:00:00", ((TextView) a.findViewById(R.id.txtdt)).getText().toString());
        // Opened on `v2`, the report shows Ann, `v2`'s date and its value 39.
        assertEquals("39", shown(lv, 0));
        a.findViewById(R.id.BtnPrv).performClick();
        assertEquals("2024-01-01 10:00:00", ((TextView) a.findViewById(R.id.txtdt)).getText().toString());
        assertEquals("37", shown(lv, 0));
        // `v1` is the earliest visit, so after moving back to it Previous is disabled.
        assertFalse(a.findViewById(R.id.BtnPrv).isEnabled());
        a.findViewById(R.id.BtnNxt).performClick();
        assertEquals("39", shown(lv, 0));
        a.findViewById(R.id.BtnPrv).performClick();
        // `BtnThs` returns to the visit the report was opened with, `v2`, even after moving away
        // from it.
        a.findViewById(R.id.BtnThs).performClick();
        assertEquals("2024-02-01 10:00:00", ((TextView) a.findViewById(R.id.txtdt)).getText().toString());
    }

    @Test
    public void movingToAVisitWithNoValuesShowsAnEmptyList() {
        int t = fld(ctx, "Temp", 0);
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        int v1 = vst(ctx, e, "2024-01-01 10:00:00");
        // The second visit gets no values.
        vst(ctx, e, "2024-02-01 10:00:00");
        vl(ctx, v1, t, "37");
        Activity a = report(v1);
        ListView lv = a.findViewById(R.id.lst);
        assertEquals(1, lv.getAdapter().getCount());
        a.findViewById(R.id.BtnNxt).performClick();
        assertEquals("2024-02-01 10:00:00", ((TextView) a.findViewById(R.id.txtdt)).getText().toString());
        // Moving to a visit without values must leave the list empty rather than keep `v1`'s row.
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void shareWritesTheReportImageAndOpensIt() {
        int t = fld(ctx, "Temp", 0);
        int v = vst(ctx, entTbl.insrtEnt("Ann", "1", ctx), "2024-01-01 10:00:00");
        vl(ctx, v, t, "37");
        Activity a = report(v);
        a.findViewById(R.id.btnshr).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        File f = new File(i.getData().getPath());
        // Sharing writes `Reportcurrentvisit.png` and opens it with `ACTION_VIEW`. The image is
        // 1000 px wide and taller than 20 px.
        assertTrue(f.getName().equals("Reportcurrentvisit.png") && f.length() > 0);
        Bitmap bm = BitmapFactory.decodeFile(f.getPath());
        assertTrue(bm.getWidth() == 1000 && bm.getHeight() > 20);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportImageWithTheHeaderOnShowsTheLogo() {
        // Turns on the report header for this test, as the test name states.
        stng.insstng(1, 0, 0, ctx);
        int v = vst(ctx, entTbl.insrtEnt("Ann", "1", ctx), "2024-01-01 10:00:00");
        Activity a = report(v);
        a.findViewById(R.id.btnshr).performClick();
        Bitmap bm = BitmapFactory.decodeFile(shadowOf(a).getNextStartedActivity().getData().getPath());
        assertTrue(bm.getPixel(60, 60) != Color.WHITE); // the logo's middle, in the white header square
    }

    @Test
    public void compareTableShowsEveryVisitAndExportsItsColumns() throws Exception {
        int t = fld(ctx, "Temp", 0);
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        int v1 = vst(ctx, e, "2024-01-01 10:00:00");
        int v2 = vst(ctx, e, "2024-02-01 10:00:00");
        vl(ctx, v1, t, "37");
        vl(ctx, v2, t, "39");
        Activity a = report(v2);
        // Compare from the report lists all of Ann's visits: a header row plus `v1` and `v2`, with
        // Temp in column 2.
        a.findViewById(R.id.BtnCmpr).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TableLayout tl = d.findViewById(R.id.main_table);
        assertEquals(3, tl.getChildCount());
        assertEquals("Temp", cell(tl, 0, 2));
        assertEquals("2024-01-01 10:00:00", cell(tl, 1, 0));
        assertEquals("37", cell(tl, 1, 2));
        assertEquals("39", cell(tl, 2, 2));
        ((TableRow) tl.getChildAt(2)).getChildAt(0).performClick();
        Intent pv = shadowOf(a).getNextStartedActivity();
        assertEquals(PageVst.class.getName(), pv.getComponent().getClassName());
        assertEquals(v2, pv.getIntExtra("vstid", 0));
        ((TableRow) tl.getChildAt(2)).getChildAt(1).performClick();
        assertEquals(e, shadowOf(a).getNextStartedActivity().getIntExtra("entid", 0));
        Sheet s = excel(a, d);
        assertEquals("Temp", s.getCell(2, 0).getContents());
        assertEquals("37", s.getCell(2, 1).getContents());
        // Excel keeps the table's layout: row 2, column 0 holds `v2`'s date.
        assertEquals("2024-02-01 10:00:00", s.getCell(0, 2).getContents());
    }

    @Test
    public void multiValueRowsOfAVisitAreCountedAndReadInTurn() {
        int m = fld(ctx, "Drug", 3);
        int v = vst(ctx, entTbl.insrtEnt("Ann", "1", ctx), "2024-01-01 10:00:00");
        // `r1` is the id of the aspirin row.
        int r1 = VstGrpISIDsc.insrtVstGrpISIDsc(v, m, 3, "aspirin", "1", "daily", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, m, 3, "zinc", "2", "weekly", ctx);
        // Both multi-value rows of the field are counted for this visit.
        assertEquals(Integer.valueOf(2), VstGrpISIDsc.GetcntvdscMV(v, m, ctx));
        // Passing 0 returns the first row, joined with its sub-item name `SDrug`. Passing `r1`
        // returns the row after it, zinc, so a caller can read the rows one at a time.
        Cursor c = VstGrpISIDsc.GetMvVstGISIDsc1(v, m, 0, ctx);
        assertTrue(c.moveToFirst());
        assertEquals("SDrug|aspirin", c.getString(c.getColumnIndex("SItm")) + "|" + c.getString(c.getColumnIndex("VluT1")));
        c.close();
        c = VstGrpISIDsc.GetMvVstGISIDsc1(v, m, r1, ctx);
        assertTrue(c.moveToFirst());
        assertEquals("zinc", c.getString(c.getColumnIndex("VluT1")));
        c.close();
    }

    @Test
    public void tableColumnsOfAVisitEntryAreListedByThatEntry() {
        int t = fld(ctx, "Temp", 0);
        // `e` is the id of the value row, not of a patient.
        int e = VstGrpISIDsc.insrtVstGrpISIDsc(vst(ctx, entTbl.insrtEnt("Ann", "1", ctx), "2024-01-01 10:00:00"), t, 0, "37", "", "", ctx);
        // "Unit" is linked to `e + 1`, an entry other than `e`. "Site" is linked to `e`. Only
        // "Site" may appear for `e`, and exactly once.
        VstGrpISIDsc.insrtVstTblDsclmn(VstGrpISIDsc.insrtDsclmn(VstGrpISIDsc.insrtclmn("Unit", ctx), t, ctx), e + 1, ctx);
        VstGrpISIDsc.insrtVstTblDsclmn(VstGrpISIDsc.insrtDsclmn(VstGrpISIDsc.insrtclmn("Site", ctx), t, ctx), e, ctx);
        Cursor c = VstGrpISIDsc.GetVstDsclmnLst(e, ctx);
        assertTrue(c.moveToFirst());
        assertEquals("Site", c.getString(0));
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void compareKeepsOnlyVisitsMeetingAllThreeStoredConditions() {
        int a1 = fld(ctx, "A", 0), b1 = fld(ctx, "B", 0), c1 = fld(ctx, "C", 0);
        // A `sqlite_sequence` row for `Vst` with `seq` 200 makes an AUTOINCREMENT `Vst` table
        // number the following visits from 201.
        ins(ctx, "sqlite_sequence", "name", "Vst", "seq", 200);
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        int[] v = new int[4];
        for (int i = 0; i < 4; i++) v[i] = vst(ctx, e, "2024-0" + (i + 1) + "-01 10:00:00");
        // Only `v[0]` holds all three values: `v[1]` lacks C, `v[2]` lacks B and `v[3]` lacks A.
        vl(ctx, v[0], a1, "x"); vl(ctx, v[0], b1, "y"); vl(ctx, v[0], c1, "z");
        vl(ctx, v[1], a1, "x"); vl(ctx, v[1], b1, "y");
        vl(ctx, v[2], a1, "x"); vl(ctx, v[2], c1, "z");
        vl(ctx, v[3], b1, "y"); vl(ctx, v[3], c1, "z");
        // Each stored condition is a SQL fragment beginning with " and ".
        SQLCode.insrtCnd("A x", " and DscNm='A' and VluT1='x' ", ctx);
        SQLCode.insrtCnd("B y", " and DscNm='B' and VluT1='y' ", ctx);
        SQLCode.insrtCnd("C z", " and DscNm='C' and VluT1='z' ", ctx);
        Activity a = report(v[1]);
        a.findViewById(R.id.BtnCmpr).performClick();
        TableLayout tl = ShadowDialog.getLatestDialog().findViewById(R.id.main_table);
        // A visit meeting two of the three conditions is dropped. This holds even for `v[1]`, the
        // visit the report was opened on. Only the header and `v[0]` remain.
        assertEquals(2, tl.getChildCount());
        // The date cell's tag holds the visit id that row stands for.
        assertEquals(v[0], ((TableRow) tl.getChildAt(1)).getChildAt(0).getTag());
        assertEquals("2024-01-01 10:00:00", cell(tl, 1, 0));
    }

    @Test
    public void aYesNoFieldWithoutAnswerIsBlankInTableAndExcel() throws Exception {
        // Smoker is created first, so it becomes column 2 and Temp column 3.
        int yn = fld(ctx, "Smoker", 4);
        int t = fld(ctx, "Temp", 0);
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        int v1 = vst(ctx, e, "2024-01-01 10:00:00");
        int v2 = vst(ctx, e, "2024-02-01 10:00:00");
        vl(ctx, v1, yn, "1");
        vl(ctx, v2, t, "39");
        Activity a = report(v2);
        a.findViewById(R.id.BtnCmpr).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TableLayout tl = d.findViewById(R.id.main_table);
        assertEquals("Yes", cell(tl, 1, 2));
        // `v2` has no Smoker answer. Its cell must be empty, not the "No" label, and the Excel
        // cell likewise.
        assertEquals("", cell(tl, 2, 2));
        Sheet s = excel(a, d);
        assertEquals("Visit date|Name|Smoker|Temp", s.getCell(0, 0).getContents() + "|" + s.getCell(1, 0).getContents()
                + "|" + s.getCell(2, 0).getContents() + "|" + s.getCell(3, 0).getContents());
        assertEquals("Yes", s.getCell(2, 1).getContents());
        assertEquals("", s.getCell(2, 2).getContents());
    }

    @Test
    public void reportPrintShowsEmailsAndDeletesTheImage() throws Exception {
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        db.execSQL("UPDATE Ent SET Eml='ann@example.org' WHERE EntID=" + e);
        db.close();
        int v = vst(ctx, e, "2024-01-01 10:00:00");
        File f = new File(ctx.getCacheDir(), "rp.png");
        FileOutputStream out = new FileOutputStream(f);
        // A 40x30 PNG stands in as the report image; `ReportPrint` receives its path as `RPth`.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent in = new Intent(ctx, ReportPrint.class).putExtra("RPth", f.getPath()).putExtra("vstid", v);
        Activity a = Robolectric.buildActivity(ReportPrint.class, in).setup().get();
        ImageView iv = a.findViewById(R.id.imageView1);
        // The displayed bitmap keeps the file's 40 px width.
        assertEquals(40, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        a.findViewById(R.id.btnEml).performClick();
        Intent ch = shadowOf(a).getNextStartedActivity();
        Intent send = ch.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The e-mail goes to the visit's patient address, with the image attached as a stream.
        assertEquals("ann@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        a.findViewById(R.id.btndl).performClick();
        // The delete result is checked only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.exists());
        assertEquals(ctx.getString(R.string.File_has_been_deleted), ShadowToast.getTextOfLatestToast());
        // Deleting removes the file, shows a toast and finishes the activity.
        assertTrue(a.isFinishing());
    }
}
