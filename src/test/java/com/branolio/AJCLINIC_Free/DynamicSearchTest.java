/*
 * Drives the DynamicSearch activity through Robolectric the way a user would and checks the
 * database rows and static fields it leaves behind. Each test builds a fresh schema with one
 * sheet, "Exam > General > Vitals > Main", holding five fields. It seeds visits, then starts the
 * activity, opens its personal or medical dialog, taps list rows, stores conditions and ticks
 * result columns. It then reads the found visits from the static DynamicSearch.vstl and the result
 * table from the latest dialog. DynamicSearch keeps its lists, dialogs and preferences in static
 * fields, so setUp resets the column lists and the helpers always read the latest dialog.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jxl.Sheet;
import jxl.Workbook;

/** Search (DynamicSearch) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSearchTest {
    Context ctx;
    DynamicSearch act;
    Integer gisi, gTxt, gImg, gYn, gYn2, gLtx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SQLCode.crtTbls(ctx);
        // field ids above 127, as in a schema in use for a while
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        // With this sqlite_sequence row in place, the next AUTOINCREMENT id given to GrpIsIDsc
        // comes after 200, so every field id made below is above 127.
        db.execSQL("INSERT INTO sqlite_sequence(name,seq) VALUES('GrpIsIDsc',200)");
        db.close();
        // dscl and dscl1 are static, so without this reset columns ticked in one test would still
        // be ticked in the next. dscl1 holds the ticked result columns in tick order.
        DynamicSearch.dscl = new ArrayList<>();
        DynamicSearch.dscl1 = new ArrayList<>();
        gisi = sheet("Exam");
        // The last argument is the field type: 0 is text, 2 is image, 4 is yes/no and 5 is long
        // text.
        gTxt = fld(gisi, "Pressure", 0);
        gImg = fld(gisi, "Photo", 2);
        gYn = fld(gisi, "Smoker", 4);
        gYn2 = fld(gisi, "Allergy", 4);
        gLtx = fld(gisi, "Notes", 5);
        // These set the labels of the yes/no radio buttons. For Smoker, rdu0 reads "yes" and rdu1
        // reads "no", so a stored value "1" is shown as "no". Allergy gets a third label, "maybe",
        // on rdu2.
        VstGrpISIDsc.updtGrpIsIDsc_rdu0(gYn, "yes", ctx);
        VstGrpISIDsc.updtGrpIsIDsc_rdu1(gYn, "no", ctx);
        VstGrpISIDsc.updtGrpIsIDsc_rdu2(gYn2, "maybe", ctx);
    }

    /**
     * Builds the category, item, group and sub-item chain under the name given and returns the
     * sub-item link id that fields attach to. For "Exam", the path shown to the user is "Exam >
     * General > Vitals > Main".
     */
    Integer sheet(String ct) {
        Integer ci = CtgrItm.insrtCtgrItm(Itms.insrtItms("General", ctx), Catigory.insrtCatigory(ct, ctx), ctx).intValue();
        Integer gi = GrpI.insrtGrpItm(GrpI.insrtGrpI("Vitals", ctx), ci, ctx);
        return GrpItmISI.insrtGrpItmISI(SItm.insrtSItm("Main", ctx), gi, ctx).intValue();
    }

    /**
     * Creates a field name and attaches it to sub-item gisi with type typ, returning the field id
     * that visit values refer to.
     */
    Integer fld(Integer gisi, String nm, int typ) {
        return Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn(nm, ctx), gisi, typ, ctx);
    }

    /** A patient with one visit; returns the visit id. */
    Integer visit(String nm, int mrtl) {
        // The patient id becomes the day of the visit date, so patient 3 visits on "2024-01-03
        // 10:00:00". This gives a valid date only for ids 1 to 9, and no test here makes more than
        // four patients.
        Integer e = entTbl.insrtEnt(nm, "", ctx);
        entTbl.UpdtEnt_MrtlM0S1D2W3(mrtl, e, ctx);
        return Vst.insrtVst(e, "2024-01-0" + e + " 10:00:00", ctx);
    }

    /**
     * The activity is started only after the data is seeded, because its lists are filled when it
     * is set up.
     */
    void start() {
        act = Robolectric.buildActivity(DynamicSearch.class).setup().get();
    }

    void click(View v) {
        // Idling the main looper runs the handlers and dialog work posted by the click before the
        // test reads any state.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Dialog dlg() {
        return ShadowDialog.getLatestDialog();
    }

    /** Scrolls to the row with this text and taps it, as a user does. */
    void pick(ListView l, String txt) {
        // Every row whose text matches is tapped. setSelection scrolls the row into view, and the
        // short idle lets the list lay it out. The child index is the position minus the first
        // visible position: position 16 with first visible 10 is child 6.
        for (int i = 0; i < l.getCount(); i++) {
            if (l.getItemAtPosition(i).toString().equals(txt)) {
                l.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                l.performItemClick(l.getChildAt(i - l.getFirstVisiblePosition()), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Medical dialog: walk to the field (passing the names given), give a value test, store it. */
    void cnd(int test, String val, String... path) {
        // The steps run in the order a user takes them: open the medical dialog, walk the lists
        // down to the field, choose the comparison radio, type the value, then store the
        // condition. The dialog stays open afterwards.
        click(act.findViewById(R.id.btnmsrch));
        Dialog d = dlg();
        for (String p : path) pick((ListView) d.findViewById(R.id.lstsh), p);
        click(d.findViewById(test));
        ((EditText) d.findViewById(R.id.edtvl)).setText(val);
        click(d.findViewById(R.id.btnAddCnd));
    }

    /** Ticks (or unticks) the field as a result column in the open medical dialog. */
    void column(String dsc) {
        // Expects the medical dialog to be the latest dialog. Ticking a field that is already
        // ticked unticks it.
        Dialog d = dlg();
        pick((ListView) d.findViewById(R.id.lstsh), dsc);
        click(d.findViewById(R.id.checkBox1));
    }

    List<Integer> search() {
        // Returns the visit ids in the order DynamicSearch left them in the static vstl after the
        // search button ran.
        click(act.findViewById(R.id.btnsrch));
        List<Integer> r = new ArrayList<>();
        for (structvstent s : DynamicSearch.vstl) r.add(s.getVst());
        return r;
    }

    /**
     * idx is a child index of the rgmrt radio group. Index 0 matches every status, and indexes 1
     * to 4 match MrtlM0S1D2W3 values 0 to 3, as eachMaritalStatusCanBeSearched checks.
     */
    void marital(int idx) {
        click(act.findViewById(R.id.btnpsrch));
        click(((RadioGroup) dlg().findViewById(R.id.rgmrt)).getChildAt(idx));
        click(dlg().findViewById(R.id.btnpadd));
    }

    /**
     * Row 0 of the result table is the header, and column 0 holds the visit.
     */
    String cell(TableLayout tl, int row, int col) {
        return ((TextView) ((TableRow) tl.getChildAt(row)).getChildAt(col)).getText().toString().trim();
    }

    @Test
    public void personalFiltersAreKeptAndNarrowTheSearch() {
        Integer ann = visit("Ann", 0);
        visit("Anna", 1);
        visit("Bob", 0);
        Integer e = SQLCode.GetEntID(ann, ctx);
        entTbl.UpdtEnt_dob("2000-01-01 00:00:00", e, ctx);
        entTbl.UpdtEnt_JbID(Jb.insJb("Nurse", ctx), e, ctx);
        start();
        click(act.findViewById(R.id.btnpsrch));
        Dialog d = dlg();
        ((EditText) d.findViewById(R.id.anm1)).setText("An");
        click(d.findViewById(R.id.btnljb));
        // The job list opens in the separate static DynamicSearch.dialog, not in the personal
        // dialog d.
        pick((ListView) DynamicSearch.dialog.findViewById(R.id.lst), "Nurse");
        click(d.findViewById(R.id.rmrt1));
        click(d.findViewById(R.id.chkage));
        click(d.findViewById(R.id.rmm));
        ((EditText) d.findViewById(R.id.EdtFrmy)).setText("12");
        // Storing the filters writes them to SharedPreferences: the job title under "aoc", the
        // marital radio index under "rgmrt" and the age-unit radio index under "rga1".
        click(d.findViewById(R.id.btnpadd));
        SharedPreferences p = DynamicSearch.preferences;
        assertEquals("Nurse", p.getString("aoc", ""));
        assertEquals(1, p.getInt("rgmrt", -1));
        assertEquals(1, p.getInt("rga1", -1));
        // Only Ann remains. Bob fails the "An" name prefix, and Anna has status 1 while radio
        // index 1 selects status 0.
        assertEquals(Integer.valueOf(ann), search().get(0));
        assertEquals(1, DynamicSearch.vstl.size());
        click(act.findViewById(R.id.btnpsrch));
        // Reopening the dialog refills its controls from the stored preferences, including the
        // "monthes" unit label chosen with rmm.
        assertEquals("An", ((EditText) dlg().findViewById(R.id.anm1)).getText().toString());
        assertEquals("monthes", ((TextView) dlg().findViewById(R.id.TxtFrmy)).getText().toString());
    }

    @Test
    public void medicalConditionIsStoredListedAndDeletedAndColumnsChosen() {
        Integer v = visit("Ann", 0);
        VstGrpISIDsc.insrtVstGrpISIDscLtxt(v, gImg, 2, "xray", "", "", ctx);
        Integer far = null;
        for (int k = 0; k < 12; k++) far = fld(gisi, "F" + k, 0);
        start();
        click(act.findViewById(R.id.btnmsrch));
        Dialog d = dlg();
        ListView lstsh = (ListView) d.findViewById(R.id.lstsh);
        // The 17 rows are the five fields from setUp plus the twelve added here. This pushes F11
        // off screen, so pick has to scroll before it taps.
        assertEquals(17, lstsh.getCount());
        pick(lstsh, "Photo");
        // btnlst lists the values already stored for the chosen field in dialog1, and picking one
        // copies it into edtvl.
        click(d.findViewById(R.id.btnlst));
        pick((ListView) DynamicSearch.dialog1.findViewById(R.id.lst), "xray");
        assertEquals("xray", ((EditText) d.findViewById(R.id.edtvl)).getText().toString());
        click(d.findViewById(R.id.btnAddCnd));
        assertEquals(Integer.valueOf(1), SQLCode.GetCntCndSql(ctx));
        ListView lstcnd = (ListView) act.findViewById(R.id.lstcnd);
        assertEquals(1, lstcnd.getCount());
        // The stored condition is named by the full path from category down to field.
        assertTrue(SQLCode.GetCndNm(1, ctx).contains("Exam > General > Vitals > Main > Photo"));
        pick(lstsh, "Smoker");
        pick(lstsh, "Allergy");
        // After Allergy is picked, the third radio button shows because that field has a third
        // label.
        View rdu2 = d.findViewById(R.id.rdu2);
        assertEquals(View.VISIBLE, rdu2.getVisibility());
        assertEquals("maybe", ((RadioButton) rdu2).getText().toString());
        pick(lstsh, "F11");
        click(d.findViewById(R.id.checkBox1));
        // Ticking F11 makes it the first result column, since nothing else is ticked yet.
        assertEquals(far, DynamicSearch.dscl1.get(0));
        // The delete button on the condition row removes the stored condition, so the count drops
        // back to 0.
        click(lstcnd.getAdapter().getView(0, null, lstcnd).findViewById(R.id.btnd));
        assertEquals(Integer.valueOf(0), SQLCode.GetCntCndSql(ctx));
    }

    @Test
    public void longTextValuesAreOfferedByTheirText() {
        Integer v = visit("Ann", 0);
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("dry cough", VstGrpISIDsc.insrtVstGrpISIDsc(v, gLtx, 5, "", "", "", ctx), ctx);
        // The full long text "dry cough" comes back in column 0 when searching with the fragment
        // "cough".
        Cursor c = VstGrpISIDsc.GetVd_lstsrch(gLtx, 3, "cough", 0, ctx);
        assertTrue(c.moveToFirst());
        assertEquals("dry cough", c.getString(0));
        c.close();
    }

    @Test
    public void searchTemplateRowShowsItsNameAndLeavesTheListWhenDeleted() {
        Integer s = SQLCode.insrtSrch("t", ctx);
        start();
        srchArrayAdapter ad = new srchArrayAdapter(act, new ArrayList<Integer>(java.util.Arrays.asList(s)), s);
        View r = ad.getView(0, null, new ListView(act));
        assertEquals("t", ((TextView) r.findViewById(R.id.txt)).getText().toString());
        // Deleting asks for confirmation first. Pressing the positive button removes the template
        // row from the database and from the adapter.
        click(r.findViewById(R.id.btnDlSrch));
        click(((android.app.AlertDialog) dlg()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, ad.getCount());
        assertEquals(0, (int) SQLCode.GetCntSrch("t", ctx));
    }

    @Test
    public void clearEmptiesFiltersConditionsAndColumns() {
        visit("Ann", 0);
        visit("Bob", 0);
        start();
        marital(2);
        cnd(R.id.rte, "120", "Pressure");
        column("Pressure");
        // Clear resets the marital filter to index 0, deletes the stored conditions, empties the
        // condition list and unticks every column, so both visits are found again.
        click(act.findViewById(R.id.btnCln));
        assertEquals(0, DynamicSearch.preferences.getInt("rgmrt", -1));
        assertEquals(Integer.valueOf(0), SQLCode.GetCntCndSql(ctx));
        assertEquals(0, ((ListView) act.findViewById(R.id.lstcnd)).getCount());
        assertEquals(0, DynamicSearch.dscl1.size());
        assertEquals(2, search().size());
    }

    @Test
    public void searchShowsTheTableAndOpensVisitAndPatient() {
        Integer v = visit("Ann", 0);
        visit("Bob", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gTxt, 0, "120", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDscLtxt(v, gImg, 2, "xray", "", "", ctx);
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("long note", VstGrpISIDsc.insrtVstGrpISIDsc(v, gLtx, 5, "", "", "", ctx), ctx);
        start();
        cnd(R.id.rte, "120", "Pressure");
        column("Photo");
        column("Notes");
        column("Pressure");
        column("Allergy");
        assertEquals(1, search().size());
        // The result table sits in the latest dialog. Its two rows are the header and Ann's visit,
        // because Bob's visit has no Pressure of 120.
        TableLayout tl = (TableLayout) dlg().findViewById(R.id.main_table);
        assertEquals(2, tl.getChildCount());
        // Columns 2 to 5 follow the tick order Photo, Notes, Pressure, Allergy. Allergy is empty
        // because this visit stored no yes/no value for it.
        assertEquals("", cell(tl, 1, 5)); // a yes/no field this visit has no answer to
        assertEquals("Ann", cell(tl, 1, 1));
        assertEquals("xray", cell(tl, 1, 2));
        assertEquals("long note", cell(tl, 1, 3));
        assertEquals("120", cell(tl, 1, 4));
        // Tapping column 0 opens PageVst with the visit id, and tapping column 1 opens Ent with
        // the patient id.
        click(((TableRow) tl.getChildAt(1)).getChildAt(0));
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(PageVst.class.getName(), i.getComponent().getClassName());
        assertEquals(v, i.getExtras().get("vstid"));
        click(((TableRow) tl.getChildAt(1)).getChildAt(1));
        i = shadowOf(act).getNextStartedActivity();
        assertEquals(Ent.class.getName(), i.getComponent().getClassName());
        assertEquals(SQLCode.GetEntID(v, ctx), i.getExtras().get("entid"));
    }

    @Test
    public void storedConditionsKeepOnlyTheVisitsMeetingAllOfThem() {
        String[] vals = {"a", "ab", "abc"};
        Integer[] v = new Integer[3];
        for (int k = 0; k < 3; k++) {
            v[k] = visit("P" + k, 0);
            VstGrpISIDsc.insrtVstGrpISIDsc(v[k], gTxt, 0, vals[k], "", "", ctx);
        }
        start();
        for (String s : vals) cnd(R.id.rtc, s, "Pressure");
        // rtc matches values that contain the text. "a" keeps all three visits, "ab" keeps v1 and
        // v2, and "abc" keeps v2, so the stored conditions intersect to v2 alone.
        assertEquals(java.util.Arrays.asList(v[2]), search());
        // an empty intersection stays empty: {v0}, {v1}, {v0}
        click(act.findViewById(R.id.btnCln));
        // rte matches the exact value, giving {v0}, {v1} and {v0}. No visit is in all three sets.
        cnd(R.id.rte, "a", "Pressure");
        cnd(R.id.rte, "ab", "Pressure");
        cnd(R.id.rte, "a", "Pressure");
        assertEquals(0, search().size());
    }

    @Test
    public void eachMaritalStatusCanBeSearched() {
        Integer[] v = new Integer[4];
        for (int m = 0; m < 4; m++) v[m] = visit("P" + m, m);
        start();
        for (int idx = 1; idx <= 4; idx++) {
            marital(idx);
            assertEquals(java.util.Arrays.asList(v[idx - 1]), search());
        }
        marital(0);
        assertEquals(4, search().size());
    }

    @Test
    public void untickedColumnLeavesTableAndExcelInStep() throws Exception {
        Integer v = visit("Ann", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gTxt, 0, "120", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gYn, 4, "1", "", "", ctx);
        start();
        click(act.findViewById(R.id.btnmsrch));
        column("Pressure");
        column("Smoker");
        // Pressure is ticked and then unticked, so the table has three columns: visit, name and
        // Smoker.
        column("Pressure");
        assertEquals(1, search().size());
        Dialog d = dlg();
        TableLayout tl = (TableLayout) d.findViewById(R.id.main_table);
        assertEquals(3, ((ViewGroup) tl.getChildAt(0)).getChildCount());
        assertEquals("Smoker", cell(tl, 0, 2));
        assertEquals("no", cell(tl, 1, 2));
        // The Excel export writes one workbook under AJCLINICReports, and it must have the same
        // three columns and values as the table on screen.
        click(d.findViewById(R.id.Btnxl));
        File[] xls = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports").listFiles();
        assertEquals(1, xls.length);
        Sheet sh = Workbook.getWorkbook(xls[0]).getSheet(0);
        assertEquals(3, sh.getColumns());
        assertEquals("Smoker", sh.getCell(2, 0).getContents());
        assertEquals("no", sh.getCell(2, 1).getContents());
    }

    @Test
    public void schemaNameWithAQuoteIsSearched() {
        Integer pain = fld(sheet("Patient's history"), "Pain", 0);
        Integer v = visit("Ann", 0);
        visit("Bob", 0);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, pain, 0, "yes", "", "", ctx);
        start();
        cnd(R.id.rte, "yes", "Patient's history", "Pain");
        Cursor c = SQLCode.GetAllCndSql(ctx);
        c.moveToFirst();
        // The apostrophe is doubled in the stored SQL text, so the condition still parses and
        // finds Ann's visit.
        assertTrue(c.getString(0).contains("Catgry ='Patient''s history'"));
        c.close();
        assertEquals(java.util.Arrays.asList(v), search());
    }
}
