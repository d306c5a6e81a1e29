/*
 * Exercises the album grid activity under Robolectric against real image and video files written
 * to a temporary folder, which AppHost serves as external storage. setUp writes a "Camera (1)"
 * album dated now, two seconds ago, one day ago and on a fixed 2020 date. It also writes a sibling
 * folder whose name starts with the same text, and it resets the static load list and refresh
 * flags. Each test opens the activity through open(), which waits for the grid to fill. The tests
 * then drive it through the helpers at the bottom: tiles looked up by file name, taps and long
 * presses, popup items picked by id, dialog OK, and reads of started intents. tearDown resets
 * SDK_INT and Glide because the delete test lowers the first and the grid loads thumbnails through
 * the second.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.Activity.Act_CopyMove;
import com.dordevo.Activity.Act_Settings;
import com.dordevo.CollageEditor.CollageEditActivity;
import com.dordevo.Preview.Act_Preview;
import com.dordevo.Utility.FastScroller;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import app.data.Event;
import app.gallery.databinding.GalleryGridBinding;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

/** Act_AlbumMedia on real files: the grid, its dialogs, the fast scroller, selection and its actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumMediaTest {
    /**
     * One day in milliseconds. It backdates b.gif into the Yesterday group and spaces the days()
     * files one day apart.
     */
    private static final long DAY = 86_400_000L;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File cam;
    /**
     * act and b are replaced on every open(), so the helpers always work on the most recently
     * opened activity.
     */
    private Act_AlbumMedia act;
    private GalleryGridBinding b;

    @Before
    public void setUp() throws IOException {
        // The load list is static and outlives a test, so each test starts with a fresh one;
        // otherwise tiles from an earlier test could show up.
        AlbumMediaLoadTask.items = new ArrayList<>();
        PrefsHelper.refreshNeeded = PrefsHelper.mediaDirty = false;
        long now = System.currentTimeMillis();
        // The sibling "Camera (1)b" has this folder's name as its prefix. The first test checks
        // that its x.png stays out of the album unless all_media is set.
        cam = new File(tmp.getRoot(), "Camera (1)");
        // z.png (now) and a.jpg (two seconds earlier) both fall in Today, with z.png first under
        // the default descending order.
        file(cam, "z.png", now);
        file(cam, "a.jpg", now - 2_000);
        file(cam, "b.gif", now - DAY);
        // Noon on 5 March 2020 gives c.mp4 a fixed date header, "05 March 2020", whatever day the
        // test runs.
        file(cam, "c.mp4", new GregorianCalendar(2020, 2, 5, 12, 0).getTimeInMillis());
        file(new File(tmp.getRoot(), "Camera (1)b"), "x.png", now);
        // This must come after the files are written, because useStorage scans the folder once, at
        // this moment, for video durations.
        AppHost.useStorage(tmp.getRoot());
    }

    @After
    public void tearDown() {
        // deleteAsksSystemOnApi30AndDeletesDirectlyBelow sets SDK_INT to 29 part way through; this
        // puts it back to 35 after every test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // Glide keeps a process-wide instance; tearing it down keeps one test's image loads from
        // reaching the next test.
        Glide.tearDown();
    }

    @Test
    public void gridShowsDateGroupsTilesAndTitle() throws IOException {
        open(cam, false);
        // The title text shows the album name taken from the album_name extra.
        assertEquals("Camera (1)", b.countText.getText().toString());
        // Header rows appear as "#label". Under the default daily, descending grouping the order
        // runs Today, then Yesterday, then the 2020 date.
        assertEquals(asList("#Today", "z.png", "a.jpg", "#Yesterday", "b.gif", "#05 March 2020", "c.mp4"), rows());
        // Image tiles show no text. The only tile texts are the "GIF" badge on b.gif and the
        // "01:05" length on c.mp4, mixed in with the header labels.
        assertEquals(asList("Today", "Yesterday", "GIF", "05 March 2020", "01:05"), AppHost.visibleTexts(b.recyclerView));
        // A header spans all 4 default portrait columns and a tile spans 1; position 0 is the
        // Today header and position 1 is z.png.
        assertEquals(4, grid().getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid().getSpanSizeLookup().getSpanSize(1));
        // Thumbnails load asynchronously through Glide, so the test polls instead of checking
        // once.
        assertTrue(AppHost.idleUntil(() -> ((ImageView) tile("z.png").findViewById(R.id.thumbnail)).getDrawable() != null));
        open(cam, true);
        assertTrue(rows().contains("x.png"));
        // An empty folder makes the activity finish. open() still returns because its wait also
        // accepts isFinishing().
        assertTrue(open(tmp.newFolder("Empty"), false).isFinishing());
    }

    @Test
    public void groupByDialogPreselectsSavesAndRegroups() {
        open(cam, false);
        // Item 0 of the options menu opens the group-by dialog.
        options(0);
        AlertDialog d = dialog();
        assertTrue(((RadioButton) d.findViewById(R.id.group_last_modified_daily)).isChecked());
        assertTrue(((RadioButton) d.findViewById(R.id.order_desending)).isChecked());
        d.findViewById(R.id.group_extension).performClick();
        d.findViewById(R.id.order_ascending).performClick();
        ok(d);
        // Picking Extension and ascending saves 16 as the group type.
        assertEquals(16, prefs().getInt("alb_group_media_type", 0));
        // Extension groups now run GIF, JPG, MP4, PNG. "GIF" appears twice (header and b.gif's
        // badge), and "01:05" follows the MP4 header because it is c.mp4's own label.
        assertEquals(asList("GIF", "GIF", "JPG", "MP4", "01:05", "PNG"), AppHost.visibleTexts(b.recyclerView));
    }

    @Test
    public void sortDialogShowsNoteSavesAndResorts() {
        open(cam, false);
        // Item 4 of the options menu opens the sort dialog. In this dialog the note shows and the
        // name option is hidden.
        options(4);
        AlertDialog d = dialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_sorting_note).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.sort_name).getVisibility());
        assertTrue(((RadioButton) d.findViewById(R.id.sort_size)).isChecked());
        d.findViewById(R.id.sort_count).performClick();
        d.findViewById(R.id.order_ascending).performClick();
        ok(d);
        // Count with ascending is saved as 1.
        assertEquals(1, prefs().getInt("media_sort_type", 0));
        // Only the order inside Today changes, to a.jpg before z.png. The groups stay in daily
        // descending order, because sorting applies within each group.
        assertEquals(asList("#Today", "a.jpg", "z.png", "#Yesterday", "b.gif", "#05 March 2020", "c.mp4"), rows());
    }

    @Test
    public void columnCountStepsWithinLimitsPerOrientation() {
        open(cam, false);
        // Starting from 4 portrait columns, three steps up go 4→5→6→6, so 6 is the limit and the
        // extra step changes nothing.
        for (int i = 0; i < 3; i++) {
            options(1);
        }
        assertEquals(6, grid().getSpanCount());
        // The header's span follows the new column count, so a header still fills a whole row.
        assertEquals(6, grid().getSpanSizeLookup().getSpanSize(0));
        assertEquals(6, prefs().getInt("singlealbum_column_count", 0));
        // Five steps down go 6→5→4→3→2→2, stopping at 2.
        for (int i = 0; i < 5; i++) {
            options(2);
        }
        assertEquals(2, grid().getSpanCount());
        assertEquals(2, prefs().getInt("singlealbum_column_count", 0));
        // The new qualifiers apply only to activities created afterwards, so the album is opened
        // again in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        open(cam, false);
        options(1);
        // One step up in landscape gives 5. It is stored under the _land key, while the portrait
        // value of 2 stays as it was.
        assertEquals(5, grid().getSpanCount());
        assertEquals(5, prefs().getInt("singlealbum_column_count_land", 0));
        assertEquals(2, prefs().getInt("singlealbum_column_count", 0));
    }

    @Test
    public void draggingScrollerHandleScrollsGridAndShowsRowDate() throws IOException {
        // Forty files one day apart give 40 date groups, 80 rows in all, which is enough for the
        // fast scroller to become scrollable.
        open(days(40), false);
        FastScroller s = b.fastScroller;
        // The scroller's handle and view heights are only known after layout, so the test waits
        // for them before computing touch points.
        assertTrue(AppHost.idleUntil(() -> s.scrollable && s.handleHeight > 0));
        // The touch goes down on the middle of the handle at the top of the track, then moves to
        // half the view height, so the grid should scroll well past row 20.
        touch(s, MotionEvent.ACTION_DOWN, s.handleHeight / 2f);
        touch(s, MotionEvent.ACTION_MOVE, s.viewHeight / 2f);
        int first = grid().findFirstVisibleItemPosition();
        assertTrue(first > 20);
        String bubble = s.bubble.getText().toString();
        // The bubble must show, formatted as "dd MMMM yyyy", the date of some row that is
        // currently on screen.
        assertTrue(bubble, items().subList(first, grid().findLastVisibleItemPosition()).stream()
                .anyMatch(e -> bubble.equals(DateFormat.format("dd MMMM yyyy", e.date).toString())));
    }

    @Test
    public void selectionMarksTogglesSelectsAllAndClears() {
        open(cam, false);
        // A long press starts selection mode and checks the pressed tile.
        press("z.png");
        assertEquals("1 selected items", selected());
        assertEquals(View.VISIBLE, tile("z.png").findViewById(R.id.select).getVisibility());
        // In selection mode a tap toggles the tile instead of opening the preview; a second tap on
        // a.jpg unchecks it again.
        tap("a.jpg");
        assertEquals("2 selected items", selected());
        tap("a.jpg");
        assertEquals("1 selected items", selected());
        // Select-all counts the 4 media tiles and never the 3 headers.
        actions(0);
        assertEquals("4 selected items", selected());
        // Tapping the empty holder ends selection mode and unchecks every item.
        b.emptyHolder.performClick();
        assertEquals(View.GONE, b.selectionLayout.getVisibility());
        assertFalse(items().stream().anyMatch(e -> e.isChecked));
        press("b.gif");
        // bottomBar ends selection mode when a selection exists. Only a click with nothing
        // selected finishes the activity.
        b.bottomBar.performClick();
        assertEquals(View.GONE, b.selectionLayout.getVisibility());
        assertFalse(act.isFinishing());
        b.bottomBar.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void deleteAsksSystemOnApi30AndDeletesDirectlyBelow() {
        open(cam, false);
        press("z.png");
        // Item 1 of the actions menu is Delete; it first asks for confirmation in a dialog.
        actions(1);
        AlertDialog d = dialog();
        assertEquals("Delete these items?", ((TextView) d.findViewById(R.id.tv_delte_desc)).getText().toString());
        ok(d);
        // On the API 30+ path the activity hands deletion to the system through an IntentSender
        // request with code 1058 and does not delete the file itself.
        assertEquals(1058, shadowOf(act).getLastIntentSenderRequest().requestCode);
        // The test deletes the file itself and then reports RESULT_OK, as the system would, so the
        // reload no longer finds z.png.
        assertTrue(new File(cam, "z.png").delete());
        act.onActivityResult(1058, Activity.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> !rows().contains("z.png")));
        // With SDK_INT at 29, confirming the dialog deletes the file directly and starts no system
        // request.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        press("a.jpg");
        actions(1);
        ok(dialog());
        assertTrue(AppHost.idleUntil(() -> !rows().contains("a.jpg")));
        assertFalse(new File(cam, "a.jpg").exists());
        assertEquals(asList("#Yesterday", "b.gif", "#05 March 2020", "c.mp4"), rows());
    }

    @Test
    public void shareSendsOneOrSeveralAndStopsAboveTwenty() throws IOException {
        open(cam, false);
        press("z.png");
        actions(2);
        // Sharing one item sends ACTION_SEND inside a chooser, with the item's MediaStore content
        // URI and its own MIME type.
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().matches("content://media/external/images/media/\\d+"));
        // This tap is still in selection mode, so it adds c.mp4 and two items are selected.
        tap("c.mp4");
        actions(2);
        Intent multi = chosen();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multi.getAction());
        assertEquals(2, multi.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Select-all on 21 files goes past the limit of 20. The share then only shows a toast and
        // starts nothing.
        open(days(21), false);
        actions(0);
        actions(2);
        assertEquals(act.getString(R.string.toast_max_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void setAsOffersEachSelectedItem() {
        open(cam, false);
        press("z.png");
        tap("a.jpg");
        // Item 5 of the actions menu is Set as. It starts one chooser per selected item, so two
        // are read here, one for each type.
        actions(5);
        HashSet<String> types = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            Intent attach = chosen();
            // Each chooser is started for a result with request code 258.
            assertEquals(258, shadowOf(act).getNextStartedActivityForResult().requestCode);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            types.add(attach.getType());
        }
        assertEquals(new HashSet<>(asList("image/png", "image/jpeg")), types);
    }

    @Test
    public void entriesOpenPreviewCopyMoveCollageAndSettings() {
        open(cam, false);
        tap("a.jpg");
        // A tap outside selection mode opens the preview, passing the absolute file path in the
        // "media" extra.
        assertEquals(new File(cam, "a.jpg").getAbsolutePath(), opened(Act_Preview.class).getStringExtra("media"));
        press("c.mp4");
        // With only the video selected, the Collage entry (id 6) is hidden; once z.png joins the
        // selection it shows.
        assertFalse(actions(-1).getMenu().findItem(6).isVisible());
        tap("z.png");
        PopupMenu actions = actions(-1);
        assertFalse(actions.getMenu().findItem(3).isVisible() || actions.getMenu().findItem(4).isVisible());
        assertTrue(actions.getMenu().findItem(6).isVisible());
        actions(3);
        // Entries 3 and 4 both open the copy/move screen, with action 0 and 1 respectively.
        assertEquals(0, opened(Act_CopyMove.class).getIntExtra("action", -1));
        actions(4);
        assertEquals(1, opened(Act_CopyMove.class).getIntExtra("action", -1));
        actions(6);
        opened(CollageEditActivity.class);
        // Item 3 of the options menu opens the settings screen.
        options(3);
        opened(Act_Settings.class);
    }

    /**
     * The activity reads its album from these three extras. The method is static so that the
     * cancel test can also build an intent without open().
     */
    private static Intent album(File dir, boolean all) {
        return new Intent(RuntimeEnvironment.getApplication(), Act_AlbumMedia.class)
                .putExtra("album_name", dir.getName()).putExtra("album_path", dir.getAbsolutePath()).putExtra("all_media", all);
    }

    @Test
    public void loadCancelledByPauseRunsAgainOnResume() {
        // AsyncTask work is held in this executor until runAll, so the first load is still pending
        // when the activity pauses and resumes.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<Act_AlbumMedia> pending = Robolectric.buildActivity(Act_AlbumMedia.class,
                album(new File(tmp.getRoot(), "Camera (1)b"), false)).setup();
        pending.pause().resume();
        background.runAll();
        // Only x.png shows once the held work has run, so the load started again on resume filled
        // the grid.
        assertTrue(AppHost.idleUntil(() -> rows().equals(asList("#Today", "x.png"))));
    }

    private Act_AlbumMedia open(File dir, boolean all) {
        act = (Act_AlbumMedia) AppHost.start(album(dir, all));
        b = act.binding;
        // open() waits either for tiles or for the activity to finish, so it also works on an
        // empty album.
        assertTrue(AppHost.idleUntil(() -> act.isFinishing() || b.recyclerView.getChildCount() > 0));
        return act;
    }

    private static void file(File dir, String name, long time) throws IOException {
        // mkdirs lets a helper write straight into an album folder that does not exist yet.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".mp4")) {
                // A .mp4 gets a short moov/mvhd box instead of image bytes; the grid test expects
                // its tile to show "01:05".
                out.write(ByteBuffer.allocate(36).putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                        .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(65_000).array());
            } else {
                // Every other file is a real 8×8 encoded bitmap, JPEG for .jpg and PNG otherwise,
                // so b.gif holds PNG bytes and only its name marks it GIF.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(name.endsWith(".jpg")
                        ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            }
        }
        // The modification time is set only after the stream closes, since writing the file would
        // otherwise move it back to now.
        f.setLastModified(time);
    }

    private File days(int n) throws IOException {
        File dir = new File(tmp.getRoot(), "Days" + n);
        for (int i = 0; i < n; i++) {
            // d0 is dated now and each following file one more day back, so every file lands in
            // its own daily group.
            file(dir, "d" + i + ".png", System.currentTimeMillis() - i * DAY);
        }
        return dir;
    }

    /**
     * The list mirrors the adapter's items one to one, so an index here is also the adapter
     * position.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Event e : items()) {
            rows.add(e.isHeader ? "#" + e.text : e.name);
        }
        return rows;
    }

    private View tile(String name) {
        // The layout must settle first, or the view holder for a row may not exist yet. Rows off
        // screen have no holder, so only visible tiles can be used.
        settle();
        return b.recyclerView.findViewHolderForAdapterPosition(rows().indexOf(name)).itemView;
    }

    private void tap(String name) {
        tile(name).findViewById(R.id.thumbnail).performClick();
    }

    private void press(String name) {
        tile(name).findViewById(R.id.thumbnail).performLongClick();
    }

    private String selected() {
        // Reading the count also checks that the selection bar is showing.
        assertEquals(View.VISIBLE, b.selectionLayout.getVisibility());
        return b.selectedCountText.getText().toString();
    }

    private GridLayoutManager grid() {
        return (GridLayoutManager) b.recyclerView.getLayoutManager();
    }

    private SharedPreferences prefs() {
        return act.getSharedPreferences("app_shared_pref", 0);
    }

    private PopupMenu menu(View button, int id) {
        // The button click shows the popup. With a negative id the popup is returned without any
        // item being run, so tests can inspect item visibility.
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (id >= 0) {
            // The item listener is called directly with the item found by id, so an entry runs
            // even if it is currently hidden.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        }
        settle();
        return popup;
    }

    /**
     * sortBar opens the selection actions menu, while lySelected (below) opens the options menu.
     */
    private PopupMenu actions(int id) {
        return menu(b.sortBar, id);
    }

    private PopupMenu options(int id) {
        return menu(b.lySelected, id);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<Event> items() {
        // The adapter is a static field of the activity, so this reads the rows of whichever album
        // opened last.
        return Act_AlbumMedia.mediaAdapter.items;
    }

    private void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private Intent chosen() {
        // The share and set-as intents arrive asynchronously, so the test waits for one before
        // unwrapping the chooser's EXTRA_INTENT.
        assertTrue(AppHost.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Intent opened(Class<?> screen) {
        // This consumes the next started intent, so consecutive calls check consecutive launches.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void settle() {
        // This advances the paused main looper by 100 ms, which also runs tasks posted with short
        // delays, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
