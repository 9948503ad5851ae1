package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each drawChart constructor draws its data into a picture file and opens it in a viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawChartTest {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /** The picture of the last ACTION_VIEW the chart started (getNextStartedActivity gives the latest). */
    Bitmap opened() throws Exception {
        Intent last = shadowOf(act).getNextStartedActivity();
        assertNotNull("no viewer started", last);
        assertEquals(Intent.ACTION_VIEW, last.getAction());
        assertEquals("image/*", last.getType());
        byte[] b = Files.readAllBytes(Paths.get(last.getData().getPath()));
        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
        assertNotNull(bm);
        return bm;
    }

    static boolean dark(Bitmap bm, int x, int y) {
        int p = bm.getPixel(x, y);
        return ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff) < 600;
    }

    static ArrayList<Float> fl(Float... v) {
        return new ArrayList<Float>(Arrays.asList(v));
    }

    /** Bars of 100 and 50 (scale 5 px per unit, base line 620, bars 297-524 and 751-978). */
    static void assertBars(Bitmap bm) {
        assertTrue(dark(bm, 410, 300));  // inside the bar of 100 (top 120)
        assertTrue(dark(bm, 860, 500));  // inside the bar of 50 (top 370)
        assertTrue(!dark(bm, 860, 300)); // above the bar of 50
        assertTrue(!dark(bm, 410, 100));
    }

    @Test
    public void barChartWithValueTicksUnderTheAxis() throws Exception {
        new drawChart(fl(100f, 50f), fl(10f, 20f), act, 0, "T");
        Bitmap bm = opened();
        assertBars(bm);
        int under = 0, over = 0;
        for (int x = 60; x < 600; x++) {
            for (int y = 628; y < 645; y++) if (dark(bm, x, y)) under++;
            for (int y = 300; y < 600; y++) if (x > 75 && x < 290 && dark(bm, x, y)) over++;
        }
        assertTrue("tick labels under the axis", under > 0);
        assertEquals("no labels climbing above the axis", 0, over);
    }

    @Test
    public void barChartWithLegend() throws Exception {
        new drawChart(fl(100f, 50f), new ArrayList<String>(Arrays.asList("a", "b")), act, 0, 0, "T");
        assertBars(opened());
    }

    @Test
    public void severalSeriesAsJoinedPoints() throws Exception {
        ArrayList<ArrayList<Float>> v = new ArrayList<ArrayList<Float>>(), s = new ArrayList<ArrayList<Float>>();
        v.add(fl(100f, 50f));
        v.add(fl(20f, 80f));
        s.add(fl(1f, 2f));
        s.add(fl(1f, 2f));
        new drawChart(v, s, act, "T");
        Bitmap bm = opened();
        assertTrue(dark(bm, 299, 122)); // series 1, point of 100
        assertTrue(dark(bm, 753, 372)); // series 1, point of 50
        assertTrue(dark(bm, 299, 522)); // series 2, point of 20
        assertTrue(dark(bm, 753, 222)); // series 2, point of 80
        assertTrue(!dark(bm, 526, 400));
    }
}
