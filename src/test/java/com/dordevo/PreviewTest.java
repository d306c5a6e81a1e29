/*
 * Exercises the preview pager Act_Preview over four real files in one Camera album: a PNG, a
 * two-frame GIF, an SVG and a bare MP4 header. setUp writes the files with falling modified times,
 * starts Act_AlbumMedia on the folder and waits until AlbumMediaLoadTask.items holds them. open
 * then starts Act_Preview on a file path and waits for its adapter, which pages through those
 * shared items without the header rows. Pages are reached through adapter.cachedFragments. Taps,
 * drags and double taps are built from raw MotionEvents with explicit times, and the main looper
 * is advanced with idleFor so timed callbacks fire.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.Preview.Act_Preview;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.album.adapter.MediaAdapter;
import app.data.Event;
import app.media.AlbumMediaLoadTask;
import app.preview.MediaViewer;
import app.preview.PhotoPreviewFragment;
import app.preview.PreviewFragmentBase;
import app.ui.PrefsHelper;

/** The preview screen (Act_Preview) over real PNG, GIF, SVG and MP4 files of one album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreviewTest {
    /**
     * A fresh root for each test, made the device storage by AppHost.useStorage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the album screen can be paused and resumed after a delete.
     */
    private ActivityController<Act_AlbumMedia> album;

    @Before
    public void setUp() throws Exception {
        AlbumMediaLoadTask.items.clear();
        // fullScreen is static on Act_Preview, so a value left by a full-screen test would
        // otherwise carry into the next.
        Act_Preview.fullScreen = false;
        PrefsHelper.refreshNeeded = PrefsHelper.mediaDirty = false;
        File camera = tmp.newFolder("Camera");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // 1x1 GIF, two frames of 100 ms (palette black / white).
        String frame = "21f904000a0000002c000000000100010000";
        // hex turns the text into bytes, two digits per byte.
        byte[] gif = hex("47494638396101000100800000000000ffffff" + frame + "0202440100" + frame + "02024c01003b");
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='20' height='10'><rect width='20' height='10' fill='red'/></svg>";
        // ftyp + moov/mvhd (version 0) of a 30 s video: timescale 1000, duration 30000.
        byte[] mp4 = ByteBuffer.allocate(52).putInt(16).put("ftypisom".getBytes()).putInt(0)
                .putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(30000).array();
        // The MP4 buffer is 52 bytes: a 16-byte ftyp box (size, type, brand, one int) followed by
        // a 36-byte moov box whose 8-byte header wraps a 28-byte mvhd.
        byte[][] data = {png.toByteArray(), gif, svg.getBytes(), mp4};
        String[] names = {"a.png", "b.gif", "c.svg", "d.mp4"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(camera, names[i]);
            Files.write(file.toPath(), data[i]);
            // Each file is 60 s older than the one before, so the album lists them as a, b, c, d
            // and the preview pages are 0 to 3 in that order.
            file.setLastModified(1_700_000_000_000L - i * 60_000L); // newest first: a, b, c, d
        }
        AppHost.useStorage(tmp.getRoot());
        // The album screen loads AlbumMediaLoadTask.items, which the preview pages through.
        album = Robolectric.buildActivity(Act_AlbumMedia.class, new Intent(app, Act_AlbumMedia.class)
                .putExtra("album_path", camera.getPath()).putExtra("album_name", "Camera")).setup();
        // Waiting for d.mp4, the last item, means the whole album is in the shared list.
        assertTrue(AppHost.idleUntil(() -> item("d.mp4") != null));
    }

    @After
    public void tearDown() {
        // Resets the SDK level to 35 after any test that faked a lower one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        Glide.tearDown();
    }

    @Test
    public void tapOnAlbumTileOpensPagerAtItemAndPagesChangeTitle() {
        // This index into items counts header rows, and it is also the grid's adapter position.
        int position = AlbumMediaLoadTask.items.indexOf(item("c.svg"));
        RecyclerView grid = album.get().binding.recyclerView;
        assertTrue(AppHost.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null));
        ((MediaAdapter.MediaHolder) grid.findViewHolderForAdapterPosition(position)).binding.squareImage.performClick();
        Act_Preview preview = (Act_Preview) AppHost.follow(album.get());
        assertTrue(AppHost.idleUntil(() -> preview.adapter != null));
        assertEquals(4, preview.adapter.getCount()); // header rows left out
        // In the pager, c.svg is at 2, its position among media only.
        assertEquals(2, preview.binding.pager.getCurrentItem());
        assertEquals("c.svg", preview.titleView.getText().toString());
        assertEquals(View.GONE, ((PhotoPreviewFragment) page(preview, 2)).binding.controlsRow.getVisibility()); // tap_to_change off
        // Page 3 already exists as the neighbour of page 2, so the video page can be held before
        // the pager reaches it.
        MediaViewer video = (MediaViewer) page(preview, 3);
        preview.showNext();
        assertEquals("d.mp4", preview.titleView.getText().toString());
        // The video page is marked visible when the pager lands on it, and not visible once the
        // pager has moved two pages back.
        assertTrue(video.visible);
        preview.showPrevious();
        preview.showPrevious();
        assertFalse(video.visible);
        assertEquals(1, preview.binding.pager.getCurrentItem());
        assertEquals("b.gif", preview.titleView.getText().toString());
        // Pages beyond the pager's neighbours are destroyed and leave cachedFragments.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), preview.adapter.cachedFragments.keySet());
    }

    @Test
    public void photoPagesShowPngGifSvgAndTapsToggleFullScreenAndChangePage() {
        // tap_to_change shows the next and previous controls on photo pages.
        PrefsHelper.putBooleanPref(app, "tap_to_change", true);
        Act_Preview preview = open("a.png");
        PhotoPreviewFragment png = (PhotoPreviewFragment) page(preview, 0);
        // The PNG decodes to a BitmapDrawable; a tap turns full screen on and hides the top bar,
        // and a second tap brings the bar back.
        assertTrue(AppHost.idleUntil(() -> png.binding.gestureImage.getDrawable() instanceof BitmapDrawable));
        png.binding.gestureImage.performClick();
        assertTrue(Act_Preview.fullScreen);
        assertEquals(View.GONE, preview.topBar.getVisibility());
        png.binding.gestureImage.performClick();
        assertFalse(Act_Preview.fullScreen);
        assertEquals(View.VISIBLE, preview.topBar.getVisibility());

        assertEquals(View.VISIBLE, png.binding.controlsRow.getVisibility());
        // controlsRow is the next-page control, so a tap moves to b.gif.
        png.binding.controlsRow.performClick(); // next_page
        assertEquals("b.gif", preview.titleView.getText().toString());
        PhotoPreviewFragment gif = (PhotoPreviewFragment) page(preview, 1);
        // A GIF is shown in gifView inside gestureFrame with gestureImage hidden, and a tap there
        // also turns full screen on.
        assertTrue(AppHost.idleUntil(() -> gif.binding.gifView.getDrawable() != null));
        assertEquals(View.GONE, gif.binding.gestureImage.getVisibility());
        assertEquals(View.VISIBLE, gif.binding.gestureFrame.getVisibility());
        gif.binding.gifView.performClick();
        assertTrue(Act_Preview.fullScreen);

        preview.showNext();
        PhotoPreviewFragment svg = (PhotoPreviewFragment) page(preview, 2);
        // The SVG is drawn as a PictureDrawable, and its footerRow is the previous-page control.
        assertTrue(AppHost.idleUntil(() -> svg.binding.gestureImage.getDrawable() instanceof PictureDrawable));
        svg.binding.footerRow.performClick(); // previous_page
        assertEquals("b.gif", preview.titleView.getText().toString());
    }

    @Test
    public void videoPagePlaysShowsTimesSeeksTogglesAndDragsChangeVolumeAndBrightness() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5 so that one step up shows as 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Act_Preview preview = open("d.mp4");
        MediaViewer video = (MediaViewer) page(preview, 3);
        // The duration comes from the mvhd fields written in setUp: 30000 / 1000 = 30 s, shown as
        // 00:30.
        assertTrue(AppHost.idleUntil(() -> "00:30".equals(video.binding.durationText.getText().toString())));
        assertTrue(video.player.isPlaying());
        assertFalse(video.player.isLooping());
        // After 2.5 s of main looper time the position label reads 00:02.
        idleFor(2500);
        assertEquals("00:02", video.binding.positionText.getText().toString());

        int width = video.binding.rootView.getWidth();
        // A double tap in the right third seeks 10 s forward: 2 + 10 = 12 s.
        doubleTap(video, width - 10); // right third
        idleFor(100);
        assertEquals(12, video.player.getCurrentPosition() / 1000);
        assertEquals(View.VISIBLE, video.binding.forwardIndicator.getVisibility());
        // The forward indicator is hidden again within the next 700 ms.
        idleFor(700);
        assertEquals(View.GONE, video.binding.forwardIndicator.getVisibility());
        // A double tap in the middle pauses and sets the button text to Play, and clicking the
        // button resumes.
        doubleTap(video, width / 2); // middle
        assertFalse(video.player.isPlaying());
        assertEquals("Play", video.binding.playButton.getText().toString());
        video.binding.playButton.performClick();
        assertTrue(video.player.isPlaying());

        // A single tap toggles the controls only after about 400 ms, once a second tap can no
        // longer turn it into a double tap.
        tap(video, width / 2, SystemClock.uptimeMillis());
        idleFor(400);
        assertEquals(View.GONE, video.binding.controls.getVisibility());
        tap(video, width / 2, SystemClock.uptimeMillis());
        idleFor(400);
        assertEquals(View.VISIBLE, video.binding.controls.getVisibility());

        // Dragging up near the right edge raises the music stream by one step, and near the left
        // edge sets the window brightness to 0.6.
        dragUp(video, width - 10);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dragUp(video, 10);
        assertEquals(0.6f, preview.getWindow().getAttributes().screenBrightness, 0.001f);

        preview.showPrevious(); // the page that leaves pauses
        assertFalse(video.player.isPlaying());
    }

    @Test
    public void videoSettingsLoopNoAutoplayAndNoGestures() {
        PrefsHelper.putBooleanPref(app, "playvideo_auto", false);
        PrefsHelper.putBooleanPref(app, "loopvideo", true);
        PrefsHelper.putBooleanPref(app, "allow_videogesture", false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Act_Preview preview = open("d.mp4");
        MediaViewer video = (MediaViewer) page(preview, 3);
        // prepared marks the player ready; with autoplay off it stays paused, and looping is set.
        assertTrue(AppHost.idleUntil(() -> video.prepared));
        assertFalse(video.player.isPlaying());
        assertTrue(video.player.isLooping());
        // With gestures off the zones are gone and the drags change nothing: volume stays 5 and
        // brightness stays negative, the window's unset value.
        assertEquals(View.GONE, video.binding.gestureZones.getVisibility());
        int width = video.binding.rootView.getWidth();
        dragUp(video, width - 10);
        dragUp(video, 10);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(preview.getWindow().getAttributes().screenBrightness < 0);
        // Seeking still works: from 0 s, a double tap on the right gives 10 s.
        doubleTap(video, width - 10); // the touch layer's right third still seeks
        idleFor(100);
        assertEquals(10, video.player.getCurrentPosition() / 1000);
    }

    @Test
    public void videoIntroShowsOnceAndOkTapAndBackClearIt() {
        // The first video screen shows the intro dialog, and OK closes it and stores
        // key_video_screen_intro as false, so the next video screen has no dialog.
        Act_Preview first = open("d.mp4");
        assertTrue(first.introDialog.isShowing());
        first.introDialog.findViewById(R.id.btn_intro_ok).performClick();
        assertFalse(first.introDialog.isShowing());
        assertFalse(PrefsHelper.getBooleanPref(app, "key_video_screen_intro", true));
        assertNull(open("d.mp4").introDialog);

        // With the key set back to true the dialog shows again, and a tap on its layout dismisses
        // it the same way.
        PrefsHelper.putBooleanPref(app, "key_video_screen_intro", true);
        Act_Preview second = open("d.mp4");
        second.introDialog.findViewById(R.id.ly_intro).performClick();
        assertFalse(second.introDialog.isShowing());
        assertFalse(PrefsHelper.getBooleanPref(app, "key_video_screen_intro", true));

        PrefsHelper.putBooleanPref(app, "key_video_screen_intro", true);
        Act_Preview third = open("d.mp4");
        // Back on the dialog also closes it and stores false.
        third.introDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(third.introDialog.isShowing());
        assertFalse(PrefsHelper.getBooleanPref(app, "key_video_screen_intro", true));
    }

    @Test
    public void deleteSendsSystemRequestAndResultDropsPage() {
        Act_Preview preview = open("b.gif");
        // Cancel sends no request, while confirming asks the system to delete through an
        // IntentSender with request code 1058.
        confirmDelete(preview, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(preview).getLastIntentSenderRequest());
        confirmDelete(preview, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1058, shadowOf(preview).getLastIntentSenderRequest().requestCode);
        // Reporting RESULT_OK for that code drops b.gif: three pages remain and c.svg moves into
        // position 1.
        preview.onActivityResult(1058, Act_Preview.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> preview.adapter.getCount() == 3));
        assertEquals("c.svg", preview.titleView.getText().toString());
        assertTrue(PrefsHelper.refreshNeeded && PrefsHelper.mediaDirty);
    }

    @Test
    public void deleteBelowApi30DeletesFileAndAlbumReloadsOnReturn() {
        // At level 29 the file is deleted directly, with no system request.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Act_Preview preview = open("b.gif");
        File gif = new File(item("b.gif").path);
        confirmDelete(preview, AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.idleUntil(() -> preview.adapter.getCount() == 3));
        assertFalse(gif.exists());
        assertEquals("c.svg", preview.titleView.getText().toString());
        assertTrue(PrefsHelper.refreshNeeded && PrefsHelper.mediaDirty);
        // Resuming the album screen reloads its list, which then lacks b.gif but still holds
        // a.png.
        album.pause().resume();
        assertTrue(AppHost.idleUntil(() -> item("b.gif") == null && item("a.png") != null));
    }

    @Test
    public void fullScreenOnlyWithLowProfileAndFullscreenFlags() {
        Act_Preview preview = open("a.png");
        View decor = preview.getWindow().getDecorView();
        // Each pair holds the flags sent and whether full screen is expected: 1
        // (View.SYSTEM_UI_FLAG_LOW_PROFILE) or 4 (View.SYSTEM_UI_FLAG_FULLSCREEN) alone do
        // nothing, 5 sets both and turns full screen on, and 0 turns it off.
        int[][] cases = {{1, 0}, {4, 0}, {5, 1}, {0, 0}};
        for (int[] c : cases) {
            decor.dispatchSystemUiVisibilityChanged(c[0]);
            assertEquals(c[1] == 1, Act_Preview.fullScreen);
            assertEquals(c[1] == 1 ? View.GONE : View.VISIBLE, preview.topBar.getVisibility());
        }
    }

    @Test
    public void tapZonesAreThirdsForDoubleTapsAndSeventhsForSingleTaps() {
        PrefsHelper.putBooleanPref(app, "tap_to_change", true);
        Act_Preview preview = open("d.mp4");
        MediaViewer video = (MediaViewer) page(preview, 3);
        int width = video.binding.rootView.getWidth();
        // With tap_to_change on, a single tap near the left edge goes to the previous page, here
        // c.svg.
        tap(video, 10, SystemClock.uptimeMillis()); // with tap_to_change, a tap on the left goes back
        idleFor(400);
        assertEquals("c.svg", preview.titleView.getText().toString());
        // Each case gives x, whether it is a double tap, and the expected zone: 0 left, 1 right, 2
        // middle. Double taps split the width into thirds and single taps into sevenths, and the
        // border pixels width/3 and width - width/3 fall in the middle.
        int[][] cases = {{width / 3 - 1, 1, 0}, {width / 3, 1, 2}, {width - width / 3 + 1, 1, 1}, {width - width / 3, 1, 2},
                {width / 7 - 1, 0, 0}, {width / 7, 0, 2}, {width - width / 7 + 1, 0, 1}};
        for (int[] c : cases) {
            // y is fixed at 100, so only x varies between cases.
            MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, c[0], 100, 0);
            assertEquals("x=" + c[0], c[2], video.getTapZone(e, c[1] == 1));
        }
    }

    @Test
    public void refreshDropsHeadersAndDeletedPathsAndClosesWhenEmpty() {
        // The loaded items are set aside and the shared list emptied, so this preview starts with
        // nothing to page.
        ArrayList<Event> loaded = new ArrayList<>(AlbumMediaLoadTask.items);
        AlbumMediaLoadTask.items.clear();
        Act_Preview empty = (Act_Preview) AppHost.start(new Intent(app, Act_Preview.class).putExtra("media", "a.png"));
        // Waiting until the pager has a width shows that the first layout has run.
        assertTrue(AppHost.idleUntil(() -> empty.binding.pager.getWidth() > 0));
        assertNull(empty.adapter); // nothing to show: the first layout shows nothing
        AlbumMediaLoadTask.items.addAll(loaded);

        Act_Preview preview = open("d.mp4");
        // Marking d.mp4, the current page, as deleted and refreshing removes it, leaving three
        // pages with position 2 shown.
        preview.deletedPaths.add(item("d.mp4").path);
        Act_Preview.refreshItems(preview, AlbumMediaLoadTask.items, true);
        assertEquals(3, preview.adapter.getCount());
        assertEquals(2, preview.currentPosition); // the last item went: the one before shows
        assertEquals("c.svg", preview.titleView.getText().toString());
        for (String name : new String[]{"a.png", "b.gif", "c.svg"})
            preview.deletedPaths.add(item(name).path);
        // Once every item is deleted, the refresh finishes the screen.
        Act_Preview.refreshItems(preview, AlbumMediaLoadTask.items, true);
        assertTrue(preview.isFinishing());
    }

    /**
     * Starts the preview on the item's full path and waits until its adapter exists.
     */
    private Act_Preview open(String name) {
        Event media = item(name);
        Act_Preview preview = (Act_Preview) AppHost.start(new Intent(app, Act_Preview.class).putExtra("media", media.path));
        assertTrue(AppHost.idleUntil(() -> preview.adapter != null));
        return preview;
    }

    /**
     * Opens the delete confirmation and presses the given button; idleFor(0) runs posted work so
     * the dialog has closed by the assert.
     */
    private static void confirmDelete(Act_Preview preview, int button) {
        preview.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
    }

    /**
     * Finds a media item by name in the shared list, skipping headers, and returns null while it
     * is not loaded, which the waits in setUp and the reload test rely on.
     */
    private static Event item(String name) {
        for (Event e : AlbumMediaLoadTask.items)
            if (!e.isHeader && name.equals(e.name))
                return e;
        return null;
    }

    /**
     * Returns null for a page the pager has destroyed or not yet created.
     */
    private static PreviewFragmentBase page(Act_Preview preview, int position) {
        return preview.adapter.cachedFragments.get(position);
    }

    /**
     * Moves the paused main looper's clock forward, running the callbacks due in that time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A single-pointer event with meta state 0, sent to the video root and recycled afterwards.
     */
    private static void touch(MediaViewer video, int action, long down, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        video.binding.rootView.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(MediaViewer video, float x, long time) {
        // Taps at a quarter of the view's height, with down and up 50 ms apart.
        float y = video.binding.rootView.getHeight() / 4f;
        touch(video, MotionEvent.ACTION_DOWN, time, time, x, y);
        touch(video, MotionEvent.ACTION_UP, time, time + 50, x, y);
    }

    private static void doubleTap(MediaViewer video, float x) {
        // The second tap starts 100 ms after the first, close enough to count as a double tap.
        long time = SystemClock.uptimeMillis();
        tap(video, x, time);
        tap(video, x, time + 100);
    }

    private static void dragUp(MediaViewer video, float x) {
        long time = SystemClock.uptimeMillis();
        // From a third of the height, the finger moves 100 px up within 50 ms and lifts; the 400
        // ms idle lets the result of the drag settle.
        float y = video.binding.rootView.getHeight() / 3f;
        touch(video, MotionEvent.ACTION_DOWN, time, time, x, y);
        touch(video, MotionEvent.ACTION_MOVE, time, time + 50, x, y - 100);
        touch(video, MotionEvent.ACTION_UP, time, time + 100, x, y - 100);
        idleFor(400);
    }

    /**
     * Reads two hex digits per byte; an odd last digit is ignored because the length is halved.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
