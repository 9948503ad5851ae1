/*
 * Robolectric tests for the patient list of the `Ent` activity, backed by the `MyClinic.db`
 * database. Each test seeds patients, visits and values. It does this with raw SQL and the static
 * helpers `fld`, `vl` and `vst` borrowed from `ReportTest`. It then builds one list row, clicks a
 * button on it, and checks the result: the next started Intent, a dialog, a toast or the database.
 * `row()` builds the activity lazily on its first call, so all seeding must happen before that
 * call. Dialog buttons are pressed through `ok()`, so posted clicks run before the assertions that
 * follow.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.ReportTest.fld;
import static com.branolio.AJCLINIC_Free.ReportTest.vl;
import static com.branolio.AJCLINIC_Free.ReportTest.vst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import jxl.Sheet;
import jxl.Workbook;

/** The patient rows of Ent: contact, visits, visit date, delete, visit list, compare, report. */
@RunWith(RobolectricTestRunner.class)
public class PatientRowsTest {
    /**
     * Application context shared by the helpers; the database file and cache directory are reached
     * through it.
     */
    Context ctx;
    /**
     * Null until the first `row()` call; `next()` reads started intents from this activity.
     */
    Activity a;
    /**
     * The patient list inside `a`. Later asserts read its adapter count after deletions.
     */
    ListView lv;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Sets an AppCompat theme on the application context before any activity, row or dialog is
        // built from it.
        ctx.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        // Ensures the clinic tables exist before each test inserts rows.
        SQLCode.crtTbls(ctx);
    }

    /**
     * Inserts a patient and gives it a fixed birth date. `set` is spliced in as extra assignments,
     * so it must be empty or start with a comma. For example, `ent("Ann", ", Phn='5551234'")` runs
     * `UPDATE Ent SET dob='1990-01-01 00:00:00', Phn='5551234' WHERE EntID=e`. Returns the new
     * `EntID`.
     */
    int ent(String nm, String set) {
        int e = entTbl.insrtEnt(nm, "1", ctx);
        sql("UPDATE Ent SET dob='1990-01-01 00:00:00'" + set + " WHERE EntID=" + e);
        return e;
    }

    /**
     * Opens the same database file, runs one statement and closes it. The statement is plain
     * concatenated text, so string values need their own quotes.
     */
    void sql(String s) {
        SQLiteDatabase d = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        d.execSQL(s);
        d.close();
    }

    /**
     * Returns column 0 of the first result row, so the query must yield at least one row, as
     * `COUNT(*)` does. Static so other tests can reuse it with their own context.
     */
    static int cnt(Context ctx, String q) {
        SQLiteDatabase d = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        android.database.Cursor c = d.rawQuery(q, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        d.close();
        return n;
    }

    /** Starts the launcher Ent (once) and returns the row at pos of its patient list. */
    View row(int pos) {
        // Built only on the first call, so every patient a test needs must be inserted before its
        // first `row()`; later calls reuse the same activity and list.
        if (a == null) {
            a = Robolectric.buildActivity(Ent.class).setup().get();
            lv = a.findViewById(R.id.lstent);
        }
        // A null `convertView` makes the adapter build a fresh row view bound to position `pos`.
        return lv.getAdapter().getView(pos, null, lv);
    }

    /** Presses a dialog's positive button; the press is posted to the main looper. */
    static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the posted click handler would not have run. Its intent, database change
        // or follow-up dialog would then be missing at the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next Intent the activity started, or returns null if none is queued. Each click is
     * followed by exactly one call, so an unread intent would shift later checks.
     */
    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowCallsMailsShowsPhotoAndEdits() throws Exception {
        // Writes a real 8x8 PNG to the cache directory; its path goes into `EntImg` so the row's
        // image has a file to open.
        File img = new File(ctx.getCacheDir(), "p.png");
        java.io.FileOutputStream o = new java.io.FileOutputStream(img);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        o.close();
        int e = ent("Ann", ", Phn='5551234', Eml='ann@example.org', EntImg='" + img.getPath() + "'");
        View r = row(0);
        r.findViewById(R.id.btnphn).performClick();
        Intent i = next();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:5551234", i.getData().toString());
        r.findViewById(R.id.btneml).performClick();
        // The e-mail button starts a chooser; the actual send intent sits in its `EXTRA_INTENT`.
        Intent m = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, m.getAction());
        assertEquals("ann@example.org", m.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        r.findViewById(R.id.img).performClick();
        i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.fromFile(img), i.getData());
        r.findViewById(R.id.btnedt).performClick();
        i = next();
        assertEquals(Ent.class.getName(), i.getComponent().getClassName());
        assertEquals(e, i.getIntExtra("entid", 0));
        // Share writes the patient to a file whose name holds `AJCLINIC-Name` and whose text holds
        // `EntNm="Ann"`. The message text carries the app's package id.
        r.findViewById(R.id.btnshr).performClick();
        m = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, m.getAction());
        File x = new File(((Uri) m.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(x.getName().contains("AJCLINIC-Name"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(x.toPath()), "UTF-8").contains("EntNm=\"Ann\""));
        assertTrue(m.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.branolio.AJCLINIC_Free"));
    }

    @Test
    public void newVisitFromRowOpensPageVst() {
        int e = ent("Ann", "");
        // The new-visit button first asks for confirmation. Only after OK is one `Vst` row created
        // and `PageVst` opened on the latest visit of that patient.
        row(0).findViewById(R.id.btnuv).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        Intent i = next();
        assertEquals(PageVst.class.getName(), i.getComponent().getClassName());
        assertEquals(e, i.getIntExtra("entid", 0));
        assertEquals(entTbl.GetLtstVEntID(e, ctx).intValue(), i.getIntExtra("vstid", 0));
        assertEquals(1, cnt(ctx, "SELECT COUNT(*) FROM Vst WHERE EntID=" + e));
    }

    @Test
    public void medicalButtonOpensLatestVisitOrAlerts() {
        int e = ent("Ann", "");
        ent("Bob", "");
        vst(ctx, e, "2024-01-01 10:00:00");
        // Ann's visits are in January and February, so the button must open `v2`, the later one.
        // Bob has no visits.
        int v2 = vst(ctx, e, "2024-02-01 10:00:00");
        row(0).findViewById(R.id.btnmd).performClick();
        Intent i = next();
        assertEquals(PageVst.class.getName(), i.getComponent().getClassName());
        assertEquals(v2, i.getIntExtra("vstid", 0));
        row(1).findViewById(R.id.btnmd).performClick();
        // For a patient without visits no activity starts; an alert with the no-visits text
        // appears instead.
        assertNull(next());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.there_is_no_visits), shadowOf(d).getMessage().toString());
    }

    /** Long-press the row's date, pick date and time, update; returns the row date shown. */
    String changeDate(View r, int y, int mo, int d, int h, int mi) {
        // The long press opens a dialog holding separate date and time buttons and an update
        // button; date and time are picked in two sub-dialogs.
        r.findViewById(R.id.txtv).performLongClick();
        AlertDialog dl = ShadowAlertDialog.getLatestAlertDialog();
        dl.findViewById(R.id.btnd).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, as in `DatePickerDialog`: `(2024, 2, 2)` with 9:05 becomes
        // `2024-03-02 09:05:00`.
        dp.updateDate(y, mo, d);
        ok(dp);
        dl.findViewById(R.id.btnt).performClick();
        TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
        tp.updateTime(h, mi);
        ok(tp);
        dl.findViewById(R.id.btnupdt).performClick();
        return ((TextView) r.findViewById(R.id.txtv)).getText().toString();
    }

    @Test
    public void longPressOnDateChangesTheVisitDate() {
        int e = ent("Ann", "");
        int v = vst(ctx, e, "2024-01-01 10:00:00");
        View r = row(0);
        assertEquals("2024-01-01 10:00:00", ((TextView) r.findViewById(R.id.txtv)).getText().toString());
        // Both the row text and the stored visit date must take the new moment.
        assertEquals("2024-03-02 09:05:00", changeDate(r, 2024, 2, 2, 9, 5));
        assertEquals("2024-03-02 09:05:00", Vst.Getvstdt(v, ctx));
    }

    @Test
    public void dateChangeIsRefusedWhenThePatientHasAVisitAtThatMoment() {
        int e = ent("Ann", "");
        // An existing visit already sits at the target moment `2024-03-02 09:05:00`. Moving the
        // April visit there is refused with a toast, and its stored date stays `2024-04-01
        // 10:00:00`.
        vst(ctx, e, "2024-03-02 09:05:00");
        int v = vst(ctx, e, "2024-04-01 10:00:00");
        changeDate(row(0), 2024, 2, 2, 9, 5);
        assertEquals(ctx.getString(R.string.There_visit_recorded), ShadowToast.getTextOfLatestToast());
        assertEquals("2024-04-01 10:00:00", Vst.Getvstdt(v, ctx));
    }

    @Test
    public void rowOfPatientWithoutBirthDateKeepsItsButtons() {
        // Inserted without `ent()`, so `dob` is never set. The age text must be empty and the edit
        // button must still open `Ent` with this `entid`.
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        View r = row(0);
        assertEquals("", ((TextView) r.findViewById(R.id.txtage)).getText().toString());
        r.findViewById(R.id.btnedt).performClick();
        assertEquals(e, next().getIntExtra("entid", 0));
    }

    @Test
    public void deleteVisitThenPatientFromRow() {
        int t = fld(ctx, "Temp", 0);
        int e = ent("Ann", "");
        int v = vst(ctx, e, "2024-01-01 10:00:00");
        int w = vst(ctx, ent("Bob", ""), "2024-01-01 10:00:00");
        // Only Bob's visit has a stored value (Temp 37), so deleting from his row is refused with
        // the delete-medical-data toast.
        vl(ctx, w, t, "37");
        row(1).findViewById(R.id.btndl).performClick();
        assertEquals(ctx.getString(R.string.You_have_to_delete_medical), ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.btndl).performClick();
        // Ann's visit holds no values. Confirming deletes it, then a second dialog asks whether to
        // delete the patient too.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, cnt(ctx, "SELECT COUNT(*) FROM Vst WHERE VstID=" + v));
        AlertDialog p = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.Do_want_delete_person), shadowOf(p).getMessage().toString());
        ok(p);
        assertEquals(0, cnt(ctx, "SELECT COUNT(*) FROM Ent WHERE EntID=" + e));
        // After Ann is gone the list holds one patient, Bob.
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void visitListOpensVisitsReportsAndComparesToExcel() throws Exception {
        // Type 0 gives a plain value field and type 4 a yes/no field whose stored "1" is labelled
        // "Yes".
        int t = fld(ctx, "Temp", 0);
        int yn = fld(ctx, "Smoker", 4);
        int e = ent("Ann", "");
        int v1 = vst(ctx, e, "2024-01-01 10:00:00");
        int v2 = vst(ctx, e, "2024-02-01 10:00:00");
        vl(ctx, v1, t, "37");
        vl(ctx, v1, yn, "1");
        vl(ctx, v2, t, "39");
        row(0).findViewById(R.id.btnvlst).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView vls = d.findViewById(R.id.lst);
        assertEquals(2, vls.getAdapter().getCount());
        // Position 1 of the visit list is `v2` here. Its visit and report buttons carry `vstid` as
        // a serializable extra, not read with `getIntExtra`.
        View vr = vls.getAdapter().getView(1, null, vls);
        vr.findViewById(R.id.btnv).performClick();
        assertEquals(v2, next().getSerializableExtra("vstid"));
        vr.findViewById(R.id.btnr).performClick();
        Intent rp = next();
        assertEquals(Report.class.getName(), rp.getComponent().getClassName());
        assertEquals(v2, rp.getSerializableExtra("vstid"));
        d.findViewById(R.id.BtnCmpr).performClick();
        Dialog cd = ShadowDialog.getLatestDialog();
        TableLayout tl = cd.findViewById(R.id.main_table);
        // Header row plus one row per visit. Column 0 is the date, 1 the name, then Temp at 2 and
        // Smoker at 3.
        assertEquals(3, tl.getChildCount());
        assertEquals("Smoker", ReportTest.cell(tl, 0, 3));
        assertEquals("Yes", ReportTest.cell(tl, 1, 3));
        assertEquals("39", ReportTest.cell(tl, 2, 2));
        ((TableRow) tl.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(v2, next().getIntExtra("vstid", 0));
        ((TableRow) tl.getChildAt(2)).getChildAt(1).performClick();
        Intent en = next();
        assertEquals(Ent.class.getName(), en.getComponent().getClassName());
        assertEquals(e, en.getIntExtra("entid", 0));
        Sheet s = ReportTest.excel(a, cd);
        assertEquals("Visit date|Name|Temp|Smoker", s.getCell(0, 0).getContents() + "|" + s.getCell(1, 0).getContents()
                + "|" + s.getCell(2, 0).getContents() + "|" + s.getCell(3, 0).getContents());
        // Row 1 is `v1` (`37`, `Yes`) and row 2 is `v2` (`39`, empty), since `v2` has no Smoker
        // value; the expected text is therefore `37|Yes|39|`.
        assertEquals("37|Yes|39|", s.getCell(2, 1).getContents() + "|" + s.getCell(3, 1).getContents()
                + "|" + s.getCell(2, 2).getContents() + "|" + s.getCell(3, 2).getContents());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void visitValueStructureHoldsEachValueOnceAndABlankForEachMissingOne() throws Exception {
        // Type 3 is the multi-value kind; `v1` gets two three-part rows and `v2` gets none.
        int m = fld(ctx, "Drugs", 3);
        int e = ent("Ann", "");
        int v1 = vst(ctx, e, "2024-01-01 10:00:00"), v2 = vst(ctx, e, "2024-02-01 10:00:00");
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, m, 3, "a", "1", "x", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, m, 3, "b", "2", "y", ctx);
        ArrayList<StructDsc> d = new ArrayList<StructDsc>(Arrays.asList(new StructDsc(m, ctx)));
        StrctVsdDsc s = new StrctVsdDsc(new ArrayList<Integer>(Arrays.asList(v1, v2)), d, ctx);
        // `VDscMv` is private, so it is read by reflection.
        Field f = StrctVsdDsc.class.getDeclaredField("VDscMv");
        f.setAccessible(true);
        String got = "";
        // Each entry contributes its three values and a comma. Blank entries must hold empty
        // strings, since a null would concatenate as "null".
        for (StrctDscVl x : (ArrayList<StrctDscVl>) f.get(s)) got += x.getVluT1() + x.getVluT2() + x.getVluT3() + ",";
        // Four entries are expected: `v1`'s two rows, then two blank ones, giving `a1x,b2y,,,`.
        assertEquals("a1x,b2y,,,", got);
    }

    @Test
    public void reportButtonOpensReportOrSaysNothingToReport() {
        int t = fld(ctx, "Temp", 0);
        int e = ent("Ann", "");
        int v = vst(ctx, e, "2024-01-01 10:00:00");
        vl(ctx, v, t, "37");
        vst(ctx, ent("Bob", ""), "2024-01-01 10:00:00");
        // Ann's visit has a value, so the report opens on it. Bob's visit has none, so no intent
        // starts and a nothing-to-report toast shows.
        row(0).findViewById(R.id.btnrp).performClick();
        Intent i = next();
        assertEquals(Report.class.getName(), i.getComponent().getClassName());
        assertEquals(v, i.getIntExtra("vstid", 0));
        row(1).findViewById(R.id.btnrp).performClick();
        assertNull(next());
        assertEquals(ctx.getString(R.string.There_is_no_any_medical), ShadowToast.getTextOfLatestToast());
    }
}
