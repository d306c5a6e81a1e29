/*
 * Drives Copy to and Move to end to end on real files in a temporary storage root. setUp writes
 * two small files into Camera and one into Other. open then walks from the home screen into the
 * Camera album, checks both items and starts Act_CopyMove with an action extra. Each test then
 * taps an album row or the new-folder button and checks the files on disk. Static lists, the
 * target path and the dirty flags are reset first because they are static and are not rebuilt with
 * each test.
 */
package com.dordevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_CopyMove;
import com.dordevo.Activity.Act_Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import app.data.Event;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

/** Copy to / Move to on real files, started with the intent the album screen sends for its picked items. */
@RunWith(RobolectricTestRunner.class)
public class CopyMoveTest {
    /**
     * TemporaryFolder gives each test a fresh root, deleted afterwards, which AppHost uses as the
     * device storage.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Camera holds a.png (bytes 1,2,3) and b.png (bytes 4,5), the two items every test picks.
     */
    private File camera;
    /**
     * Other holds c.png and is the target album in the tests that tap an album.
     */
    private File other;

    @Before
    public void setUp() throws Exception {
        Act_Main.albums.clear();
        Act_Main.mediaList.clear();
        AlbumMediaLoadTask.items.clear();
        Act_CopyMove.targetPath = null;
        // The flags start false so that the copy test's check that they become true proves the
        // copy set them.
        PrefsHelper.mediaDirty = PrefsHelper.mediaDirtyExternal = PrefsHelper.albumsDirty = false;
        PrefsHelper.refreshNeeded = false;
        camera = storage.newFolder("Camera");
        other = storage.newFolder("Other");
        Files.write(new File(camera, "a.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(camera, "b.png").toPath(), new byte[]{4, 5});
        Files.write(new File(other, "c.png").toPath(), new byte[]{6});
        // Called only after the files are written; the albums are scanned later, when open starts
        // the home screen.
        AppHost.useStorage(storage.getRoot());
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down stops image loads from one test
        // running into the next.
        Glide.tearDown();
    }

    /** Opens the Camera album from the home screen, picks both its items and opens Copy / Move on them. */
    private Act_CopyMove open(int action) {
        Act_Main home = (Act_Main) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Act_Main.class));
        // Waits for both albums (Camera and Other) and their two bound rows, since the click below
        // needs a view holder at the album's position.
        assertTrue(AppHost.idleUntil(() -> Act_Main.albums.size() == 2 && home.binding.recyclerView.getChildCount() == 2));
        // albumIndex gives Camera's index in Act_Main.albums, which the adapter shows in the same
        // order.
        home.binding.recyclerView.findViewHolderForAdapterPosition(albumIndex(camera)).itemView.performClick();
        // follow returns the activity the click started, here the album screen.
        Activity album = AppHost.follow(home);
        // The album load fills AlbumMediaLoadTask.items with header rows and media, and only the
        // two media items are counted.
        assertTrue(AppHost.idleUntil(() -> AlbumMediaLoadTask.items.stream().filter(e -> !e.isHeader).count() == 2));
        // Checks every media item and unchecks every header, which is the selection Act_CopyMove
        // acts on; action 0 opens Copy to and 1 opens Move to in these tests.
        for (Event item : AlbumMediaLoadTask.items) {
            item.isChecked = !item.isHeader;
        }
        return (Act_CopyMove) AppHost.start(new Intent(album, Act_CopyMove.class).putExtra("action", action));
    }

    /**
     * Finds the album by comparing paths; an absent folder fails the test at once instead of
     * clicking position -1.
     */
    private int albumIndex(File folder) {
        for (int i = 0; i < Act_Main.albums.size(); i++) {
            if (folder.getPath().equals(Act_Main.albums.get(i).path)) {
                return i;
            }
        }
        throw new AssertionError("no album " + folder);
    }

