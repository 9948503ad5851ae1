/*
 * Finds the package's launcher activity through the package manager and builds it with the same
 * intent that matched, so it starts as it would from a home screen. It then drains the main
 * looper, renders the window's decor view into a bitmap, writes that bitmap as a PNG, and walks
 * the view tree to print what is on screen.
 */
package com.branolio.AJCLINIC_Free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does, with Robolectric as the host: resolves the manifest's
 * launcher activity, builds and shows it, saves a screenshot to target/screenshot.png and prints
 * the texts on screen. Not part of the test run: `mvn -B -q test -Dtest=LaunchApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // get(0) takes the first match, and it throws IndexOutOfBoundsException when no launcher
        // activity resolves in this package.
        ResolveInfo ri = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(ctx, ri.activityInfo.name);
        // The resolved class name is loaded by reflection, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), main)
                .setup().visible().get();
        // Drains work posted during startup so that the drawing and the printed texts reflect the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        // The size comes from the laid-out decor view, and createBitmap throws if either dimension
        // is zero.
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + ri.activityInfo.name + "; screenshot: target/screenshot.png");
        print(d);
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped together with its whole
     * subtree.
     */
    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText(), h = ((TextView) v).getHint();
            // Empty text falls back to the hint in brackets, so an empty field with hint Name
            // prints [Name]; with no text and no hint nothing is printed.
            if (t.length() > 0) System.out.println(t);
            else if (h != null) System.out.println("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
