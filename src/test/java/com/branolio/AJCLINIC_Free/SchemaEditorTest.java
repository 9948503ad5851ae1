/*
 * Drives the five schema editor screens under Robolectric against a freshly created MyClinic.db,
 * where setUp builds one category chain with two sub-items holding one field each. Helpers open a
 * screen by clicking through row 0's open button from the category screen, build list rows
 * straight from the adapter, click buttons inside them and read the database back with raw SQL.
 * Each test adds, renames, orders, hides, shares or deletes through the UI, then checks both the
 * visible list and the stored rows. The click and add helpers idle the main looper so posted work
 * has finished before the assertions run.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The medical schema editor: PageCtgry, PageItm, PageGroup, PageSItm, PageDsc and their rows. */
@RunWith(RobolectricTestRunner.class)
public class SchemaEditorTest {
    /**
     * Screen classes by depth; screen(l) expects the open button at level l-1 to start SCREENS[l].
     */
    static final Class<?>[] SCREENS = { PageCtgry.class, PageItm.class, PageGroup.class, PageSItm.class, PageDsc.class };
    Context ctx;
    /**
     * Sub-item link id of Ausc from setUp; fieldCapsPerType adds fields under it and its GrpIIS
     * query expects this id to be 1.
     */
    int gisi;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Tables are created before any insert, so every test starts from the fixture built here.
        SQLCode.crtTbls(ctx);
        // Cardio > Heart > Exam > Ausc holding the field Murmur; a second sub-item Palp holds Thrill.
        Dscrptn.insrtDscrptn("unused", ctx);
        int ct = Catigory.insrtCatigory("Cardio", ctx);
        // insrtCtgrItm returns an Integer link id, unboxed here; cti is the category-item link
        // that the group hangs on.
        int cti = Itms.insrtCtgrItm(Itms.insrtItms("Heart", ctx), ct, ctx).intValue();
        int gi = GrpI.insrtGrpItm(GrpI.insrtGrpI("Exam", ctx), cti, ctx);
        gisi = SItm.insrtGrpItmISI(SItm.insrtSItm("Ausc", ctx), gi, ctx);
        // Because the unused description took the first Dscrptn row, Murmur is DscID 2, which the
        // rename and delete tests query; this field link is GrpItmDscID 1 and Thrill's is 2.
        Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("Murmur", ctx), gisi, 0, ctx);
        Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("Thrill", ctx), SItm.insrtGrpItmISI(SItm.insrtSItm("Palp", ctx), gi, ctx), 0, ctx);
    }

    static void idle() {
        // Runs everything queued on the main looper, so handlers posted by clicks and dialogs have
        // finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens PageCtgry as PageVst does, then each deeper screen through row 0's open button. */
    static Activity screen(int level) {
        Activity a = Robolectric.buildActivity(PageCtgry.class).setup().get();
        for (int l = 1; l <= level; l++) {
            Intent i = click(a, 0, R.id.btnlvl);
            // Fails early if row 0's open button at this level starts any screen other than the
            // next one in SCREENS.
            assertEquals(SCREENS[l].getName(), i.getComponent().getClassName());
            // The next screen is built from the started intent, so it receives the extras the app
            // put there.
            a = (Activity) Robolectric.buildActivity(SCREENS[l].asSubclass(Activity.class), i).setup().get();
        }
        idle();
        return a;
    }

    static ListView list(Activity a) {
        // Every screen keeps its rows under the same list id, so these helpers work at any level.
        return (ListView) a.findViewById(R.id.lstsh);
    }

    static View row(Activity a, int pos) {
        // Builds a fresh row view with no recycled view; clicks on it run the listeners the
        // adapter binds for that position, and each call returns a new view.
        return list(a).getAdapter().getView(pos, null, list(a));
    }

    static Intent click(Activity a, int pos, int id) {
        row(a, pos).findViewById(id).performClick();
        idle();
        // Returns null when the click started no activity; screen() relies on btnlvl starting one.
        return shadowOf(a).getNextStartedActivity();
    }

    static void add(Activity a, String name) {
        ((EditText) a.findViewById(R.id.edtsrch)).setText(name);
        // The add image stores whatever name is in the search box, the same box that row taps
        // fill.
        a.findViewById(R.id.imgnu).performClick();
        idle();
    }

    /** Shares through the screen's share image; returns the SEND intent and checks its file. */
    static String share(Activity a) throws Exception {
        a.findViewById(R.id.imgShr).performClick();
        // The share image starts a chooser, so the SEND intent is read from its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.branolio.AJCLINIC_Free"));
        // The stream URI is taken as a local path, and the whole file is read as UTF-8 text for
        // the XML checks.
        File f = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    static String q(Context ctx, String sql, String... args) {
        // Opens the database file directly by name and closes it again after reading only the
        // first column of the first row; returns null when no row matches.
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        Cursor c = db.rawQuery(sql, args);
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return s;
    }

    @Test
    public void categoriesListAddAndShareTheWholeSchema() throws Exception {
        Activity a = screen(0);
        add(a, "Neuro");
        // Adding the same name twice leaves one stored row and two list rows, Cardio and Neuro.
        add(a, "Neuro");
        assertEquals(2, list(a).getCount());
        assertEquals("1", q(ctx, "SELECT COUNT(*) FROM Catigory WHERE Catgry='Neuro'"));
        // Sharing from the category screen writes every field, so the fields of both sub-items,
        // Murmur and Thrill, appear.
        String xml = share(a);
        assertTrue(xml.contains("dsc=\"Murmur\"") && xml.contains("dsc=\"Thrill\""));
    }

    @Test
    public void itemsOfACategoryAddLinkAndShare() throws Exception {
        // Lungs exists as an item but is not yet linked to Cardio, so screen(1) at first lists
        // only Heart.
        Itms.insrtItms("Lungs", ctx);
        Activity a = screen(1);
        add(a, "Valves");
        add(a, "Lungs");
        // Heart, Valves and Lungs make three rows; the query proves that Lungs got exactly one
        // link to category 1.
        assertEquals(3, list(a).getCount());
        assertEquals("1", q(ctx, "SELECT COUNT(*) FROM CtgrItm ci JOIN Itms i ON ci.ItmID=i.ItmID WHERE ItmNm='Lungs' AND CatID=1"));
        assertTrue(share(a).contains("Ctgr=\"Cardio\" itm=\"Heart\""));
    }

    @Test
    public void groupsOfAnItemAddAndShare() throws Exception {
        Activity a = screen(2);
        add(a, "History");
        // Exam plus History make two rows; History must be linked to category-item link 1, the
        // Cardio-Heart link from setUp.
        assertEquals(2, list(a).getCount());
        assertEquals("1", q(ctx, "SELECT COUNT(*) FROM GrpItm gi JOIN GrpI g ON gi.GrpID=g.GrpID WHERE GrpNm='History' AND CtItmID=1"));
        assertTrue(share(a).contains("grp=\"Exam\""));
    }

    @Test
    public void subItemsOfAGroupAddAndShare() throws Exception {
        Activity a = screen(3);
        add(a, "Inspection");
        // Ausc, Palp and Inspection make three rows.
        assertEquals(3, list(a).getCount());
        assertEquals("1", q(ctx, "SELECT COUNT(*) FROM GrpItmISI gs JOIN SItm s ON gs.SIID=s.SIID WHERE SItm='Inspection' AND GrpItmID=1"));
        assertTrue(share(a).contains("sitm=\"Palp\""));
    }

    @Test
    public void fieldsAddWithTypeRenameByLongPressAndShareThisSubItem() throws Exception {
        Activity a = screen(4);
        // Selecting the rdt1 radio makes the next added field store type 1 in
        // Txt0Dt1Img2Mv3Bl4Ltxt5.
        a.findViewById(R.id.rdt1).performClick();
        add(a, "Onset");
        assertEquals("1", q(ctx, "SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM GrpIsIDsc gd JOIN Dscrptn d ON gd.DscID=d.DscID WHERE DscNm='Onset'"));
        assertEquals(2, list(a).getCount());
        // Long-pressing row 0 (Murmur) opens the rename dialog; its button writes the new name
        // onto DscID 2.
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), row(a, 0), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etxt)).setText("Systolic murmur");
        d.findViewById(R.id.btn).performClick();
        assertEquals("Systolic murmur", q(ctx, "SELECT DscNm FROM Dscrptn WHERE DscID=2"));
        String xml = share(a);
        assertTrue(xml.contains("dsc=\"Onset\" type=\"1\""));
        // Sharing from the field screen covers only this sub-item, so Palp's Thrill is absent.
        assertFalse(xml.contains("Thrill"));
    }

    @Test
    public void fieldRowsHideInheritOrderAndYesNoLabels() {
        Activity a = screen(4);
        // rbl4 gives Smoker type 4, which later shows the option-label button.
        a.findViewById(R.id.rbl4).performClick();
        add(a, "Smoker");
        // Row 0 is still Murmur, link 1; its two checkboxes set hide and inhrt to 1.
        row(a, 0).findViewById(R.id.Chk).performClick();
        row(a, 0).findViewById(R.id.Chkinhrt).performClick();
        assertEquals("1,1", q(ctx, "SELECT hide||','||inhrt FROM GrpIsIDsc WHERE GrpItmDscID=1"));
        // With Murmur hidden, only Smoker is listed for this path.
        Cursor c = SQLCode.GetLstDscNm("Cardio", "Heart", "Exam", "Ausc", ctx);
        assertEquals(1, c.getCount());
        c.close();
        int e = entTbl.insrtEnt("Ann", "1", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(Vst.insrtVst(e, "2024-01-01 10:00:00", ctx), 1, 0, "loud", "", "", ctx);
        // Murmur inherits, so inserting a second visit for the same patient copies the first
        // visit's value loud into the new visit.
        assertEquals("loud", q(ctx, "SELECT VluT1 FROM VstGrpISIDsc WHERE VstID=?", "" + Vst.insrtVst(e, "2024-02-01 10:00:00", ctx)));
        // Order: Murmur (link 1) after Smoker (link 3).
        row(a, 0).findViewById(R.id.btnord).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etxt)).setText("5");
        d.findViewById(R.id.btn).performClick();
        assertEquals("5", q(ctx, "SELECT ord FROM GrpIsIDsc WHERE GrpItmDscID=1"));
        // Repopulating the list applies the new order; the first item is now 4, Smoker's Dscrptn
        // row after unused, Murmur and Thrill.
        PageDsc.poplstsh(a);
        assertEquals(Integer.valueOf(4), list(a).getItemAtPosition(0));
        // Option labels of the yes/no field: a new field gets Yes and No.
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.btnrdu).getVisibility());
        row(a, 0).findViewById(R.id.btnrdu).performClick();
        d = ShadowDialog.getLatestDialog();
        // Smoker's link is GrpItmDscID 3; it already holds Yes and No before the dialog saves
        // anything, and the dialog shows those labels.
        assertEquals("Yes,No", q(ctx, "SELECT rdu0||','||rdu1 FROM GrpIsIDsc WHERE GrpItmDscID=3"));
        assertEquals("Yes,No", ((EditText) d.findViewById(R.id.edt0)).getText() + "," + ((EditText) d.findViewById(R.id.edt1)).getText());
        ((EditText) d.findViewById(R.id.edt2)).setText("Former");
        // btn2 saves the third label, which the query reads back from rdu2.
        d.findViewById(R.id.btn2).performClick();
        assertEquals("Former", q(ctx, "SELECT rdu2 FROM GrpIsIDsc WHERE GrpItmDscID=3"));
    }

    @Test
    public void categoryAndItemRowsRenameOrderHideAndJumpToFields() {
        Activity a = screen(0);
        // Renames through row 0's edit dialog; Get1Catigory reads the new name back by id 1.
        row(a, 0).findViewById(R.id.btnedt).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etxt)).setText("Cardiology");
        d.findViewById(R.id.btn).performClick();
        assertEquals("Cardiology", Catigory.Get1Catigory(1, ctx));
        // Order at item level is kept on the category-item link (CtItmID 2, ItmID 3).
        Itms.insrtItms("x", ctx);
        Itms.insrtCtgrItm(Itms.insrtItms("Lungs", ctx), 1, ctx);
        Activity it = Robolectric.buildActivity(PageItm.class, click(a, 0, R.id.btnlvl)).setup().get();
        // getPosition(3) finds Lungs' row by comparing adapter entries with its ItmID 3.
        row(it, ((schmArrayAdapter) list(it).getAdapter()).getPosition(3)).findViewById(R.id.btnord).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etxt)).setText("7");
        d.findViewById(R.id.btn).performClick();
        assertEquals("7", q(ctx, "SELECT ord FROM CtgrItm WHERE CtItmID=2"));
        // Ticking Chk hides the category, so GetLstCtgr then returns no rows.
        row(a, 0).findViewById(R.id.Chk).performClick();
        Cursor c = SQLCode.GetLstCtgr(ctx);
        assertEquals(0, c.getCount());
        c.close();
        // btnfld jumps straight to a field screen; the started intent carries a gisi extra.
        Intent i = click(a, 0, R.id.btnfld);
        Activity f = Robolectric.buildActivity(PageDsc.class, i).setup().get();
        add(f, "Note");
        // The new sub-item starts empty, so Note is its only field.
        assertEquals(1, list(f).getCount());
        // The gisi extra points at a sub-item link whose sub-item is named after the renamed
        // category.
        assertEquals("Cardiology", q(ctx, "SELECT SItm FROM SItm s JOIN GrpItmISI gs ON s.SIID=gs.SIID WHERE GISIID=?", "" + i.getIntExtra("gisi", 0)));
    }

    @Test
    public void categoryNamedWithATrailingSpaceIsFoundByItsName() {
        Activity a = screen(0);
        row(a, 0).findViewById(R.id.btnedt).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etxt)).setText("Cardiology ");
        d.findViewById(R.id.btn).performClick();
        // The stored name ends in a space, yet GetCatID finds it by the trimmed name; the same
        // holds for a category inserted with a trailing space.
        assertEquals(Integer.valueOf(1), Catigory.GetCatID("Cardiology", ctx));
        int n = Catigory.insrtCatigory("Neuro ", ctx);
        assertEquals(Integer.valueOf(n), Catigory.GetCatID("Neuro", ctx));
    }

    @Test
    public void oneGroupLinkAndOneSubItemLinkAreRead() {
        // History gets GrpID 2 and is linked to category-item link 1.
        int gi = GrpI.insrtGrpItm(GrpI.insrtGrpI("History", ctx), 1, ctx);
        Cursor c = new GrpItm().Get1GrpItm(gi, ctx);
        assertTrue(c.moveToFirst());
        // Columns 1 and 2 of the returned row are GrpID 2 and CtItmID 1.
        assertEquals("2,1", c.getInt(1) + "," + c.getInt(2));
        c.close();
        GrpItmISI.Get1GrpItmISI(gisi, ctx);
        // Reading an existing sub-item link must raise no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowPutsItsNameIntoTheNameBox() {
        String[] names = { "Cardio", "Heart", "Exam", "Ausc", "Murmur" };
        // Opens levels 0 to 4 in turn; at each level row 0 holds the fixture name for that depth.
        for (int l = 0; l < 5; l++) {
            Activity a = screen(l);
            // A plain item click copies the row's name into the search box.
            list(a).performItemClick(row(a, 0), 0, 0);
            assertEquals(names[l], ((EditText) a.findViewById(R.id.edtsrch)).getText().toString());
        }
    }

    @Test
    public void deleteIsRefusedWhileChildrenOrValuesExist() {
        Activity a = screen(0);
        // Cardio still has items, so delete only shows an alert and the category survives.
        click(a, 0, R.id.btndl);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Cardio", Catigory.Get1Catigory(1, ctx));
        Activity f = screen(4);
        Integer v = Vst.insrtVst(entTbl.insrtEnt("Ann", "1", ctx), "2024-01-01 10:00:00", ctx);
        // A value stored against Murmur's link 1 blocks deleting that field.
        VstGrpISIDsc.insrtVstGrpISIDsc(v, 1, 0, "loud", "", "", ctx);
        click(f, 0, R.id.btndl);
        // The alert asks for all values to be deleted first, and the row stays.
        assertEquals(ctx.getString(R.string.Delete_all_values), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, list(f).getCount());
        // Once the value is removed, the same delete succeeds, emptying the list, and Get1Dscrptn
        // returns an empty string for DscID 2.
        VstGrpISIDsc.DltVstGrpISIDsc_args(1, v, ctx);
        click(f, 0, R.id.btndl);
        assertEquals(0, list(f).getCount());
        assertEquals("", Dscrptn.Get1Dscrptn(2, ctx));
    }

    @Test
    public void the64thCategoryIsRefused() {
        // Together with Cardio from setUp, this makes 63 categories.
        for (int i = 1; i < 63; i++) Catigory.insrtCatigory("c" + i, ctx);
        Activity a = screen(0);
        add(a, "Neuro");
        // Neuro is refused: the list stays at 63 and the limit toast shows.
        assertEquals(63, list(a).getCount());
        assertEquals(ctx.getString(R.string.Cant_add_more_categories), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fieldCapsPerType() {
        // Together with Murmur, this gives 20 type 0 fields under gisi.
        for (int i = 1; i < 20; i++) Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("t" + i, ctx), gisi, 0, ctx);
        // Nine type 2 fields, i0 to i8.
        for (int i = 0; i < 9; i++) Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("i" + i, ctx), gisi, 2, ctx);
        Activity a = screen(4);
        // The default type adds t21 as the 21st type 0 field; t22 is refused.
        add(a, "t21");
        add(a, "t22");
        // After switching to type 2 through rimg2, i9 is accepted as the tenth such field and i10
        // is refused.
        a.findViewById(R.id.rimg2).performClick();
        add(a, "i9");
        add(a, "i10");
        assertEquals(ctx.getString(R.string.Maxmum_number_of_fields), ShadowToast.getTextOfLatestToast());
        // 21 plus 10 rows make 31, and the stored type 0 count confirms the cap of 21.
        assertEquals(31, list(a).getCount());
        assertEquals("21", q(ctx, "SELECT COUNT(*) FROM GrpIsIDsc WHERE Txt0Dt1Img2Mv3Bl4Ltxt5=0 AND GrpIIS=1"));
    }
}
