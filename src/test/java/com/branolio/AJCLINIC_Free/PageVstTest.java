/*
 * Drives the visit screen under Robolectric: before each test a fresh schema gets one patient and
 * one visit, fld builds the category, item, group and sub-item chain down to a field, and open
 * starts PageVst on a visit. Tests then act as a user does, through taps on the sheet, row
 * buttons, menu items and dialog buttons, and check the outcome both in the views and by reading
 * MyClinic.db directly through q. Helpers idle the main looper after each action so that posted
 * work and dialogs exist before anything is asserted. The static PageVst fields stpr and strct
 * carry state between the activity and the test.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The visit screen PageVst and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PageVstTest {
    /**
     * Application context, used both to build activities and as the owner of the database.
     */
    Context ctx;
    /**
     * Row ids keyed by name or by a composite parent/child key; JUnit makes a new instance per
     * test, so the map starts empty each time.
     */
    Map<String, Integer> ids = new HashMap<>();
    /**
     * Ids of the patient and of its first visit, made in setUp and used by most tests.
     */
    int ent, vst;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ctx.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        // Tables must exist before any insert below.
        SQLCode.crtTbls(ctx);
        PageVst.stpr = 0; // a menu action of an earlier test leaves it set
        ent = entTbl.insrtEnt("Sara", "1", ctx);
        entTbl.UpdtEnt_dob("1990-01-01 00:00:00", ent, ctx);
        // Marital code 1 is the value whose header the first test expects to read as Single.
        entTbl.UpdtEnt_MrtlM0S1D2W3(1, ent, ctx);
        vst = Vst.insrtVst(ent, "2024-05-01 10:00:00", ctx);
    }

    /**
     * computeIfAbsent runs the insert only the first time a key is seen, so later calls reuse the
     * same row; the insert methods return various numeric types, hence the Number and intValue.
     */
    int id(String k, java.util.function.Supplier<Number> mk) {
        return ids.computeIfAbsent(k, x -> mk.get().intValue());
    }

    /** One field under category / item / group / sub-item (names unique per level); its GrpItmDscID. */
    int fld(String ct, String it, String gr, String si, String dsc, int typ) {
        int c = id(ct, () -> Catigory.insrtCatigory(ct, ctx));
        int i = id(it, () -> Itms.insrtItms(it, ctx));
        // Link rows get composite keys such as C1/I1, and the group and sub-item links are keyed
        // by the parent link's id, for example 3/G1, so one group name under two items gives two
        // links. Calling fld("C1","I1","G1","S2") after fld("C1","I1","G1","S1") reuses every row
        // down to the group link and creates only S2 and its link.
        int ci = id(ct + "/" + it, () -> Itms.insrtCtgrItm(i, c, ctx));
        int g = id(gr, () -> GrpI.insrtGrpI(gr, ctx));
        int gi = id(ci + "/" + gr, () -> GrpI.insrtGrpItm(g, ci, ctx));
        int s = id(si, () -> SItm.insrtSItm(si, ctx));
        int gs = id(gi + "/" + si, () -> SItm.insrtGrpItmISI(s, gi, ctx));
        // A new description row is made on every call; typ sets the field kind as the tests use
        // it: 0 text, 1 date, 2 image, 3 multi-value, 4 choice.
        return Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn(dsc, ctx), gs, typ, ctx);
    }

    Intent visit(int v) {
        return new Intent(ctx, PageVst.class).putExtra("vstid", v).putExtra("entid", ent);
    }

    PageVst open(int v) {
        // Idling after setup lets any dialog or list filled on a posted task appear before a test
        // inspects the screen.
        PageVst a = Robolectric.buildActivity(PageVst.class, visit(v)).setup().get();
        idle();
        return a;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static ListView sheet(Activity a) { return (ListView) a.findViewById(R.id.lstsh); }

    static String txt(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void click(View v, int id) { v.findViewById(id).performClick(); idle(); }

    /** Taps row pos of the sheet as a user does: scrolled into view, then the row on screen. */
    static void tap(Activity a, int pos) {
        ListView l = sheet(a);
        // setSelection scrolls the list, and the measure and layout at 320 by 200 then create
        // child views only for the rows in that window.
        l.setSelection(pos);
        l.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 320, 200);
        // The child index is the position minus the first visible position, so with pos 30
        // scrolled to the top the row clicked is child 0.
        l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
        idle();
    }

    /**
     * The field rows of the sub-item shown at level 4, one child per description.
     */
    static View row(Activity a, int i) { return ((LinearLayout) a.findViewById(R.id.lnrvl)).getChildAt(i); }

    static void answer(int button) {
        // Always acts on the most recently shown alert dialog, so callers must answer prompts in
        // the order they appear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Returns the first column of the first row, or null both when there are no rows and when that
     * value is SQL NULL; the database is opened and closed on every call.
     */
    String q(String sql) {
        SQLiteDatabase d = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        Cursor c = d.rawQuery(sql, null);
        String r = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        d.close();
        return r;
    }

    String back(Activity a) {
        a.findViewById(R.id.imgbck).performClick();
        idle();
        // The sheet's tag holds the current level, so a result such as 1:2 means level 1 showing
        // two rows.
        return sheet(a).getTag() + ":" + sheet(a).getCount();
    }

    @Test
    public void openVisitShowsPatientHeaderAndCategories() {
        fld("C1", "I1", "G1", "S1", "f", 0);
        fld("C2", "I2", "G2", "S2", "g", 0);
        PageVst a = open(vst);
        assertEquals("Sara", txt(a, R.id.txtentl));
        // The age part starts with digits and y, followed by a dash and the marital label.
        assertTrue(txt(a, R.id.txtentdtl).matches("\\d+y.* - " + ctx.getString(R.string.Single)));
        assertNotNull(((ImageView) a.findViewById(R.id.entimg0)).getDrawable());
        assertEquals("0", sheet(a).getTag().toString());
        assertEquals("C1", sheet(a).getItemAtPosition(0));
        // Two categories keep the screen at level 0, tag 0, listing both.
        assertEquals(2, sheet(a).getCount());
    }

    @Test
    public void patientWithoutBirthDateStillGetsTheHeader() {
        entTbl.UpdtEnt_dob("", ent, ctx);
        // Without a birth date the age part is empty, leaving only the separator and the label.
        assertEquals(" - " + ctx.getString(R.string.Single), txt(open(vst), R.id.txtentdtl));
    }

    @Test
    public void walkTheSheetAndBackAtEveryLevel() {
        // These 30 categories push C1 down to row 30, outside the 200-pixel window, so tap has to
        // scroll before clicking.
        for (int i = 0; i < 30; i++) Catigory.insrtCatigory("X" + i, ctx);
        fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I1", "G1", "S2", "b", 0);
        fld("C1", "I1", "G2", "S3", "c", 0);
        fld("C1", "I2", "G3", "S4", "d", 0);
        PageVst a = open(vst);
        tap(a, 30); // a row far down the scrolled list
        assertEquals("C1", PageVst.strct);
        assertEquals("1:2", sheet(a).getTag() + ":" + sheet(a).getCount());
        tap(a, 0);
        // Each tap goes one level deeper: items of C1, groups of I1, sub-items of G1, then the
        // fields of S2 at level 4.
        assertEquals("2:2", sheet(a).getTag() + ":" + sheet(a).getCount());
        tap(a, 0);
        assertEquals("3:2", sheet(a).getTag() + ":" + sheet(a).getCount());
        tap(a, 1);
        assertEquals("4:2", sheet(a).getTag() + ":" + sheet(a).getCount());
        assertEquals("S2", txt(a, R.id.txtct));
        assertEquals("b", ((TextView) row(a, 0).findViewById(R.id.txt)).getText().toString());
        // Back from level 4 lands on level 2 and clears the field rows; two more steps return
        // through level 1 to all 31 categories.
        assertEquals("2:2", back(a));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.lnrvl)).getChildCount());
        assertEquals("1:2", back(a));
        assertEquals("0:31", back(a));
    }

    @Test
    public void backFromLevelFourPassesSingleGroupAndKeepsTheEditorLevel() {
        fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I1", "G1", "S2", "b", 0);
        fld("C1", "I2", "G2", "S3", "c", 0);
        fld("C2", "I3", "G3", "S4", "d", 0);
        PageVst a = open(vst);
        tap(a, 0);
        tap(a, 0); // I1 has the single group G1: straight to its sub-items
        // Tapping I1 goes from level 1 straight to level 3 because I1 has one group.
        assertEquals("3:2", sheet(a).getTag() + ":" + sheet(a).getCount());
        tap(a, 0);
        // Back from level 4 passes both the sub-item list and the single group, returning to C1's
        // items.
        assertEquals("1:2", back(a)); // back over the single group to the items
        assertEquals("I1", sheet(a).getItemAtPosition(0));
        shadowOf(a).clickMenuItem(R.id.actr);
        Intent ed = shadowOf(a).getNextStartedActivity();
        assertEquals(PageItm.class.getName(), ed.getComponent().getClassName());
        // At the item level the edit menu opens PageItm for the current category.
        assertEquals(ids.get("C1").intValue(), ed.getIntExtra("ct", 0));
    }

    @Test
    public void backThroughTheSingleCategoryLetsTheMenuOpenTheCategoryEditor() {
        fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I2", "G2", "S2", "b", 0);
        PageVst a = open(vst);
        // With only C1 present, back ends on C1's two items, and the menu then opens the category
        // editor.
        assertEquals("1:2", back(a));
        shadowOf(a).clickMenuItem(R.id.actr);
        assertEquals(PageCtgry.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textFieldSaveDeleteAndPickEarlierValue() {
        int gd = fld("C1", "I1", "G1", "S1", "Note", 0);
        // An earlier visit of the same patient holds older, which becomes the choice offered later
        // by imgl.
        VstGrpISIDsc.insrtVstGrpISIDsc(Vst.insrtVst(ent, "2024-01-01 10:00:00", ctx), gd, 0, "older", "", "", ctx);
        View r = row(open(vst), 0);
        EditText e = r.findViewById(R.id.etxt);
        e.setText("new");
        // The first click on img saves the text, and the next click asks before deleting it.
        click(r, R.id.img);
        assertEquals("new", q("SELECT VluT1 FROM VstGrpISIDsc WHERE VstID=" + vst));
        click(r, R.id.img);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT VluT1 FROM VstGrpISIDsc WHERE VstID=" + vst));
        e.setText("old");
        click(r, R.id.imgl);
        ListView l = ShadowDialog.getLatestDialog().findViewById(R.id.lst);
        // Choosing the first earlier value replaces what was typed.
        l.performItemClick(null, 0, 0);
        assertEquals("older", e.getText().toString());
    }

    @Test
    public void dateFieldPickSaveShowDistanceAndDelete() {
        fld("C1", "I1", "G1", "S1", "Onset", 1);
        View r = row(open(vst), 0);
        click(r, R.id.imgdt);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2020, 0, 15) is 15 January 2020, shown as dd/MM/yyyy
        // and stored in SQL datetime form.
        d.updateDate(2020, 0, 15);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("15/01/2020", ((TextView) r.findViewById(R.id.txtdt)).getText().toString());
        // imgsv saves when nothing is stored and asks to delete when a value is; once saved,
        // txtdtdfr shows the distance from the date in years.
        click(r, R.id.imgsv);
        assertEquals("2020-01-15 00:00:00", q("SELECT VluDt FROM VstGrpISIDsc WHERE VstID=" + vst));
        assertTrue(((TextView) r.findViewById(R.id.txtdtdfr)).getText().toString().matches(".*\\d+y.*"));
        click(r, R.id.imgsv);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT VluDt FROM VstGrpISIDsc WHERE VstID=" + vst));
    }

    @Test
    public void dateHelpersCountYearsMonthsAndDays() {
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.add(java.util.Calendar.YEAR, -30);
        // Going back 30 years and one more day puts the date just past its anniversary, so the
        // year count is 30, not 29.
        b.add(java.util.Calendar.DAY_OF_MONTH, -1);
        assertEquals(30, PageVst.gtdt(b.getTimeInMillis()));
        // gtmnth gives the number of days in the calendar's month: 30 for April, 28 for February
        // in 2023.
        assertEquals(30, (int) PageVst.gtmnth(new java.util.GregorianCalendar(2023, java.util.Calendar.APRIL, 1)));
        assertEquals(28, (int) PageVst.gtmnth(new java.util.GregorianCalendar(2023, java.util.Calendar.FEBRUARY, 1)));
        assertEquals(31, (int) EntArrayAdapter.gtmnth(new java.util.GregorianCalendar(2024, java.util.Calendar.JANUARY, 1)));
        assertEquals(28, (int) EntArrayAdapter.gtmnth(new java.util.GregorianCalendar(2023, java.util.Calendar.FEBRUARY, 1)));
        String d45 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 45 * 86400000L));
        // A date 45 days before now formats as 1m 15d; with these arguments the first two helpers
        // prefix age and the adapter prefixes past.
        assertEquals("age: 1m 15d ", PageVst.gtageOld(d45, 0));
        assertEquals("age: 1m 15d ", CreateView.gtageOld(d45, 0));
        assertEquals("past: 1m 15d ", MySimpleArrayAdapter.gtage(d45, 1));
    }

    /** The gallery's MediaStore: one picture whose DATA column is the path set by the test. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that the provider instance built by Robolectric sees the value set by the
         * test.
         */
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a 4 by 4 PNG into the app's files directory so the picked path points at a real
     * image.
     */
    File png(String name) throws Exception {
        File f = new File(ctx.getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    @Test
    public void imageFieldFromGalleryViewCaptionDelete() throws Exception {
        int gd = fld("C1", "I1", "G1", "S1", "Xray", 2);
        Gallery.path = png("pick.png").getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        PageVst a = open(vst);
        View r = row(a, 0);
        click(r, R.id.imgc);
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        // Request code 2 is the gallery result and 1 the camera result; the picked URI is resolved
        // through Gallery, and its path is stored in Img.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        String where = " FROM VstGrpISIDsc WHERE VstID=" + vst + " AND GrpISIDscID=" + gd;
        assertEquals(Gallery.path, q("SELECT Img" + where));
        click(r, R.id.img);
        assertEquals(Uri.fromFile(new File(Gallery.path)), shadowOf(a).getNextStartedActivity().getData());
        ((EditText) r.findViewById(R.id.etxt)).setText("chest");
        // imgb saves the caption into VluT1 of the same row that holds the picture.
        click(r, R.id.imgb);
        assertEquals("chest", q("SELECT VluT1" + where));
        click(r, R.id.imgd);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Deleting the picture empties Img but keeps the row and its caption, so the query returns
        // an empty string, not null.
        assertEquals("", q("SELECT Img" + where));
    }

    @Test
    public void multiValueFieldAddPickAndDeleteAfterAsking() {
        fld("C1", "I1", "G1", "S1", "Drugs", 3);
        View r = row(open(vst), 0);
        EditText e = r.findViewById(R.id.etxt), e1 = r.findViewById(R.id.etxt1), e2 = r.findViewById(R.id.etxt2);
        e.setText("a1"); e1.setText("a2"); e2.setText("a3");
        // Each imgadd stores the three inputs as one value, so after two adds the row's list shows
        // two entries.
        click(r, R.id.imgadd);
        e.setText("b1");
        click(r, R.id.imgadd);
        ListView l = r.findViewById(R.id.lst);
        assertEquals(2, l.getCount());
        l.performItemClick(null, 0, 0);
        assertEquals("a1 a2 a3", e.getText() + " " + e1.getText() + " " + e2.getText());
        click(r, R.id.imgdlt);
        // imgdlt only asks; both rows remain until the prompt is answered.
        assertEquals("2", q("SELECT COUNT(*) FROM VstGrpISIDsc"));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("b1", q("SELECT group_concat(VluT1) FROM VstGrpISIDsc"));
        assertEquals(1, l.getCount());
    }

    @Test
    public void choiceFieldPickAndClear() {
        int gd = fld("C1", "I1", "G1", "S1", "Smoker", 4);
        // The two option labels are set on the description, giving the radio group two buttons.
        VstGrpISIDsc.updtGrpIsIDsc_rdu0(gd, "Yes", ctx);
        VstGrpISIDsc.updtGrpIsIDsc_rdu1(gd, "No", ctx);
        View r = row(open(vst), 0);
        RadioGroup rg = r.findViewById(R.id.rg);
        assertEquals(2, rg.getChildCount());
        rg.getChildAt(1).performClick();
        // Checking a button stores its index in BlVl at once, with no separate save.
        assertEquals("1", q("SELECT BlVl FROM VstGrpISIDsc WHERE VstID=" + vst));
        assertEquals(View.VISIBLE, r.findViewById(R.id.img).getVisibility());
        click(r, R.id.img);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT BlVl FROM VstGrpISIDsc WHERE VstID=" + vst));
        assertEquals(-1, rg.getCheckedRadioButtonId());
        // Clearing unchecks the group and hides the clear button again until a choice is made.
        assertEquals(View.INVISIBLE, r.findViewById(R.id.img).getVisibility());
        rg.getChildAt(0).performClick();
        assertEquals("0", q("SELECT BlVl FROM VstGrpISIDsc WHERE VstID=" + vst));
    }

    @Test
    public void deleteVisitOnlyWithoutValuesThenOfferThePatient() {
        int gd = fld("C1", "I1", "G1", "S1", "Note", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(vst, gd, 0, "x", "", "", ctx);
        PageVst a = open(vst);
        shadowOf(a).clickMenuItem(R.id.acdlt);
        // With a value recorded the visit cannot be deleted, and a toast says so.
        assertEquals(ctx.getString(R.string.You_have_to_delete_medical), ShadowToast.getTextOfLatestToast());
        VstGrpISIDsc.DltVstGrpISIDsc_args(gd, vst, ctx);
        shadowOf(a).clickMenuItem(R.id.acdlt);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT VstID FROM Vst"));
        // After the visit is removed a second prompt offers to delete the patient, and only
        // answering it closes the screen.
        assertFalse(a.isFinishing()); // the patient prompt waits on this screen
        assertEquals(ctx.getString(R.string.Do_want_delete_person),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT EntID FROM Ent"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteVisitListenerKeepsTheScreenUntilThePatientPromptIsAnswered() {
        PageVst a = open(vst);
        // The listener is called directly with a null view once the screen is open, and the same
        // two prompts follow as with the menu item.
        new DeleteVisitClickListener().onClick(null);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT VstID FROM Vst"));
        assertFalse(a.isFinishing());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(q("SELECT EntID FROM Ent"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void patientDialogSchemaEditorAndShare() throws Exception {
        int gd = fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I1", "G2", "S2", "b", 0);
        fld("C2", "I2", "G3", "S3", "c", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(vst, gd, 0, "x", "", "", ctx);
        PageVst a = open(vst);
        shadowOf(a).clickMenuItem(R.id.acent);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sara", ((TextView) d.findViewById(R.id.txtnm)).getText().toString());
        d.findViewById(R.id.btnedt).performClick();
        assertEquals(ent, shadowOf(a).getNextStartedActivity().getIntExtra("entid", 0));
        d.findViewById(R.id.btnrp).performClick();
        Intent rp = shadowOf(a).getNextStartedActivity();
        assertEquals(Report.class.getName(), rp.getComponent().getClassName());
        assertEquals(vst, rp.getIntExtra("vstid", 0));
        tap(a, 0); // C1 -> its single item I1 -> groups
        // C1's single item I1 is passed automatically, so one tap reaches the group level, tag 2.
        assertEquals("2", sheet(a).getTag().toString());
        shadowOf(a).clickMenuItem(R.id.actr);
        Intent ed = shadowOf(a).getNextStartedActivity();
        assertEquals(PageGroup.class.getName(), ed.getComponent().getClassName());
        assertEquals(ids.get("C1").intValue(), ed.getIntExtra("ct", 0));
        assertEquals(ids.get("I1").intValue(), ed.getIntExtra("itm", 0));
        shadowOf(a).clickMenuItem(R.id.actSh);
        // Sharing goes through a chooser, so the intent that carries the file is nested under
        // EXTRA_INTENT.
        Intent sh = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        java.io.File x = new java.io.File(((android.net.Uri) sh.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(x.getName().contains("AJCLINIC-Case"));
        String xml = new String(java.nio.file.Files.readAllBytes(x.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // The exported XML holds the patient name, the field description and the recorded value as
        // attributes.
        assertTrue(xml.contains("EntNm=\"Sara\"") && xml.contains("dsc=\"a\"") && xml.contains("VluT1=\"x\""));
    }

    @Test
    public void visitListFromPatientDialogComparesAndExports() throws Exception {
        int pic = fld("C1", "I1", "G1", "S1", "Xray", 2);
        int v2 = Vst.insrtVst(ent, "2024-06-01 10:00:00", ctx);
        // Only the first visit has the picture caption; the screen is opened on the second.
        VstGrpISIDsc.insrtVstGrpISIDscLtxt(vst, pic, 2, "chest", "", "", ctx);
        PageVst a = open(v2);
        shadowOf(a).clickMenuItem(R.id.acent);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnvlst).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // The visit list opened from the patient dialog shows both visits of the patient.
        assertEquals(2, ((ListView) list.findViewById(R.id.lst)).getCount());
        list.findViewById(R.id.BtnCmpr).performClick();
        Dialog cmp = ShadowDialog.getLatestDialog();
        TableLayout t = cmp.findViewById(R.id.main_table);
        // One header row plus one row per visit, with the field's column at index 2.
        assertEquals(3, t.getChildCount());
        TableRow head = (TableRow) t.getChildAt(0);
        assertEquals(" Xray ", ((TextView) head.getChildAt(2)).getText().toString());
        String cells = ((TextView) ((TableRow) t.getChildAt(1)).getChildAt(2)).getText() + "|"
                + ((TextView) ((TableRow) t.getChildAt(2)).getChildAt(2)).getText();
        // Visit rows may come in either order, so the caption is accepted in either cell.
        assertTrue(cells, cells.contains(" chest |") || cells.endsWith("| chest "));
        cmp.findViewById(R.id.Btnxl).performClick();
        File[] xls = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports").listFiles();
        // Export writes exactly one workbook into the AJCLINICReports folder of external storage;
        // cell (2,0) is column 2 of the header row.
        assertEquals(1, xls.length);
        assertTrue(jxl.Workbook.getWorkbook(xls[0]).getSheet(0).getCell(2, 0).getContents().startsWith("Xray"));
    }

    @Test
    public void noSchemaShowsRedBoxAndHelpChoices() {
        PageVst a = open(vst);
        // With no categories the red box text is shown, the report button is hidden, and a help
        // dialog opens by itself.
        assertEquals(ctx.getString(R.string.Press_red_box), txt(a, R.id.txtct));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtct).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imgct).getVisibility());
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        help.findViewById(R.id.txte).performClick();
        Intent imp = shadowOf(a).getNextStartedActivity();
        assertEquals(FileRecieve.class.getName(), imp.getComponent().getClassName());
        // The import choice starts FileRecieve with lcl set to 1 and a data URI ending in the name
        // checked here.
        assertEquals(1, imp.getIntExtra("lcl", 0));
        assertTrue(imp.getData().toString().endsWith("ajclinic_data_structure_6"));
        help.findViewById(R.id.imgt).performClick();
        assertEquals(PageCtgry.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redBoxRestartsTheVisitIntoTheHelpDialog() {
        PageVst a = open(vst);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.txtct).performClick();
        // Tapping the red box finishes this screen and starts PageVst again with the same vstid
        // and entid.
        assertTrue(a.isFinishing());
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(vst, again.getIntExtra("vstid", 0));
        assertEquals(ent, again.getIntExtra("entid", 0));
        Robolectric.buildActivity(PageVst.class, again).setup();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        // The restarted screen shows its own help dialog, not the earlier one, and its OK button
        // closes it.
        assertNotSame(first, help);
        assertNotNull(help.findViewById(R.id.imge));
        help.findViewById(R.id.btn).performClick(); // OK
        assertFalse(help.isShowing());
    }

    @Test
    public void reportOfTheCurrentLevel() {
        int gd = fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I1", "G1", "S2", "b", 0);
        fld("C2", "I2", "G2", "S3", "c", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(vst, gd, 0, "x", "", "", ctx);
        PageVst a = open(vst);
        tap(a, 0);
        // C1 has one item and I1 one group, so two taps reach level 4 on S1.
        tap(a, 0);
        a.findViewById(R.id.imgct).performClick();
        Intent rp = shadowOf(a).getNextStartedActivity();
        assertEquals(Report.class.getName(), rp.getComponent().getClassName());
        assertEquals(vst, rp.getIntExtra("vstid", 0));
        // The report gets the level and the names of every level down to it.
        assertEquals(4, rp.getIntExtra("lvl", 0));
        assertEquals("C1 I1 G1 S1", rp.getStringExtra("txtct") + " " + rp.getStringExtra("txtitm") + " "
                + rp.getStringExtra("txtgrp") + " " + rp.getStringExtra("txtsitm"));
    }

    @Test
    public void levelReportCarriesTheNamesDownToItsLevelOrSaysNothingRecorded() {
        int gd = fld("C1", "I1", "G1", "S1", "a", 0);
        fld("C1", "I2", "G2", "S2", "b", 0);
        fld("C2", "I3", "G3", "S3", "c", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(vst, gd, 0, "x", "", "", ctx);
        PageVst a = open(vst);
        tap(a, 0);
        a.findViewById(R.id.imgct).performClick();
        Intent rp = shadowOf(a).getNextStartedActivity();
        assertEquals(1, rp.getIntExtra("lvl", 0));
        assertEquals("C1", rp.getStringExtra("txtct"));
        // At level 1 only the category name is sent.
        assertFalse(rp.hasExtra("txtitm"));
        back(a);
        tap(a, 1); // C2: nothing recorded under it
        a.findViewById(R.id.imgct).performClick();
        // C2 has nothing recorded, so no report is started and a toast is shown instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.There_is_no_any_medical), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        PageVst a = open(vst);
        a.onBackPressed();
        // The back key asks first; the negative answer keeps the screen open and the positive one
        // closes it.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraPhotosOfTwoVisitsAreKeptApart() {
        int gd = fld("C1", "I1", "G1", "S1", "Xray", 2);
        int v2 = Vst.insrtVst(ent, "2024-06-01 10:00:00", ctx);
        for (int v : new int[] {vst, v2}) {
            PageVst a = open(v);
            click(row(a, 0), R.id.imgcpt);
            Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            // Each visit's bitmap is filled with a different colour, its visit id, so the two
            // pictures differ.
            b.eraseColor(v);
            a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", b));
        }
        String p1 = q("SELECT Img FROM VstGrpISIDsc WHERE GrpISIDscID=" + gd + " AND VstID=" + vst);
        String p2 = q("SELECT Img FROM VstGrpISIDsc WHERE GrpISIDscID=" + gd + " AND VstID=" + v2);
        // The two visits get different stored paths, and both files exist, so the second photo
        // does not replace the first.
        assertNotEquals(p1, p2);
        assertTrue(new File(p1).exists());
        assertTrue(new File(p2).exists());
    }
}
