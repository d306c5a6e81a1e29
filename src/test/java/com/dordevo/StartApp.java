/*
 * Works as a manual runner rather than a check. It points the app at a chosen media folder,
 * launches the package's launcher intent and follows each activity that gets started until none is
 * left. It then lets the main looper run for about three seconds of wall-clock time, draws the
 * screen twice so Glide's cross-fade can finish, prints the activity's name, title and visible
 * texts, and writes a PNG of the decor view.
 */
package com.dordevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (see README): runs the app's launcher activity under Robolectric over a folder of media, prints what
 * the screen shows and saves a PNG of it. Run with -Dtest=StartApp -Dmedia=FOLDER [-Dpng=FILE]; it is not part of
 * the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dmedia, a folder named "media" relative to the working directory is used.
        File folder = new File(System.getProperty("media", "media")).getAbsoluteFile();
        assertTrue("no such folder: " + folder, folder.isDirectory());
        AppHost.useStorage(folder);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppHost.start(launch);
        // Each pass follows whatever the latest screen started, so a chain such as launcher to
        // main ends on the last activity, and the loop stops when follow returns null.
        for (Activity next = AppHost.follow(screen); next != null; next = AppHost.follow(screen)) {
            screen = next;
        }
        View root = screen.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 3000;
        // The predicate becomes true once three seconds have passed; the result is ignored because
        // the wait only gives loading time to run.
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
        // Glide cross-fades the covers in: draw once, let the fade run, then take the picture.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Advances the looper clock by one second so the cross-fade animation reaches its end
        // before the final draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        for (String text : AppHost.visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // At w360dp-h640dp xhdpi (density 2), a full-screen decor view gives a bitmap of about
        // 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent folder must already exist, or the FileOutputStream constructor throws.
        File png = new File(System.getProperty("png", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
