/*
 * Drives the settings screen under Robolectric against a temporary storage folder. Each test
 * builds the home screen, waits until its first album row is bound, opens Settings through the
 * bottom bar's popup menu and takes the activity that this starts. The static album and media
 * lists and the PrefsHelper dirty flags are reset before every test, because they outlive a single
 * activity. Switch values are seeded and read back through the "app_shared_pref" preferences. The
 * home controller is kept in a field so a test can pause and resume the same Act_Main after
 * Settings closes.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_Main;
import com.dordevo.Activity.Act_Settings;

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
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import app.ui.PrefsHelper;

/** The settings screen, opened from the home menu: its switches, rows and back, and the album list honouring a switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A fresh root for every test that is deleted afterwards, so one test's files never show up as
     * albums in another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Set by openSettings; albumRow and the pause/resume in albumListShowsFolderSizeAfterTheSwitch
     * both reach the Act_Main it holds.
     */
    private ActivityController<Act_Main> home;
    /**
     * The tests assert that switch clicks land in this file, so it must be the one Act_Settings
     * writes to.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // These lists are static, so albums loaded by an earlier test in the same JVM would
        // otherwise still be listed when the next home screen binds.
        Act_Main.albums.clear();
        Act_Main.mediaList.clear();
        // Cleared so that the assertTrue(albumsDirty) at the end of switchesShowAndSaveTheirValues
        // can only pass if a click in that test set the flag.
        PrefsHelper.albumsDirty = PrefsHelper.mediaDirty = PrefsHelper.mediaDirtyExternal = false;
        // One album of two 1536-byte files: 3072 bytes in all.
        File camera = storage.newFolder("Camera");
        Files.write(new File(camera, "a.png").toPath(), new byte[1536]);
        Files.write(new File(camera, "b.png").toPath(), new byte[1536]);
        // Must run before openSettings builds Act_Main, whose album list is expected to show this
        // Camera folder.
        AppHost.useStorage(storage.getRoot());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Drops the Glide singleton so the next test's activities don't reuse image loaders bound
        // to this test's application.
        Glide.tearDown();
    }

    /** Starts the home screen, waits for its album list and opens Settings from its menu. */
    private Act_Settings openSettings() {
        // setup() takes the activity through create, start, resume and visible, so its album
        // loading has already been started.
        home = Robolectric.buildActivity(Act_Main.class).setup();
        // The album list fills asynchronously; the test fails here if row 0 is never bound.
        assertTrue(AppHost.idleUntil(() -> albumRow() != null));
        home.get().binding.bottomBar.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the item whose id is 6, which opens
        // Settings.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(6));
        // The cast fails, and so does the test, if the activity started from home is not
        // Act_Settings.
        return (Act_Settings) AppHost.follow(home.get());
    }

    private TextView albumRow() {
        // Returns null until the adapter has bound position 0, which is why the wait in
        // openSettings polls for non-null.
        RecyclerView.ViewHolder row = home.get().binding.recyclerView.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.size);
    }

    @Test
    public void switchesShowAndSaveTheirValues() {
        // The keys and saved values are parallel arrays, and true and false are mixed so that
        // clicks are checked in both directions; for example loopvideo is stored true, must show
        // checked, and must read false after one click.
        String[] keys = {"loopvideo", "playvideo_auto", "tap_to_view_folder_size", "tap_to_change", "allow_videogesture"};
        boolean[] saved = {true, false, false, true, false};
        for (int i = 0; i < keys.length; i++) {
            prefs.edit().putBoolean(keys[i], saved[i]).commit();
        }
        Act_Settings settings = openSettings();
        SwitchCompat[] switches = {settings.binding.loopVideoSwitch, settings.binding.autoPlaySwitch,
                settings.binding.folderSizeSwitch, settings.binding.tapToChangeSwitch, settings.binding.videoGestureSwitch};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], saved[i], switches[i].isChecked());
            switches[i].performClick();
            // The default passed is the old value, so a key the click never wrote also fails the
            // assertion.
            assertEquals(keys[i], !saved[i], prefs.getBoolean(keys[i], saved[i]));
        }
        // At least one of these five toggles must mark albumsDirty, the flag the home screen uses
        // to rebuild its list.
        assertTrue(PrefsHelper.albumsDirty);
    }

    @Test
    public void albumListShowsFolderSizeAfterTheSwitch() {
        Act_Settings settings = openSettings();
        // With no stored value the row shows only the item count, not the folder size.
        assertEquals("2 Items", albumRow().getText().toString());
        settings.binding.folderSizeSwitch.performClick();
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
        // Pausing and resuming home is what lets it notice the switch change and rebind its rows.
        home.pause().resume();
        // 3072 bytes / 1024 = 3.0 KB; the trailing space is part of the text the row is expected
        // to show.
        assertTrue(AppHost.idleUntil(() -> albumRow().getText().toString().equals("2 Items (3.0 KB) ")));
    }

    @Test
    public void rateAndShareRowsSendTheStoreLink() {
        Act_Settings settings = openSettings();
        // Without a store app the rate row falls back to the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dordevo"));
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        settings.binding.rateRow.performClick();
        assertEquals(web.getData(), shadowOf(settings).getNextStartedActivity().getData());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dordevo"));
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        settings.binding.rateRow.performClick();
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());

        // Turned off so the chooser can start without a resolver being registered for it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        settings.binding.shareRow.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, so the share text may carry any prefix before the store
        // link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dordevo"));
    }

    @Test
    public void backLeavesAndVersionShows() {
        Activity settings = openSettings();
        // The expected text follows the build's version name, so this assertion fails if that name
        // changes.
        assertTrue(AppHost.visibleTexts(settings.getWindow().getDecorView()).contains("Version 1.0"));
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
