/*
 * Runs the album list screen Act_Main on PNG files written into a temporary storage root. It
 * drives the screen through its real views, popup menu and dialogs, then reads back rows, started
 * intents and saved preferences. setUp resets the static lists, dirty flags and interstitial
 * state, writes Camera with two files and Screenshots with one, and only then points AppHost at
 * the root. open builds and starts the activity and waits for the rows. The permission tests deny
 * storage first and answer the request by hand through onRequestPermissionsResult.
 */
package com.dordevo;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.Activity.Act_Main;
import com.dordevo.Activity.Act_Settings;
import com.dordevo.Utility.CustomCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AnalyticsEvents;
import app.ads.InterstitialManager;
import app.ui.PrefsHelper;

/** The album list (Act_Main): each job driven through the real views, on files put in the emulated storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {
    /**
     * Both storage permissions are always denied, granted and reported together.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * A fresh root for each test, made the device storage by AppHost.useStorage.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Kept so tests can pause, resume and rotate the running screen.
     */
    private ActivityController<Act_Main> controller;
    private Act_Main main;

    @Before
    public void setUp() throws Exception {
        Act_Main.albums = new ArrayList<>();
        Act_Main.mediaList.clear();
        PrefsHelper.mediaDirty = PrefsHelper.mediaDirtyExternal = PrefsHelper.albumsDirty = false;
        AnalyticsEvents.interstitialMainAct = 0;
        InterstitialManager.ready = false;
        file("Camera/a.png", 1000);
        file("Camera/b.png", 1100);
        file("Screenshots/c.png", 2000);
        AppHost.useStorage(storage.getRoot());
    }

    @After
    public void tearDown() {
        // Night mode is process-wide in AppCompatDelegate, so the dark-mode test's change is
        // undone here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Glide.tearDown();
    }

    /**
     * Writes a real 8x8 PNG so thumbnails can decode, and sets the modified time from seconds;
     * these times order the albums, newest first by default.
     */
    private File file(String name, long seconds) throws Exception {
        File file = new File(storage.getRoot(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(seconds * 1000);
        return file;
    }

    /**
     * setup runs create, start and resume; the wait ends when the list has bound exactly rows
     * children, 0 when permission is refused.
     */
    private void open(int rows) {
        controller = Robolectric.buildActivity(Act_Main.class).setup();
        main = controller.get();
        assertTrue(AppHost.idleUntil(() -> main.binding.recyclerView.getChildCount() == rows));
    }

    /**
     * visibleTexts collects the text shown in each row, such as the album name followed by "N
     * Items".
     */
    private List<String> rows() {
        return AppHost.visibleTexts(main.binding.recyclerView);
    }

    /**
     * The bottom bar opens a popup menu, and the item is fired by its id as if tapped; the ids
     * used here are 0, 1, 5, 6 and 7.
     */
    private void menu(int id) {
        main.binding.bottomBar.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    }

    /**
     * With storage denied before start, the screen asks with request code 1011 and shows nothing;
     * reporting both permissions as denied brings up the refusal dialog, which is returned still
     * showing.
     */
    private Dialog permissionRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        open(0);
        assertEquals(1011, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1011, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void refusedPermissionAllowAsksAgainAndGrantLoadsList() {
        // With the rationale flag set, Allow asks for the permission again instead of opening
        // settings.
        for (String permission : STORAGE) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        Dialog dialog = permissionRefused();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();

        dialog.findViewById(R.id.btn_allow).performClick();

        assertFalse(dialog.isShowing());
        // A new request object shows that a second request went out.
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertEquals(0, main.binding.recyclerView.getChildCount());
        // A media change while access is refused still marks the external list dirty, but the
        // resume after it starts no load, so loadTask stays null.
        main.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        assertTrue(AppHost.idleUntil(() -> PrefsHelper.mediaDirtyExternal));
        controller.pause().resume();
        assertNull(main.loadTask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Once access is granted and reported, the list loads and shows the two albums.
        main.onRequestPermissionsResult(1011, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(AppHost.idleUntil(() -> main.binding.recyclerView.getChildCount() == 2));
    }

    @Test
    public void loadCancelledByPauseRunsAgainOnResume() {
        // The paused executor holds the background load, so pause and resume both happen before it
        // has run.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(Act_Main.class).setup();
        main = controller.get();
        controller.pause().resume();
        // Running the held tasks afterwards must still fill the list, so a load cancelled by pause
        // is started again by resume.
        background.runAll();
        assertTrue(AppHost.idleUntil(() -> main.binding.recyclerView.getChildCount() == 2));
    }

    @Test
    public void refusedPermissionAllowOpensAppSettingsAndDenyCloses() {
        // Without the rationale flag, Allow opens this app's details page in system settings,
        // started for a result with request code 1011.
        permissionRefused().findViewById(R.id.btn_allow).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.dordevo", settings.intent.getDataString());
        assertEquals(1011, settings.requestCode);
        // Coming back from settings with result 0 and still no permission shows the dialog again,
        // and Deny then finishes the screen.
        shadowOf(main).receiveResult(settings.intent, 0, null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_deny).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void albumRowsShowCoverTagsAndTapOpensAlbum() throws Exception {
        // Gifs (3000 s) and Movies (4000 s) are newer than Screenshots (2000 s) and Camera (newest
        // file 1100 s), which gives the row order checked below.
        file("Gifs/g.gif", 3000);
        file("Movies/m.mp4", 4000);
        open(4);

        // The Gifs row starts with a "GIF" tag text, the Movies row at index 0 shows an image tag
        // instead, and Camera's PNG row shows neither.
        assertEquals(Arrays.asList("Movies", "1 Items", "GIF", "Gifs", "1 Items", "Screenshots", "1 Items", "Camera", "2 Items"), rows());
        View video = main.binding.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_media_tag).getVisibility());
        assertEquals(View.GONE, main.binding.recyclerView.getChildAt(3).findViewById(R.id.img_media_tag).getVisibility());
        ImageView cover = main.binding.recyclerView.getChildAt(3).findViewById(R.id.thumbnail);
        // The cover loads asynchronously, so the wait ends once Camera's thumbnail has a drawable.
        assertTrue(AppHost.idleUntil(() -> cover.getDrawable() != null));

        // Tapping Camera opens Act_AlbumMedia with the album's name and path and with all_media
        // false.
        main.binding.recyclerView.getChildAt(3).performClick();

        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_AlbumMedia.class.getName(), album.getComponent().getClassName());
        assertEquals("Camera", album.getStringExtra("album_name"));
        assertEquals(new File(storage.getRoot(), "Camera").getPath(), album.getStringExtra("album_path"));
        assertFalse(album.getBooleanExtra("all_media", true));
    }

    @Test
    public void sortDialogPreselectsSavedTypeAndOkResortsList() {
        open(2);
        // Screenshots (2000 s) lists before Camera (1100 s) at first.
        assertEquals(Arrays.asList("Screenshots", "1 Items", "Camera", "2 Items"), rows());

        // Menu 5 opens the sort dialog, which preselects the saved key and order: size and
        // descending here.
        menu(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.sort_size)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.order_desending)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.sort_count)).performClick();
        ((RadioButton) dialog.findViewById(R.id.order_ascending)).performClick();
        // OK saves the choice and resorts the list; count with ascending stores 1 in
        // alb_sort_type, and Camera then lists before Screenshots.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(() -> !dialog.isShowing()));

        assertEquals(1, PrefsHelper.getIntPref(main, "alb_sort_type", 0));
        assertTrue(AppHost.idleUntil(() -> rows().equals(Arrays.asList("Camera", "2 Items", "Screenshots", "1 Items"))));
    }

    @Test
    public void viewTypeDialogSwitchesToGridAndPinchAddsColumn() {
        open(2);
        // Menu 1 opens the view type dialog, which starts on list.
        menu(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.type_list)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.type_grid)).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(() -> !dialog.isShowing()));

        // Grid stores 2 in alb_view_type, and the rows are rebuilt as CustomCardView cards in a
        // two-column grid.
        assertEquals(2, PrefsHelper.getIntPref(main, "alb_view_type", 0));
        assertTrue(AppHost.idleUntil(() -> main.binding.recyclerView.getChildAt(0).findViewById(R.id.card_view) instanceof CustomCardView));
        GridLayoutManager grid = (GridLayoutManager) main.binding.recyclerView.getLayoutManager();
        assertEquals(2, grid.getSpanCount());

        // Bringing two fingers from 700 px to 250 px apart is a pinch in, which adds a column: 2
        // becomes 3 and is saved as the portrait span count.
        pinch(700, 250);

        assertEquals(3, grid.getSpanCount());
        assertEquals(3, PrefsHelper.getIntPref(main, "alb_spancount_port", 0));
    }

    private void pinch(float from, float to) {
        // The second finger's index, 1, goes into the action's pointer-index bits for its down and
        // up events.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 1, from);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, 2, from);
        // Five moves close the gap in equal steps: 610, 520, 430, 340 and 250 px.
        for (int k = 1; k <= 5; k++) {
            touch(MotionEvent.ACTION_MOVE, 2, from + (to - from) * k / 5);
        }
        touch(MotionEvent.ACTION_POINTER_UP | second, 2, to);
        touch(MotionEvent.ACTION_UP, 1, to);
    }

    /** A touch event with the pointers placed vertically around the list's middle, span px apart. */
    private void touch(int action, int count, float span) {
        long time = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 360;
            // Finger 0 sits span/2 above y = 640 and finger 1 span/2 below it, so they are span
            // apart; for 700 they are at y = 290 and 990.
            at[i].y = 640 + (i == 0 ? -span : span) / 2;
        }
        // With a count of 1 only finger 0 is sent, as for ACTION_DOWN and ACTION_UP.
        main.binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void menuOpensAllMediaAndDarkModeBelowApi29() {
        open(2);
        // Menu 7 opens Act_AlbumMedia with all_media true.
        menu(7);
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_AlbumMedia.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getBooleanExtra("all_media", false));

        int sdk = Build.VERSION.SDK_INT;
        // Faked at 28 only around the click, since the menu action depends on the level; the
        // finally restores it even if the click fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            menu(0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Below level 29 the item turns night mode on and stores 2 as darkmode_type.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, PrefsHelper.getIntPref(main, "darkmode_type", 0));
    }

    @Test
    public void backOpensExitDialogWhoseCardsCloseOrExit() {
        open(2);
        // Back opens the exit dialog instead of closing the screen; its cancel card closes the
        // dialog and the screen stays.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btncancle).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After rotating to landscape, Back shows the same dialog object again, now with its ads
        // card gone, and the exit card finishes the screen.
        controller.configurationChange(land);
        main.onBackPressed();
        assertTrue(exit.isShowing());
        assertEquals(View.GONE, exit.findViewById(R.id.card_ads).getVisibility());
        exit.findViewById(R.id.btnexit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storageChangeReloadsAndFolderSizeSwitchRefreshesRows() throws Exception {
        open(2);
        // d.png in Screenshots is newer than c.png, so Screenshots then holds two items.
        File added = file("Screenshots/d.png", 2100);
        // The media change only marks the list dirty; the reload waits for the next resume.
        main.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        assertTrue(AppHost.idleUntil(() -> PrefsHelper.mediaDirty));
        controller.pause().resume();
        // After the resume both albums read "2 Items" and no row reads "1 Items".
        assertTrue(AppHost.idleUntil(() -> rows().contains("2 Items") && !rows().contains("1 Items")));

        // Menu 6 opens Act_Settings; once its folder-size switch is flipped, the next resume
        // redraws rows with each album's byte total.
        menu(6);
        Activity settings = AppHost.follow(main);
        assertTrue(settings instanceof Act_Settings);
        settings.findViewById(R.id.sw_folder_size).performClick();
        controller.pause().resume();

        // The Screenshots total is the byte length of c.png plus d.png, shown as "2 Items (N B) "
        // with a trailing space.
        long size = added.length() + new File(storage.getRoot(), "Screenshots/c.png").length();
        assertTrue(AppHost.idleUntil(() -> rows().contains("2 Items (" + size + " B) ")));
    }
}
