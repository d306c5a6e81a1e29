/*
 * Builds a real media folder of five decodable 8×8 PNGs: three in Camera and two in Screenshots,
 * with Screenshots given the later modification time. It launches the app through its launcher
 * intent and takes the activity the launcher starts, which must be Act_Main. It then waits for
 * exactly two album rows and checks the visible texts in order, which proves both the date
 * ordering and the per-folder counts. Finally it waits until Glide has put a thumbnail into a row.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_Main;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The start: the launcher opens the album list, which shows the folders of real files in storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Fresh per test, so the only folders the app can find are the two created below.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @After
    public void tearDown() {
        // Resets Glide so a later test doesn't inherit its loaders or cache.
        Glide.tearDown();
    }

    @Test
    public void launcherOpensAlbumListOfStorageFolders() throws Exception {
        // Different file counts (3 and 2) let the asserted texts tell the two rows apart.
        for (String name : new String[]{"Camera/a.png", "Camera/b.png", "Camera/c.png", "Screenshots/d.png", "Screenshots/e.png"}) {
            File file = new File(storage.getRoot(), name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Real PNG bytes, produced under NATIVE graphics mode, so the thumbnail request
                // has something it can decode.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Screenshots holds the newest files, so the default order (date, descending) lists it first.
            file.setLastModified((name.startsWith("S") ? 2_000_000L : 1_000_000L) * 1000);
        }
        AppHost.useStorage(storage.getRoot());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        // Exactly one hop: the activity started by the launcher activity is the one expected to be
        // Act_Main.
        Activity main = AppHost.follow(AppHost.start(launch));

        assertTrue(main instanceof Act_Main);
        RecyclerView list = main.findViewById(R.id.recylerview);
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() == 2));
        // "More" is the first visible text, and each row then shows its name followed by its
        // count, with the newer Screenshots row first.
        assertEquals(Arrays.asList("More", "Screenshots", "2 Items", "Camera", "3 Items"),
                AppHost.visibleTexts(main.getWindow().getDecorView()));
        // Thumbnails load asynchronously, so this waits until the second bound row's ImageView has
        // a drawable.
        assertTrue(AppHost.idleUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null));
    }
}
