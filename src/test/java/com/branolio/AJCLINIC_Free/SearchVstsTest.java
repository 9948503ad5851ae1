/*
 * Checks that visit searches follow stored report conditions: SQL fragments saved per report id
 * and applied by SearchVsts.getSrchRslt, where report id 0 keeps a condition set of its own that
 * does not mix with other reports.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stored report conditions select the visits. */
@RunWith(RobolectricTestRunner.class)
public class SearchVstsTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SQLCode.crtTbls(ctx);
    }

    List<Integer> found(int rprtID) {
        // Collects the first column of each result row, read as visit ids, in cursor order.
        List<Integer> l = new ArrayList<Integer>();
        Cursor c = SearchVsts.getSrchRslt(rprtID, ctx);
        while (c.moveToNext()) l.add(c.getInt(0));
        c.close();
        return l;
    }

    @Test
    public void reportConditionsSelectTheVisits() {
        int ent = entTbl.insrtEnt("p", "n", ctx);
        int v1 = Vst.insrtVst(ent, "2024-01-01 10:00:00", ctx);
        int v2 = Vst.insrtVst(ent, "2024-02-01 10:00:00", ctx);
        int dsc = Dscrptn.insrtDscrptn("bp", ctx);
        // The field link sits under sub-item 0; only the description and the stored values matter
        // to the search.
        int g = Dscrptn.insrtGrpIsIDsc(dsc, 0, 0, ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v1, g, 0, "high", "", "", ctx);
        VstGrpISIDsc.insrtVstGrpISIDsc(v2, g, 0, "low", "", "", ctx);

        int rp = SearchVsts.insrtRprt("r", ctx);
        assertEquals(SearchVsts.insrtRpDsc(dsc, rp, ctx), SearchVsts.GetRpDscID(dsc, rp, ctx));
        // The condition is raw SQL text starting with and and naming vdsc.VluT1, so only v1, whose
        // value is high, matches.
        SearchVsts.insrtCndtn(" and vdsc.VluT1 = 'high'", rp, "bp is high", ctx);
        assertEquals(Arrays.asList(v1), found(rp));

        // a condition stored for no report
        String low = " and vdsc.VluT1 = 'low'";
        int cn = SearchVsts.insrtCndtn(low, 0, "bp is low", ctx);
        // Report 0 now holds exactly this one condition, and its id is found again by text and
        // report.
        assertEquals(1, (int) SearchVsts.GetCntCndtnOfRp(0, ctx));
        assertEquals(cn, (int) SearchVsts.GetCndtnID(low, 0, ctx));
        assertEquals(Arrays.asList(v2), found(0));
        // The condition stored under report 0 does not leak into rp's search.
        assertEquals(Arrays.asList(v1), found(rp)); // the report keeps its own condition
    }
}
