/*
 * Each test starts activities through AppHost and moves the main looper's clock with idle. It then
 * checks views, the FirebaseAnalytics event list and new lines in the AdStandIn log, where each
 * shown ad leaves a line. setUp puts every static ad flag and field back to its starting value, so
 * state does not carry over from test to test. startMain replaces the remote config with its
 * key/value pairs before each start of Act_Main.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.Activity.Act_Main;
import com.dordevo.Activity.Act_Splash;
import com.dordevo.Manage_Ads.AppOpenManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.album.adapter.AlbumAdapter;
import app.ads.AnalyticsEvents;
import app.ads.InterstitialManager;
import d.g.d.y.j;
import d.i.e.g0;
import d.i.e.h0;
import d.i.e.z;

/** Start screen, remote config, banners, native, interstitial and app-open ads, analytics, on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    private File camera;
    /**
     * The FirebaseAnalytics event-name list; it is cleared per test so contains checks see only
     * this test's events.
     */
    private List<String> events;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // One album folder holding a single file, so the home list has exactly the one row that
        // startMain waits for and openAlbum clicks.
        camera = temp.newFolder("Camera");
        Files.write(new File(camera, "a.png").toPath(), new byte[] {1, 2, 3});
        AppHost.useStorage(temp.getRoot());
        // The Play Store installer is the default. remoteConfigIsFetched... swaps it to show that
        // another installer gets no fetches.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        events = FirebaseAnalytics.getInstance(app).events;
        events.clear();
        // Static fields survive between tests in the same JVM, so each one the ad flow touches is
        // set back here.
        resetAdSettings();
        InterstitialManager.firstLoad = true;
        InterstitialManager.ready = false;
        InterstitialManager.showMode = 0;
        InterstitialManager.activity = null;
        InterstitialManager.adMobAd = null;
        InterstitialManager.facebookAd = null;
        Act_Splash.adShown = false;
        AppOpenManager.isShowingAd = false;
        Act_Main.albums.clear();
        Act_Main.mediaList.clear();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops one test's requests from
        // reaching the next.
        Glide.tearDown();
    }

    /** The ad settings as a new process has them, before any fetch. */
    private static void resetAdSettings() {
        try {
            // Sets each public field of AnalyticsEvents to its type's zero: "" for String, false,
            // 0, or 0L for anything else. That last branch assumes the remaining fields are long.
            for (Field f : AnalyticsEvents.class.getFields()) {
                f.set(null, f.getType() == String.class ? "" : f.getType() == boolean.class ? (Object) false
                        : f.getType() == int.class ? (Object) 0 : (Object) 0L);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the home screen with the given remote config (key, value, ...) and lets two fetches run. */
    private Act_Main startMain(String... config) {
        // Reset again because one test may call startMain several times, and each start must begin
        // with no fetched values.
        resetAdSettings();
        j rc = d.g.d.g_2.b().g.a(d.g.d.y.p.class).c();
        // Clears the values kept from an earlier fetch, so only the pairs put below take effect.
        ReflectionHelpers.<Map<String, String>>getField(rc, "active").clear();
        j.server.clear();
        // config is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < config.length; i += 2) {
            j.server.put(config[i], config[i + 1]);
        }
        Act_Main main = (Act_Main) AppHost.start(new Intent(app, Act_Main.class));
        assertTrue(AppHost.idleUntil(() -> main.adapter.getItemCount() == 1));
        idle(3000);
        return main;
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward and runs everything that falls due,
        // so delays and posted tasks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the action; returns the first letters (A, F, I) of the interstitial networks it showed. */
    private static String shown(Runnable action) {
        // Lines are counted first so only those the action adds are read. Each line's first letter
        // names the network: "AdMob app open shown: open-id" gives A.
        int before = ShadowLog.getLogsForTag("AdStandIn").size();
        action.run();
        StringBuilder letters = new StringBuilder();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStandIn");
        for (ShadowLog.LogItem item : logs.subList(before, logs.size())) {
            letters.append(item.msg.charAt(0));
        }
        return letters.toString();
    }

    private static void openAlbum(Act_Main main) {
        ((AlbumAdapter.AlbumHolder) main.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.row.performClick();
    }

    @Test
    public void splashOpensMainWithAndWithoutAnAppOpenAd() {
        SharedPreferences pref = app.getSharedPreferences("GalleryPref", 0);
        // Each row holds the switch, the ad unit id and the expected first new log line. Only the
        // on switch with an id shows the ad, yet every row ends with Act_Main started and the
        // splash finishing.
        String[][] cases = {{"false", "open-id", ""}, {"true", "", ""}, {"true", "open-id", "AdMob app open shown: open-id"}};
        for (String[] c : cases) {
            pref.edit().putBoolean("key_load_admob_appopen", Boolean.parseBoolean(c[0])).putString("key_id_admob_appopen", c[1]).commit();
            int before = ShadowLog.getLogsForTag("AdStandIn").size();
            Activity splash = AppHost.start(new Intent(app, Act_Splash.class));
            idle(100);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStandIn");
            assertEquals(c[2], logs.size() > before ? logs.get(before).msg : "");
            // adShown must be true exactly when the ad appeared, and isShowingAd must be false
            // again after the close.
            assertEquals(!c[2].isEmpty(), Act_Splash.adShown);
            assertFalse(AppOpenManager.isShowingAd);
            assertEquals(Act_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void remoteConfigIsFetchedAtMostThreeTimesUntilItHoldsTheAppId() {
        // With a non-Play installer there is no fetch at all, even though an app id is configured.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "org.other.store");
        Act_Main main = startMain("AdMobAppID", "app");
        idle(10_000);
        assertEquals(0, main.fetchAttempts);

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // With the Play installer and empty config there are three attempts and no interstitial
        // setup.
        main = startMain();
        idle(10_000);
        assertEquals(3, main.fetchAttempts);
        assertNull(InterstitialManager.activity);

        main = startMain("AdMobAppID", "app", "AdMobAppOpen", "open", "Is_Load_AdMobAppOpen", "true",
                "interstitial_album_act", "7", "FirstAds_Duration", "1000");
        idle(10_000);
        // Once the app id arrives, attempts stop at 2. The asserts after this tie config keys to
        // fields: interstitial_album_act to interstitialAlbumAct, FirstAds_Duration to
        // firstAdsDuration, and the app-open keys to GalleryPref, which Act_Splash reads at the
        // next launch.
        assertEquals(2, main.fetchAttempts);
        assertEquals(main, InterstitialManager.activity);
        assertEquals(7, AnalyticsEvents.interstitialAlbumAct);
        assertEquals(1000, AnalyticsEvents.firstAdsDuration);
        SharedPreferences pref = app.getSharedPreferences("GalleryPref", 0);
        assertEquals("open", pref.getString("key_id_admob_appopen", null));
        assertTrue(pref.getBoolean("key_load_admob_appopen", false));
    }

    @Test
    public void homeBannerAndExitDialogNativeAdFollowTheirTypes() {
        // banner_ad_home_act picks the home banner's network: 1 AdMob, 2 Facebook, 3 the g0 view
        // built from IronSourceID, and 0 hides the bar. Native_ad_type does the same for the exit
        // dialog's native ad.
        Act_Main main = startMain("AdMobAppID", "app", "banner_ad_home_act", "1", "AdMobBanner", "banner",
                "Native_ad_type", "1", "AdMobNative", "native");
        assertTrue(main.binding.topBar.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(events.contains("nwact_album_create"));
        assertTrue(events.contains("nwact_album_request_admob_banner"));
        assertTrue(events.contains("nwact_album_laoded_admob_banner"));
        // Back on the home screen opens the exit dialog instead of leaving, which is where the
        // native ad sits.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertEquals(View.VISIBLE, main.exitDialogBinding.adContainer.getVisibility());
        assertTrue(main.exitDialogBinding.adContainer.getChildAt(0) instanceof NativeAdView);

        main = startMain("AdMobAppID", "app", "banner_ad_home_act", "2", "FBBanner", "banner",
                "Native_ad_type", "2", "FBNative", "native");
        assertTrue(main.binding.topBar.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(events.contains("nwact_album_loaded_fb_banner_"));
        assertEquals(View.VISIBLE, main.exitDialogBinding.adContainer.getVisibility());
        assertNotNull(((ViewGroup) main.exitDialogBinding.adView.getChildAt(0)).findViewById(R.id.native_ad_title));

        main = startMain("AdMobAppID", "app", "banner_ad_home_act", "3", "IronSourceID", "key");
        assertTrue(main.binding.topBar.getChildAt(0) instanceof g0);
        assertTrue(events.contains("act_album_request_iron_banner"));
        assertTrue(events.contains("act_album_loaded_iron_banner"));

        // Type 1 without an AdMobBanner id fails: the failed event is logged, and the bar is
        // hidden and left empty.
        main = startMain("AdMobAppID", "app", "banner_ad_home_act", "1");
        assertEquals(View.GONE, main.binding.topBar.getVisibility());
        assertTrue(events.contains("nwact_album_failed_admob_banner"));
        assertEquals(0, main.binding.topBar.getChildCount());

        main = startMain("AdMobAppID", "app", "banner_ad_home_act", "0", "AdMobBanner", "banner");
        assertEquals(View.GONE, main.binding.topBar.getVisibility());
        assertEquals(0, main.binding.topBar.getChildCount());
    }

    @Test
    public void albumBannerFollowsItsType() {
        // Each row holds the banner type, the expected view class and the expected event. The last
        // row has an empty Facebook id, so it expects the error event and a hidden container.
        Object[][] cases = {{2L, com.facebook.ads.AdView.class, "nwact_media_loaded_fb_banner"},
                {3L, g0.class, "act_media_loaded_iron_banner"}, {2L, null, "nwact_media_error_fb_banner"}};
        for (Object[] c : cases) {
            // Set directly on AnalyticsEvents, since Act_AlbumMedia is started here without
            // Act_Main fetching config.
            AnalyticsEvents.bannerAdAlbumAct = (long) c[0];
            AnalyticsEvents.fbBannerId = c[1] == null ? "" : "banner";
            AnalyticsEvents.ironSourceId = "key";
            Act_AlbumMedia album = (Act_AlbumMedia) AppHost.start(new Intent(app, Act_AlbumMedia.class)
                    .putExtra("album_name", "Camera").putExtra("album_path", camera.getAbsolutePath()).putExtra("all_media", false));
            idle(100);
            assertTrue(events.contains("nwact_media_create"));
            assertTrue(events.contains(c[2]));
            if (c[1] == null) {
                assertEquals(View.GONE, album.binding.adContainer.getVisibility());
            } else {
                assertEquals(c[1], album.binding.adContainer.getChildAt(0).getClass());
            }
        }
    }

    @Test
    public void albumOpenShowsTheModesInterstitialAfterTheDelaysAndTheAlbumBanner() {
        // The first interstitial may show only after FirstAds_Duration, 5000 ms, and then at most
        // once per interval_main, 60000 ms.
        Act_Main main = startMain("AdMobAppID", "app", "Is_Load_Admob", "true", "AdMobInterstitial", "int",
                "interstitial_main_act", "1", "FirstAds_Duration", "5000", "interval_main", "60000",
                "banner_ad_album_act", "1", "AdMobBanner", "banner", "interstitial_album_act", "1");
        // Before 5 s have passed nothing shows. 5 s later an open shows AdMob, 100 ms after that
        // the interval blocks it, and 60 s on it shows AdMob again.
        assertEquals("", shown(() -> openAlbum(main)));
        idle(5000);
        assertEquals("A", shown(() -> openAlbum(main)));
        idle(100);
        assertEquals("", shown(() -> openAlbum(main)));
        idle(60_000);
        assertEquals("A", shown(() -> openAlbum(main)));

        // The album screen started by the last openAlbum.
        Act_AlbumMedia album = (Act_AlbumMedia) AppHost.follow(main);
        idle(100);
        assertTrue(album.binding.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(events.contains("nwact_media_request_admob_banner"));
        assertTrue(events.contains("nwact_media_laoded_admob_banner"));
        idle(60_000);
        // After another 60 s, leaving the album also shows AdMob, since interstitial_album_act is
        // 1.
        assertEquals("A", shown(album::onBackPressed));
    }

    @Test
    public void showByModeFollowsEachModesChain() {
        Act_Main main = startMain("AdMobAppID", "app", "Is_Load_Admob", "true", "AdMobInterstitial", "int",
                "Is_Load_FB", "true", "FBInterstitial", "fb", "Is_Load_IronSource", "true", "IronSourceID", "key");
        // mode:loaded networks=network shown; 11 and 12 alternate their two chains on every call.
        String cases = "1:AFI=A 1:FI= 2:AFI=F 2:AI= 3:AFI=I 3:AF= 4:AFI= 5:AFI=A 5:FI=F 5:I=I 6:AFI=F 6:AI=A 6:I=I "
                + "7:AFI=A 7:FI=I 8:AFI=F 8:AI=I 9:AFI=I 9:AF=F 9:A=A 10:AFI=I 10:AF=A 10:F=F "
                + "11:AFI=A 11:AFI=F 11:FI=I 11:AI=I 12:AFI=F 12:AFI=A 12:AI=I 12:FI=I";
        for (String c : cases.split(" ")) {
            int mode = Integer.parseInt(c.substring(0, c.indexOf(':')));
            String nets = c.substring(c.indexOf(':') + 1, c.indexOf('='));
            // Lets reloads from the previous show complete; the assert below requires all three
            // networks loaded again before each case.
            idle(100);
            com.google.android.gms.ads.interstitial.InterstitialAd admob = InterstitialManager.adMobAd;
            com.facebook.ads.InterstitialAd fb = InterstitialManager.facebookAd;
            z iron = h0.c_2.a.e;
            assertTrue(c, admob != null && fb.isAdLoaded() && iron.k() && InterstitialManager.ready);
            // Nulling a slot makes that network look unloaded to showByMode.
            InterstitialManager.adMobAd = nets.contains("A") ? admob : null;
            InterstitialManager.facebookAd = nets.contains("F") ? fb : null;
            h0.c_2.a.e = nets.contains("I") ? iron : null;
            String result = shown(() -> InterstitialManager.showByMode(mode, main));
            assertEquals(c, c.substring(c.indexOf('=') + 1), result);
            // When A was in the case, whatever showByMode left in the AdMob slot is kept for the
            // next case's check; otherwise the saved ad goes back. Facebook and the h0 slot always
            // get their saved objects back.
            InterstitialManager.adMobAd = nets.contains("A") ? InterstitialManager.adMobAd : admob;
            InterstitialManager.facebookAd = fb;
            h0.c_2.a.e = iron;
        }
    }
}
