/*
 * Drives the collage editor from the album screen. setUp writes three PNGs and a PNG named
 * clip.mp4, then opens the album on them. It marks every media item except "unpicked" and picks
 * the Collage entry (id 6) from the selection menu, then follows the started intent into
 * CollageEditActivity. Tests read the layers of the current collage, and they tap a layer's cell
 * to open the crop dialog. There, OK replaces the layer's bitmap and Cancel leaves it.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.CollageEditor.CollageEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

import app.data.Event;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

/** The collage editor, opened from the album screen's "Collage" entry on picked image files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private CollageEditActivity editor;

    @Before
    public void setUp() throws Exception {
        // The load list and refresh flags are static, so they are reset before this album loads.
        AlbumMediaLoadTask.items.clear();
        PrefsHelper.refreshNeeded = false;
        PrefsHelper.mediaDirty = false;
        File camera = storage.newFolder("Camera");
        // Each image has a different size, so a layer can be matched to its file by bitmap size
        // alone.
        png(new File(camera, "wide.png"), 200, 150);
        png(new File(camera, "tall.png"), 120, 300);
        png(new File(camera, "unpicked.png"), 60, 60);
        png(new File(camera, "clip.mp4"), 80, 80); // a picked video: its bytes would decode, it must not become a layer
        // This comes after the files are written, because useStorage scans them once.
        AppHost.useStorage(storage.getRoot());

        Act_AlbumMedia album = (Act_AlbumMedia) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Act_AlbumMedia.class)
                .putExtra("album_name", "Camera").putExtra("album_path", camera.getPath()).putExtra("all_media", false));
        // The load is asynchronous; the test waits until all four media rows exist, ignoring
        // headers.
        assertTrue(AppHost.idleUntil(() -> AlbumMediaLoadTask.items.stream().filter(e -> !e.isHeader).count() == 4));
        for (Event item : AlbumMediaLoadTask.items) {
            // Selection is set directly on the loaded items instead of through taps; headers and
            // unpicked.png stay unchecked.
            item.isChecked = !item.isHeader && !item.name.startsWith("unpicked");
        }
        album.binding.sortBar.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(6).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(6));
        // follow launches the intent the album started for Collage, giving the editor activity.
        editor = (CollageEditActivity) AppHost.follow(album);
        // Idling lets the editor run whatever it posted while building its layers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static void png(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private CollageEditActivity.Layer[] layers() {
        // Only the layers of the collage at currentCollage are read.
        return editor.collageCanvas.collages.get(editor.collageCanvas.currentCollage).layers;
    }

    /** Taps the middle of the layer's cell and returns the crop dialog it opens on the layer's image. */
    private AlertDialog tap(int index) {
        // cellOf gives the cell rectangle for this index out of the current layer count; the touch
        // lands at its centre.
        RectF cell = editor.collageCanvas.cellOf(index, layers().length);
        editor.collageCanvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        Bitmap image = layers()[index].image;
        // The crop view opens on the whole layer image, from (0,0) to its full width and height.
        assertEquals(new Rect(0, 0, image.getWidth(), image.getHeight()), editor.cropView.getWholeImageRect());
        return dialog;
    }

    @Test
    public void pickedImagesBecomeTheLayers() {
        assertEquals(2, layers().length);
        for (CollageEditActivity.Layer layer : layers()) {
            String size = layer.image.getWidth() + "x" + layer.image.getHeight();
            // Layers keep their source pixel sizes, 200×150 and 120×300, with no scaling.
            assertEquals(layer.source, layer.source.endsWith("wide.png") ? "200x150" : "120x300", size);
        }
    }

    @Test
    public void cropOkReplacesTheLayerAndCancelKeepsIt() {
        AlertDialog dialog = tap(0);
        String source = layers()[0].source;
        // The crop rectangle (10,20)–(110,100) is 100 wide and 80 high, which OK turns into the
        // layer's new bitmap size.
        editor.cropView.setCropRect(new Rect(10, 20, 110, 100));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, layers()[0].image.getWidth());
        assertEquals(80, layers()[0].image.getHeight());
        // Cropping replaces only the bitmap; the layer keeps its source path.
        assertEquals(source, layers()[0].source);
        assertTrue(!dialog.isShowing());

        Bitmap before = layers()[1].image;
        dialog = tap(1);
        editor.cropView.setCropRect(new Rect(0, 0, 50, 50));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the very same Bitmap instance in place, not a copy.
        assertSame(before, layers()[1].image);
        assertTrue(!dialog.isShowing());
    }
}
