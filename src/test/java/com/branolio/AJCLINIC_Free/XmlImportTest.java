/*
 * Round-trips exported visit, patient and schema XML files through the import screen under
 * Robolectric. Each test writes a file from the fixture, usually empties the database, then opens
 * the file with a VIEW intent for a file URI and presses the import button; imp polls the main
 * looper until the screen finishes. Results are compared through SCHEMA and VALUES, which flatten
 * the stored schema and values by name rather than by id. Re-imports and the patient and category
 * limits check that nothing is duplicated or added past those limits.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** XML export and import: WrireReadXml's files opened with FileRecieve. */
@RunWith(RobolectricTestRunner.class)
public class XmlImportTest {
    /**
     * One string holding every field's full path, type and three option labels, ordered by field
     * name and joined with semicolons; equal strings mean the same schema whatever ids were
     * assigned.
     */
    static final String SCHEMA = "SELECT group_concat(Catgry||'/'||ItmNm||'/'||GrpNm||'/'||SItm||'/'||DscNm||'/'||Txt0Dt1Img2Mv3Bl4Ltxt5"
            + "||'/'||rdu0||rdu1||rdu2, ';') FROM (SELECT * FROM GrpIsIDsc gd JOIN Dscrptn d ON gd.DscID=d.DscID"
            + " JOIN GrpItmISI gs ON gd.GrpIIS=gs.GISIID JOIN SItm s ON gs.SIID=s.SIID JOIN GrpItm gi ON gs.GrpItmID=gi.GrpItmID"
            + " JOIN GrpI g ON gi.GrpID=g.GrpID JOIN CtgrItm ci ON gi.CtItmID=ci.CtItmID JOIN Itms i ON ci.ItmID=i.ItmID"
            + " JOIN Catigory c ON ci.CatID=c.CatID ORDER BY DscNm)";
    /**
     * Every stored value as name=concatenated value columns, with nulls as empty text, ordered by
     * field name.
     */
    static final String VALUES = "SELECT group_concat(DscNm||'='||ifnull(VluT1,'')||ifnull(VluT2,'')||ifnull(VluT3,'')||ifnull(VluDt,'')||ifnull(BlVl,'')||ifnull(LTxt,''), ';')"
            + " FROM (SELECT * FROM VstGrpISIDsc v JOIN GrpIsIDsc gd ON v.GrpISIDscID=gd.GrpItmDscID JOIN Dscrptn d ON gd.DscID=d.DscID ORDER BY DscNm)";
    Context ctx;
    /**
     * Field link ids; index t holds the field of type t.
     */
    int[] gd = new int[6];

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SQLCode.crtTbls(ctx);
        // Takes the first Dscrptn row, so D0 to D5 do not start at id 1; the comparisons go by
        // name.
        Dscrptn.insrtDscrptn("unused", ctx);
        int cti = Itms.insrtCtgrItm(Itms.insrtItms("Heart", ctx), Catigory.insrtCatigory("Cardio", ctx), ctx).intValue();
        int gisi = SItm.insrtGrpItmISI(SItm.insrtSItm("Ausc", ctx), GrpI.insrtGrpItm(GrpI.insrtGrpI("Exam", ctx), cti, ctx), ctx);
        for (int t = 0; t < 6; t++) gd[t] = Dscrptn.insrtGrpIsIDsc(Dscrptn.insrtDscrptn("D" + t, ctx), gisi, t, ctx);
        // Only the type 4 field gets the option labels Yes, No and Maybe, which SCHEMA shows as
        // YesNoMaybe.
        VstGrpISIDsc.updtGrpIsIDsc_rdu0(gd[4], "Yes", ctx);
        VstGrpISIDsc.updtGrpIsIDsc_rdu1(gd[4], "No", ctx);
        VstGrpISIDsc.updtGrpIsIDsc_rdu2(gd[4], "Maybe", ctx);
    }

    static String q(Context ctx, String sql) {
        // Reads the first column of the first row straight from the database file, or null when
        // there is no row.
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        Cursor c = db.rawQuery(sql, null);
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return s;
    }

    void emptyDatabase() {
        // Deleting the file and recreating the tables leaves an empty schema with no patients.
        ctx.deleteDatabase("MyClinic.db");
        SQLCode.crtTbls(ctx);
    }

    /** Opens the file as another app does (VIEW of a file: URI) and imports it with the button. */
    FileRecieve imp(Intent i) throws Exception {
        FileRecieve f = Robolectric.buildActivity(FileRecieve.class, i).setup().get();
        // The button starts the import, which finishes the screen when it is done.
        f.findViewById(R.id.btn).performClick();
        // Up to 400 rounds of 25 ms, about ten seconds: the sleep lets off-thread work progress
        // and the idle runs what it posts back.
        for (int t = 0; t < 400 && !f.isFinishing(); t++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(f.isFinishing());
        // The static r must read 1 after the import.
        assertEquals(Integer.valueOf(1), FileRecieve.r);
        return f;
    }

    FileRecieve view(String path) throws Exception {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
        // The manifest must route VIEW of a file URI to FileRecieve first, the way another app
        // opening the file would reach it.
        assertEquals(FileRecieve.class.getName(), ctx.getPackageManager().queryIntentActivities(i, 0).get(0).activityInfo.name);
        return imp(i);
    }

    int visit(String name) {
        Integer v = Vst.insrtVst(entTbl.insrtEnt(name, "42", ctx), "2024-01-02 10:00:00", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gd[0], 0, "70", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gd[1], 1, "2024-01-01 00:00:00", "", "", ctx);
        // The type 2 value goes through the Ltxt insert with a caption.
        VstGrpISIDsc.insrtVstGrpISIDscLtxt(v, gd[2], 2, "caption", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gd[3], 3, "a", "b", "c", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v, gd[4], 4, "2", "", "", ctx);
        // The type 5 value is inserted empty and then updated with long text.
        VstGrpISIDsc.updtVstGrpISIDsc_LTxt("long", VstGrpISIDsc.insrtVstGrpISIDsc(v, gd[5], 5, "", "", "", ctx), ctx);
        return v;
    }

    @Test
    public void visitFileImportsPatientVisitAndValuesAndReimportUpdates() throws Exception {
        String path = WrireReadXml.writeVstxml(ctx, visit("Ann"));
        String schema = q(ctx, SCHEMA), values = q(ctx, VALUES);
        emptyDatabase();
        FileRecieve f = view(path);
        // The screen's text announces a visit import.
        assertEquals(ctx.getString(R.string.Importing_visit), ((TextView) f.findViewById(R.id.txt)).getText().toString());
        assertEquals(schema, q(ctx, SCHEMA));
        assertEquals(values, q(ctx, VALUES));
        assertEquals("Ann 42 2024-01-02 10:00:00", q(ctx, "SELECT EntNm||' '||NID||' '||VstDt FROM Ent e JOIN Vst v ON e.EntID=v.EntID"));
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        // Overwrites values in place, so the second import has to write the exported ones back.
        db.execSQL("UPDATE VstGrpISIDsc SET VluT1='x' WHERE VluT1 IS NOT NULL AND VluT2 IS NULL");
        db.execSQL("UPDATE VstGrpISIDsc SET BlVl=0 WHERE BlVl IS NOT NULL");
        db.execSQL("UPDATE VstGrpISIDsc SET LTxt='x' WHERE LTxt IS NOT NULL");
        db.close();
        view(path);
        assertEquals(values, q(ctx, VALUES));
        // Still one patient, one visit, six values and six fields: the re-import updated rows
        // rather than adding them.
        assertEquals("1 1 6 6", q(ctx, "SELECT (SELECT COUNT(*) FROM Ent)||' '||(SELECT COUNT(*) FROM Vst)||' '||(SELECT COUNT(*) FROM VstGrpISIDsc)||' '||(SELECT COUNT(*) FROM GrpIsIDsc)"));
    }

    @Test
    public void importEndsWhenTheScreenIsDestroyedMeanwhile() throws Exception {
        String path = WrireReadXml.writeVstxml(ctx, visit("Ann"));
        String values = q(ctx, VALUES);
        emptyDatabase();
        // A pipe holds the import's read until the screen is gone, as when it is rotated meanwhile.
        File p = new File(new File(path).getParent(), "AJCLINIC-Case-pipe.xml");
        // mkfifo must exist on the host and exit with 0.
        assertEquals(0, new ProcessBuilder("mkfifo", p.getPath()).start().waitFor());
        ActivityController<FileRecieve> c = Robolectric.buildActivity(FileRecieve.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(p))).setup();
        // Threads alive before the click; the ones that appear after it are the import's workers.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        c.get().findViewById(R.id.btn).performClick();
        Set<Thread> t = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        t.removeAll(before);
        // The screen is destroyed while the worker is still blocked reading the pipe.
        c.pause().stop().destroy();
        // Opening the pipe for writing and copying the export into it releases the blocked read.
        FileOutputStream o = new FileOutputStream(p);
        Files.copy(new File(path).toPath(), o);
        o.close();
        // Each new thread gets up to 20 seconds to end.
        for (Thread x : t) x.join(20000);
        assertTrue(c.get().isFinishing());
        // The values still reach the database although the screen is gone.
        assertEquals(values, q(ctx, VALUES));
    }

    @Test
    public void patientFileImportsThePatientWithoutAVisit() throws Exception {
        int e = entTbl.insrtEnt("Bob", "7", ctx);
        // Province, marital state and gender are set so the patient file carries more than the
        // name and NID.
        entTbl.UpdtEnt_PrvID(Provicy.insrtProvicy("North", ctx), e, ctx);
        entTbl.UpdtEnt_MrtlM0S1D2W3(2, e, ctx);
        entTbl.UpdtEnt_Gndr(1, e, ctx);
        String path = WrireReadXml.writeEntxml(ctx, e);
        emptyDatabase();
        view(path);
        assertEquals("Bob 7 North 2 1", q(ctx, "SELECT EntNm||' '||NID||' '||Provicy||' '||MrtlM0S1D2W3||' '||Gndr FROM Ent e JOIN Provicy p ON e.PrvID=p.ProvID"));
        // A patient file brings in no visit.
        assertEquals("0", q(ctx, "SELECT COUNT(*) FROM Vst"));
    }

    @Test
    public void schemaExportReadsBackIntoAnEmptyDatabase() throws Exception {
        Activity a = Robolectric.buildActivity(PageCtgry.class).setup().get();
        a.findViewById(R.id.imgShr).performClick();
        // The share chooser wraps the SEND intent, whose stream path is the exported schema file.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String path = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        String schema = q(ctx, SCHEMA);
        // The type 4 field carries its three labels.
        assertTrue(schema.contains("D4/4/YesNoMaybe"));
        emptyDatabase();
        view(path);
        assertEquals(schema, q(ctx, SCHEMA));
        // A second import of the same file leaves the schema string unchanged and adds no values.
        view(path);
        assertEquals(schema, q(ctx, SCHEMA));
        assertEquals("0", q(ctx, "SELECT COUNT(*) FROM VstGrpISIDsc"));
    }

    @Test
    public void bundledSchemaFromTheHelpDialog() throws Exception {
        emptyDatabase();
        Activity a = Robolectric.buildActivity(PageCtgry.class).setup().get();
        // Opens the help dialog; its imge view starts the import screen for the bundled schema.
        SQLCode.Gethlpchoic(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.imge).performClick();
        imp(shadowOf(a).getNextStartedActivity());
        String schema = q(ctx, SCHEMA);
        // The bundled schema has fields of types 0 to 4 and a type 4 field labelled Yes then No.
        for (int t = 0; t < 5; t++) assertTrue(schema, schema.contains("/" + t + "/"));
        assertTrue(schema, schema.contains("/4/YesNo"));
    }

    @Test
    public void importStopsCleanlyAtTheFreeCaps() throws Exception {
        String path = WrireReadXml.writeVstxml(ctx, visit("Ann"));
        // Exports the schema along with the visit fixture before the limits are reached.
        String schema = WrireReadXml.writeAJxml(ctx, 0, "", "", "", "", "");
        // Adds 19 patients to reach 20, then 62 categories to reach 63.
        for (int i = 1; i < 20; i++) entTbl.insrtEnt("p" + i, "", ctx);
        for (int i = 1; i < 63; i++) Catigory.insrtCatigory("c" + i, ctx);
        SQLiteDatabase db = ctx.openOrCreateDatabase("MyClinic.db", 0, null);
        // Renaming Ann and Cardio makes the imported ones count as new, so the imports must try to
        // add them past the limits; deleting the values shows whether any get imported.
        db.execSQL("UPDATE Ent SET EntNm='Eve' WHERE EntNm='Ann'");
        db.execSQL("UPDATE Catigory SET Catgry='Neuro' WHERE Catgry='Cardio'");
        db.execSQL("DELETE FROM VstGrpISIDsc");
        db.close();
        view(path);
        // The patient is refused at 20, and none of its values are stored.
        assertEquals("20 0", q(ctx, "SELECT (SELECT COUNT(*) FROM Ent)||' '||(SELECT COUNT(*) FROM VstGrpISIDsc)"));
        view(schema);
        // The schema import adds no 64th category, and Cardio stays absent.
        assertEquals("63 0", q(ctx, "SELECT (SELECT COUNT(*) FROM Catigory)||' '||(SELECT COUNT(*) FROM Catigory WHERE Catgry='Cardio')"));
    }
}
