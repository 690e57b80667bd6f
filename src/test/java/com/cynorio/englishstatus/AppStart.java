/*
 * Drives the app under Robolectric from the splash screen to the page the splash opens, saving a
 * PNG of each. The second page comes from the intent the splash records, found with
 * JobsTest.waitForNext, so the page class is never named here.
 */
package com.cynorio.englishstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, not a test: run as {@code mvn -q test -Dtest=AppStart}. It launches the
 * splash, waits it out, opens the activity the splash started and writes a PNG of each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        save(splash, "1-splash");
        Intent next = JobsTest.waitForNext(splash);
        // The page class is read from the recorded intent, so the second file follows wherever the
        // splash leads, for example 2-CategoryPage.
        Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        save(Robolectric.buildActivity(page, next).setup().get(), "2-" + page.getSimpleName());
    }

    private static void save(Activity activity, String name) throws Exception {
        // Runs the main looper's queued work first, so layout and posted tasks finish before the
        // view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws when either
        // side is 0, so an activity that was never laid out fails here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and its result is ignored; a real
        // failure shows up when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screens/" + name + ".png");
    }
}
