package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;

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
}
