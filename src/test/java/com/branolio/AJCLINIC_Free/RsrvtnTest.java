/*
 * Checks that renaming a reservation shift to a name another shift already holds leaves it
 * unchanged, while an unused name is applied.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shifts of the reservations. */
@RunWith(RobolectricTestRunner.class)
public class RsrvtnTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SQLCode.crtTbls(ctx);
    }

    @Test
    public void shiftRenameOntoATakenNameIsRefused() {
        int a = Rsrvtn.insshift("Morning", "08:00", "12:00", 15, ctx);
        int b = Rsrvtn.insshift("Evening", "16:00", "20:00", 15, ctx);
        // `GetshftID` looks a shift up by name and returns the id `insshift` gave it.
        assertEquals(a, (int) Rsrvtn.GetshftID("Morning", ctx));

        // "Morning" belongs to `a`, so `b` keeps "Evening".
        Rsrvtn.updtshift_shftNm(b, "Morning", ctx);
        assertEquals("Evening", Rsrvtn.GetshftNm(b, ctx));
        // "Night" is unused, so this rename is stored.
        Rsrvtn.updtshift_shftNm(b, "Night", ctx);
        assertEquals("Night", Rsrvtn.GetshftNm(b, ctx));
    }
}
