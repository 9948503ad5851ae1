/*
 * Runs the launcher activity Ent under Robolectric against a schema that setUp builds. The tests
 * check table creation, adding patients with their linked province, job and workplace, and
 * filtering the list by name. They also cover editing an existing patient, including a photo
 * picked through a test content provider. Checks read the Ent table back with raw SQL through the
 * query helper or through entTbl getters.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher Ent: start, add, find and edit patients. */
@RunWith(RobolectricTestRunner.class)
public class EntTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SQLCode.crtTbls(ctx);
    }

    static Ent start(Integer entid) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Ent.class);
        // The entid extra is added only for ids above 0. Without it Ent opens with no patient
        // loaded.
        if (entid > 0) in.putExtra("entid", entid);
        Ent a = Robolectric.buildActivity(Ent.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void type(Ent a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static Cursor query(String sql) {
        // Opens the same database file the app uses, so the raw SQL sees exactly the rows the
        // activity wrote.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MyClinic.db", 0, null);
        return db.rawQuery(sql, null);
    }

    static void fill(Ent a, String name, String nid, String dob) {
        type(a, R.id.etnm, name);
        type(a, R.id.etnid, nid);
        type(a, R.id.etdob, dob);
    }

    @Test
    public void startCreatesTablesAndListsNoPatient() {
        // The database is deleted first so that starting Ent alone must create the tables.
        ctx.deleteDatabase("MyClinic.db");
        Ent a = start(0);
        Cursor c = query("select count(*) from sqlite_master where type='table' and name in ('Ent','Vst','GrpIsIDsc','Bill')");
        c.moveToFirst();
        assertEquals(4, c.getInt(0));
        assertEquals(0, ((ListView) a.findViewById(R.id.lstent)).getAdapter().getCount());
    }

    @Test
    public void addPatientStoresEveryFieldAndRefusesEmptyNameAndTheCap() {
        Ent a = start(0);
        a.findViewById(R.id.btnadd).performClick();
        fill(a, "", "1", "1990-02-03");
        // With an empty name the save stores nothing, and the patient count stays 0.
        a.findViewById(R.id.btnsv).performClick();
        assertEquals(Integer.valueOf(0), SQLCode.GetCntEntID(ctx));
        fill(a, "Sara", "77", "1990-02-03");
        type(a, R.id.etphn, "0123");
        type(a, R.id.eteml, "s@x.org");
        type(a, R.id.etadr, "Road 1");
        type(a, R.id.etins, "INS9");
        type(a, R.id.etprv, "North");
        type(a, R.id.etjb, "Teacher");
        type(a, R.id.etwp, "School");
        // After these two radio taps the row holds Gndr 1 and MrtlM0S1D2W3 2.
        a.findViewById(R.id.rdm).performClick();
        a.findViewById(R.id.rdm2).performClick();
        a.findViewById(R.id.btnsv).performClick();
        // Province, job and workplace are stored as ids into their own tables, so the joins are
        // needed to read their names. The date of birth gains " 00:00:00" when saved.
        Cursor c = query("select EntNm,NID,dob,Phn,Eml,Adr,InsrnceNo,Gndr,MrtlM0S1D2W3,Provicy,JbTtl,WrkPlc from Ent e"
                + " join Provicy p on e.PrvID=p.ProvID join Jb j on e.JbID=j.JbTtlID join WrkPlc w on e.WrkPlcID=w.WrkPlcID");
        assertTrue(c.moveToFirst());
        assertEquals("Sara|77|1990-02-03 00:00:00|0123|s@x.org|Road 1|INS9|1|2|North|Teacher|School",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4)
                        + "|" + c.getString(5) + "|" + c.getString(6) + "|" + c.getInt(7) + "|" + c.getInt(8) + "|"
                        + c.getString(9) + "|" + c.getString(10) + "|" + c.getString(11));
        assertEquals(1, ((ListView) a.findViewById(R.id.lstent)).getAdapter().getCount());
        // the same name and national id again is refused
        a.findViewById(R.id.btnadd).performClick();
        fill(a, "Sara", "77", "1991-01-01");
        a.findViewById(R.id.btnsv).performClick();
        assertEquals(Integer.valueOf(1), SQLCode.GetCntEntID(ctx));
        // Nineteen direct inserts bring the total to 20. The form's next save is refused with an
        // alert dialog, and the count stays 20.
        for (int i = 1; i < 20; i++) entTbl.insrtEnt("p" + i, "n" + i, ctx);
        fill(a, "Late", "21", "1991-01-01");
        a.findViewById(R.id.btnsv).performClick();
        assertEquals(Integer.valueOf(20), SQLCode.GetCntEntID(ctx));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void provinceJobAndWorkplaceAreRenamedByTheirIdAndJobTitlesAreCounted() {
        Integer j = Jb.insJb("Nurse", ctx), j2 = Jb.insJb("Teacher", ctx);
        // Job j already has the title "Nurse", and the count asked for j2 with that title is 1.
        assertEquals(Integer.valueOf(1), Jb.GetJbCntforUpdt(j2, "Nurse", ctx));
        Jb.updtJb_JbTtl(j, "Midwife", ctx);
        assertEquals("Midwife", Jb.Get1Jb(j, ctx));
        Integer p = Provicy.insrtProvicy("North", ctx);
        Provicy.updtProvicy_Provicy(p, "South", ctx);
        assertEquals("South", Provicy.Get1Provicy(p, ctx));
        Integer w = wrkPlc.insrtWrkPlc("School", ctx);
        wrkPlc.updtWrkPlc_WrkPlc(w, "College", ctx);
        assertEquals("College", wrkPlc.Get1WrkPlc(w, ctx));
    }

    @Test
    public void listShowsPatientsWhoseNameStartsWithTheText() {
        entTbl.insrtEnt("Alan", "1", ctx);
        entTbl.insrtEnt("Alice", "2", ctx);
        entTbl.insrtEnt("Bob", "3", ctx);
        Ent a = start(0);
        ListView l = (ListView) a.findViewById(R.id.lstent);
        assertEquals(3, l.getAdapter().getCount());
        // Each text typed in edtsrch refilters the list by name prefix: "Al" keeps Alan and Alice,
        // and "Bo" keeps Bob.
        type(a, R.id.edtsrch, "Al");
        assertEquals(2, l.getAdapter().getCount());
        type(a, R.id.edtsrch, "Bo");
        assertEquals(1, l.getAdapter().getCount());
    }

    @Test
    public void editShowsThePatientAndSavesChangesAndPhoto() throws Exception {
        Integer id = entTbl.insrtEnt("Omar", "5", ctx);
        entTbl.UpdtEnt_dob("1980-05-06 00:00:00", id, ctx);
        entTbl.UpdtEnt_MrtlM0S1D2W3(3, id, ctx);
        Integer other = entTbl.insrtEnt("Nour", "6", ctx);
        Ent a = start(id);
        assertEquals("Omar", ((EditText) a.findViewById(R.id.etnm)).getText().toString());
        // The stored date of birth is shown without its time part, and marital status 3 checks
        // rdm3.
        assertEquals("1980-05-06", ((EditText) a.findViewById(R.id.etdob)).getText().toString());
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rdm3)).isChecked());
        // another patient's name and national id are refused
        fill(a, "Nour", "6", "1980-05-06");
        a.findViewById(R.id.btnsv).performClick();
        assertEquals("Omar", entTbl.GetEntNm(id, ctx));
        // the photo is picked from the gallery
        java.io.File f = new java.io.File(ctx.getFilesDir(), "omar.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // The Gallery provider from PageVstTest is registered under the authority "gallery" and
        // resolves its uri to the path set here.
        PageVstTest.Gallery.path = f.getPath();
        Robolectric.setupContentProvider(PageVstTest.Gallery.class, "gallery");
        a.findViewById(R.id.imgent).performClick();
        // Tapping the photo starts an ACTION_PICK for a result. Returning the gallery uri stores
        // the file path as the patient's image at once, before any save.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://gallery/1")));
        assertEquals(f.getPath(), entTbl.GetEntImgPth(id, ctx));
        // A valid save updates only this patient's row and finishes the activity.
        fill(a, "Omar Ali", "55", "1980-05-07");
        a.findViewById(R.id.btnsv).performClick();
        Cursor c = query("select EntNm,NID,dob from Ent where EntID=" + id);
        c.moveToFirst();
        assertEquals("Omar Ali|55|1980-05-07 00:00:00", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
        assertEquals("Nour", entTbl.GetEntNm(other, ctx));
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuStartsSearch() {
        Ent a = start(0);
        shadowOf(a).clickMenuItem(R.id.acsrch);
        assertEquals(DynamicSearch.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