    /**
     * The floating button opens the new-folder dialog, and the name is typed but not confirmed, so
     * callers choose which button to press.
     */
    private AlertDialog createFolderDialog(Act_CopyMove screen, String name) {
        screen.binding.fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_folder_name)).setText(name);
        return dialog;
    }

    /**
     * Idling the main looper runs what the button posted, so the dialog state and any toast are
     * settled before the asserts.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyToAnAlbumKeepsBothFiles() throws Exception {
        Act_CopyMove screen = open(0);
        // For action 0 emptyText carries the "Copy to" title.
        assertEquals("Copy to", screen.binding.emptyText.getText().toString());
        // Tapping Other copies a.png and b.png into it, and the screen then finishes.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(albumIndex(other)).itemView.performClick();
        assertTrue(AppHost.idleUntil(screen::isFinishing));
        for (String name : new String[]{"a.png", "b.png"}) {
            assertTrue(new File(camera, name).exists());
            // Compares byte for byte, so Other/a.png must hold 1,2,3 and Other/b.png 4,5, while
            // the sources stay in Camera.
            assertArrayEquals(Files.readAllBytes(new File(camera, name).toPath()), Files.readAllBytes(new File(other, name).toPath()));
        }
        assertTrue(PrefsHelper.mediaDirty && PrefsHelper.refreshNeeded);
        // After the copy no item in the shared list is left checked.
        assertTrue(AlbumMediaLoadTask.items.stream().noneMatch(e -> e.isChecked));
    }

    @Test
    public void moveToANewFolderLeavesOnlyTheTarget() {
        Act_CopyMove screen = open(1);
        // Confirming the dialog with "Trips" creates the folder and moves into it in one step; no
        // album tap follows.
        click(createFolderDialog(screen, "Trips"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.idleUntil(screen::isFinishing));
        // At the SDK level the test normally runs with, the new folder goes under Download in the
        // storage root.
        File trips = new File(storage.getRoot(), "Download/Trips");
        for (String name : new String[]{"a.png", "b.png"}) {
            assertTrue(new File(trips, name).exists());
            assertFalse(new File(camera, name).exists());
        }
    }

    @Test
    public void moveSkipsANameTheTargetHolds() throws Exception {
        // Other gets its own a.png, holding the single byte 9, before the move starts.
        Files.write(new File(other, "a.png").toPath(), new byte[]{9});
        Act_CopyMove screen = open(1);
        screen.binding.recyclerView.findViewHolderForAdapterPosition(albumIndex(other)).itemView.performClick();
        assertTrue(AppHost.idleUntil(screen::isFinishing));
        // The existing a.png keeps byte 9 and Camera/a.png stays, while b.png, whose name is free
        // in Other, is moved.
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(other, "a.png").toPath()));
        assertTrue(new File(camera, "a.png").exists());
        assertTrue(new File(other, "b.png").exists());
        assertFalse(new File(camera, "b.png").exists());
    }

    @Test
    public void createFolderDialogRefusesBadNamesAndCancels() throws Exception {
        Act_CopyMove screen = open(0);
        // Both an empty name and one of only spaces must set the error_folder_name error on the
        // field and leave the dialog open.
        for (String name : new String[]{"", "   "}) {
            AlertDialog dialog = createFolderDialog(screen, name);
            click(dialog, DialogInterface.BUTTON_POSITIVE);
            assertEquals(screen.getString(R.string.error_folder_name), ((EditText) dialog.findViewById(R.id.edt_folder_name)).getError());
            assertTrue(dialog.isShowing());
            // Dismissed by hand so the next createFolderDialog call opens a fresh dialog, which
            // getLatestAlertDialog then returns.
            dialog.dismiss();
        }
        // Below API 30 the folder goes under the storage root, where a plain file stands in its parent's place.
        Files.write(new File(storage.getRoot(), "blocked").toPath(), new byte[]{0});
        AlertDialog dialog = createFolderDialog(screen, "blocked/Trips");
        int sdk = Build.VERSION.SDK_INT;
        // Forced to 29 only around the click, so the folder is made under the root; the finally
        // puts the real level back even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            click(dialog, DialogInterface.BUTTON_POSITIVE);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // blocked/Trips cannot be created because blocked is a plain file, and the screen shows
        // the toast_error_folder_create text.
        assertEquals(screen.getString(R.string.toast_error_folder_create), ShadowToast.getTextOfLatestToast());

        dialog = createFolderDialog(screen, "Trips");
        // Cancel closes the dialog without creating Trips or finishing the screen, and both items
        // stay checked.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(new File(storage.getRoot(), "Download/Trips").exists());
        assertFalse(screen.isFinishing());
        assertTrue(AlbumMediaLoadTask.items.stream().filter(e -> !e.isHeader).allMatch(e -> e.isChecked));
    }
}
