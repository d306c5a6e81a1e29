/*
 * Runs the album home screen of a media gallery. It turns a flat list of media items into one
 * album record per folder, sorts those records by bits stored in shared preferences, and shows
 * them in a zoomable grid or a single-column list. onCreate builds the views, asks for storage
 * access if it is missing, and registers media content observers that mark media as dirty;
 * onResume then starts an AllMediaLoadTask when permission is held and a dirty flag is set.
 * onAction, the ActionListener callback, regroups the static mediaList into the static albums
 * list. When the app was installed from the store, ad ids and flags come from a config fetch made
 * up to three times, and loadAds then picks the banner and native networks by number, with the
 * exit dialog able to carry a native ad.
 */
package com.dordevo.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.album.adapter.AlbumAdapter;
import app.ads.AnalyticsEvents;
import app.ads.InterstitialManager;
import app.listener.ActionListener;
import app.listener.ValueListener;
import app.data.Event;
import app.data.Record;
import app.gallery.databinding.AdCardsBinding;
import app.gallery.databinding.RecyclerListBinding;
import app.gallery.databinding.SortDialogBinding;
import app.gallery.databinding.SortOrderBinding;
import app.gallery.listener.AdLoadFailureListener;
import app.gallery.listener.AdMobBannerListener;
import app.gallery.listener.DismissAndExitListener;
import app.gallery.listener.DismissPopupListener;
import app.gallery.listener.FacebookBannerListener;
import app.gallery.listener.FacebookNativeAdListener;
import app.gallery.listener.GalleryBaseActivity;
import app.gallery.listener.MainCancelListener;
import app.gallery.listener.MainDismissListener;
import app.gallery.listener.MainEntryComparator;
import app.gallery.listener.MainIronBannerListener;
import app.gallery.listener.MainSortDialogListener;
import app.gallery.listener.MainVisibleFilter;
import app.gallery.listener.NativeAdLoadedListener;
import app.gallery.listener.ViewTypeConfirmListener;
import app.media.AllMediaLoadTask;
import app.ui.PrefsHelper;
import app.ui.RecyclerViewListener;

import com.dordevo.R;
import com.dordevo.Utility.MyGridLayoutManager;
import com.dordevo.Utility.MyRecyclerView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.g.d.g_2;
import d.g.d.y.j;
import d.g.d.y.o;
import d.g.d.y.p;
import d.g.d.y.q.l;
import d.i.e.d0;
import d.i.e.g0;
import d.i.e.h0;
import d.i.e.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Passed as both constructor arguments of AlbumAdapter and of AllMediaLoadTask. As ActionListener
 * its onAction rebuilds the album list, and as ValueListener its onValue receives a position in
 * albums.
 */
public class Act_Main extends GalleryBaseActivity implements ActionListener, ValueListener {
    /**
     * Static, so the list outlives this instance; groupIntoAlbums reads it in onAction and builds
     * new per-folder lists rather than reordering it.
     */
    public static ArrayList<Event> mediaList = new ArrayList<>();
    public AlbumAdapter adapter;
    /**
     * Static album list; onValue indexes it by adapter position, so it must stay in the order it
     * was given to adapter.setAlbums.
     */
    public static ArrayList<Record> albums = new ArrayList<>();
    public RecyclerListBinding binding;

    /**
     * 1 selects the single-column list (span 1, no pinch zoom); any other value selects the grid.
     * onCreate loads it from alb_view_type with default 1.
     */
    public static int viewType;
    /**
     * Column count last applied to the layout manager: 1 in list mode, otherwise the saved count
     * for the current orientation.
     */
    public static int spanCount;
    /**
     * Stays null in list mode; setupZoom hands it to the recycler view either way, so the view
     * receives null when zoom is off.
     */
    public MyRecyclerView.ZoomListener zoomListener = null;
    public MyGridLayoutManager gridLayoutManager;

    public Activity activity;
    public FirebaseAnalytics analytics;

    /**
     * permissionDialog is created anew on each showPermissionDialog call, while exitDialog is
     * built once in onCreate and reused by onBackPressed.
     */
    public Dialog permissionDialog,exitDialog;
    /**
     * Null until onCreate builds the exit dialog, which is why the orientation checks test it
     * before touching its ad card.
     */
    public AdCardsBinding exitDialogBinding;
    /**
     * loadAds destroys the previous Facebook native ad before replacing this field, and onDestroy
     * releases whatever is left.
     */
    public com.facebook.ads.NativeAd fbNativeAd;
    /**
     * showNativeAd skips the AdMob path while this is null, and populateAdmobNativeAd reads it
     * without a check.
     */
    public NativeAd admobNativeAd;
    /**
     * Banner objects are kept in fields so onDestroy can release whichever ones were created.
     */
    public AdView admobBannerView;
    public com.facebook.ads.AdView fbBannerView;
    public g0 ironSourceBanner;

    /* REMOTE CONFIG */
    public j remoteConfig;

    /**
     * Counts fetchRemoteConfig calls; loadAdsWithRetry stops scheduling new fetches once the count
     * reaches 3.
     */
    public int fetchAttempts = 0;

    /**
     * Starts an asynchronous fetch and, on success, copies ad ids, per-network load flags,
     * interstitial and banner modes and the native type into static AnalyticsEvents fields. It
     * persists the app-open id and flag, then calls loadAdsWithRetry, which decides whether to
     * load ads or fetch again. fetchAttempts is raised before the callback can run, so inside the
     * callback the count already includes this call.
     */
    public void fetchRemoteConfig() {
        g_2 firebaseApp = g_2.b();
        firebaseApp.a();
        this.remoteConfig = firebaseApp.g.a(p.class).c();
        o.b_2 builder = new o.b_2();
        builder.a = 10L;
        o settings = new o(builder, null);
        j rc = this.remoteConfig;
        Tasks.call(rc.b, new d.g.d.y.b_2(rc, settings));

        l configFetchHandler = this.remoteConfig.f;
        // The success listener is registered with this activity, so it is scoped to the activity's
        // lifecycle and a late result after it stops is not delivered. A failed chain never
        // reaches this callback, so no retry is scheduled for a failure.
        configFetchHandler.g.b().continueWithTask(configFetchHandler.e, new d.g.d.y.q.d_2(configFetchHandler, 10L)).onSuccessTask(d.g.d.y.a_2.a).addOnSuccessListener(this, new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                j remoteConfig = Act_Main.this.remoteConfig;
                l configFetchHandler1 = remoteConfig.f;
                long minimumFetchIntervalInSeconds = configFetchHandler1.i.c.getLong("minimum_fetch_interval_in_seconds", l.a);

                configFetchHandler1.g.b().continueWithTask(configFetchHandler1.e, new d.g.d.y.q.d_2(configFetchHandler1, minimumFetchIntervalInSeconds)).onSuccessTask(d.g.d.y.c_2.a).onSuccessTask(remoteConfig.b, new d.g.d.y.d_2(remoteConfig));

                // These static fields are how the rest of the code sees the config: loadAds reads
                // bannerAdHomeAct and nativeAdType, and onValue passes interstitialMainAct to
                // InterstitialManager.showByMode.
                AnalyticsEvents.admobAppId = remoteConfig.c("AdMobAppID");
                AnalyticsEvents.admobNativeId = remoteConfig.c("AdMobNative");
                AnalyticsEvents.admobBannerId = remoteConfig.c("AdMobBanner");
                AnalyticsEvents.admobUnitId = remoteConfig.c("AdMobInterstitial");
                AnalyticsEvents.admobAppOpenId = remoteConfig.c("AdMobAppOpen");

                AnalyticsEvents.fbBannerId = remoteConfig.c("FBBanner");
                AnalyticsEvents.fbNativeId = remoteConfig.c("FBNative");
                AnalyticsEvents.fbInterstitialId = remoteConfig.c("FBInterstitial");

                AnalyticsEvents.ironSourceId = remoteConfig.c("IronSourceID");

                // Each flag is read from the _FTUser key when AnalyticsEvents.freeTrialUser is
                // true and from the plain key otherwise; the same split applies to the mode and
                // native type values below.
                AnalyticsEvents.loadAdmob = AnalyticsEvents.freeTrialUser ? remoteConfig.a("Is_Load_Admob_FTUser") : remoteConfig.a("Is_Load_Admob");
                AnalyticsEvents.loadFb = AnalyticsEvents.freeTrialUser ? remoteConfig.a("Is_Load_FB_FTUser") : remoteConfig.a("Is_Load_FB");
                AnalyticsEvents.loadIronSource = AnalyticsEvents.freeTrialUser ? remoteConfig.a("Is_Load_IronSource_FTUser") : remoteConfig.a("Is_Load_IronSource");

                AnalyticsEvents.loadAdmobAppOpen = remoteConfig.a("Is_Load_AdMobAppOpen");

                // Narrowed to int by a cast, so a value beyond the int range would wrap around.
                AnalyticsEvents.interstitialMainAct = (int) (AnalyticsEvents.freeTrialUser ? remoteConfig.b("interstitial_main_act_FTUser") : remoteConfig.b("interstitial_main_act"));
                AnalyticsEvents.interstitialAlbumAct = (int) (AnalyticsEvents.freeTrialUser ? remoteConfig.b("interstitial_album_act_FTUser") : remoteConfig.b("interstitial_album_act"));
                AnalyticsEvents.interstitialPreviewAct = (int) (AnalyticsEvents.freeTrialUser ? remoteConfig.b("interstitial_preview_act_FTUser") : remoteConfig.b("interstitial_preview_act"));

                // Kept as long, unlike the interstitial modes; loadAds compares bannerAdHomeAct
                // with 0 to 3 and nativeAdType with 1 and 2.
                AnalyticsEvents.bannerAdHomeAct = AnalyticsEvents.freeTrialUser ? remoteConfig.b("banner_ad_home_act_FTUser") : remoteConfig.b("banner_ad_home_act");
                AnalyticsEvents.bannerAdAlbumAct = AnalyticsEvents.freeTrialUser ? remoteConfig.b("banner_ad_album_act_FTUser") : remoteConfig.b("banner_ad_album_act");

                // The preview banner value is read but not stored
                remoteConfig.b(AnalyticsEvents.freeTrialUser ? "banner_ad_preview_act_FTUser" : "banner_ad_preview_act");

                AnalyticsEvents.nativeAdType = AnalyticsEvents.freeTrialUser ? remoteConfig.b("Native_ad_type_FTUser") : remoteConfig.b("Native_ad_type");
                AnalyticsEvents.firstAdsDuration = remoteConfig.b("FirstAds_Duration");
                AnalyticsEvents.intervalMain = remoteConfig.b("interval_main");

                // commit writes synchronously, so the app-open id and flag are stored before
                // loadAdsWithRetry runs. Both editors write to the same GalleryPref file, and mode
                // 0 makes it private to the app.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("GalleryPref", 0).edit();
                editor.putString("key_id_admob_appopen", AnalyticsEvents.admobAppOpenId);
                editor.commit();

                SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences("GalleryPref", 0).edit();
                editor2.putBoolean("key_load_admob_appopen", AnalyticsEvents.loadAdmobAppOpen);
                editor2.commit();

                // Re-enters the retry logic: a non-empty admobAppId loads ads now, and an empty
                // one with fewer than three attempts schedules another fetch.
                loadAdsWithRetry();
            }
        });

        // Runs right after the asynchronous chain is started, before its callback can fire.
        fetchAttempts++;
    }

    /**
     * Trace with an admobAppId that stays empty: the first call sees 0 attempts and fetches at
     * once, making the count 1. The success callbacks then see 1 and 2 and post a fetch after 2000
     * ms each, making the count 2 and then 3. At 3 nothing more is scheduled and no ads load. Once
     * the id is non-empty, loadAds runs.
     */
    public void loadAdsWithRetry() {
        if (AnalyticsEvents.admobAppId.isEmpty()) {
            if (fetchAttempts < 3) {
                if (fetchAttempts == 0) {
                    fetchRemoteConfig();
                } else {
                    // The delayed fetch is posted to the main looper, so it runs on the main
                    // thread after a 2000 ms pause.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchRemoteConfig();
                        }
                    }, 2000);
                }
            }
        } else {
            // Config loaded successfully
            loadAds();
        }
    }

    /**
     * Renders fbNativeAd into nativeAdLayout; the ad must be non-null and loaded, which
     * showNativeAd checks. unregisterView comes first so the ad detaches from views it was bound
     * to before. Each required child view is looked up in the inflated layout, and a missing one
     * throws NullPointerException with its resource name, which showNativeAd catches to hide the
     * ad area.
     */
    public final void populateFbNativeAd(NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        fbNativeAd.unregisterView();

        // The ad is already unregistered at this point, so a null layout returns with fbNativeAd
        // bound to no views.
        if (nativeAdLayout == null)
            return;

        LayoutInflater inflater = getLayoutInflater();
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ly_fbnative, null, false);

        int id = R.id.ad_choices_container;

        LinearLayout adChoicesContainer = adView.findViewById(id);
        if (adChoicesContainer == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_body;
        TextView nativeAdBody = adView.findViewById(id);
        if (nativeAdBody == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_call_to_action;
        Button nativeAdCallToAction = adView.findViewById(id);
        if (nativeAdCallToAction == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_icon;
        MediaView nativeAdIcon = adView.findViewById(id);
        if (nativeAdIcon == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_media;
        MediaView nativeAdMedia = adView.findViewById(id);
        if (nativeAdMedia == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_social_context;
        TextView nativeAdSocialContext = adView.findViewById(id);
        if (nativeAdSocialContext == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_sponsored_label;
        TextView sponsoredLabel = adView.findViewById(id);
        if (sponsoredLabel == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_ad_title;
        TextView nativeAdTitle = adView.findViewById(id);
        if (nativeAdTitle == null){
            String name = adView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action; the button text is set either way.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action are clickable; the body, social context and sponsored
        // label do not open the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Add the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), fbNativeAd, nativeAdLayout);
        // The container's earlier children are cleared before the ad choices view is inserted at
        // index 0, so repeated renders show one copy. The same clearing of nativeAdLayout below
        // means each call replaces the previous ad view instead of stacking another.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Add the inflated Ad view to the Ad Container.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
    }

    /**
     * Banner choice follows bannerAdHomeAct: 0 hides the top bar, 1 is AdMob, 2 is Facebook, 3 is
     * IronSource, and any other value loads nothing. The whole banner block depends on
     * c.p.b0.AppHelper.isNetworkConnected.
     */
    public void loadAds(){
        InterstitialManager interstitialManager = new InterstitialManager(Act_Main.this);

        // Only the banner depends on connectivity; the native ad request below runs whether or not
        // the device is online. Banner ids are read straight from AnalyticsEvents, so they come
        // from the last config fetch.
        if (c.p.b0.AppHelper.isNetworkConnected(Act_Main.this)) {
            if (AnalyticsEvents.bannerAdHomeAct == 0) {
                binding.topBar.setVisibility(View.GONE);
            } else if (AnalyticsEvents.bannerAdHomeAct == 1) {
                analytics.a("nwact_album_request_admob_banner", new Bundle());
                admobBannerView = new AdView(Act_Main.this);
                admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                admobBannerView.setAdUnitId(AnalyticsEvents.admobBannerId);

                AdRequest request = new AdRequest.Builder().build();
                admobBannerView.loadAd(request);
                admobBannerView.setAdListener(new AdMobBannerListener(Act_Main.this));
            } else if (AnalyticsEvents.bannerAdHomeAct == 2) {
                analytics.a("nwact_album_request_fb_banner_", new Bundle());
                // The Facebook banner is 50 dp tall, and its listener is supplied through the load
                // config rather than set on the view.
                fbBannerView = new com.facebook.ads.AdView(Act_Main.this, AnalyticsEvents.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(new FacebookBannerListener(Act_Main.this)).build();

                fbBannerView.loadAd(loadAdConfig);
            } else if (AnalyticsEvents.bannerAdHomeAct == 3) {
                d.b.a.a.a_2.H(analytics, "act_album_request_iron_banner");

                d.g.b.d.a_2.C0(activity, AnalyticsEvents.ironSourceId, d0.BANNER);
                // The returned banner is kept in ironSourceBanner so onDestroy can release it; its
                // listener is attached after the load call.
                ironSourceBanner = d.g.b.d.a_2.D(Act_Main.this, w.a);
                h0.c_2.a.u(ironSourceBanner, "");
                ironSourceBanner.setBannerListener(new MainIronBannerListener(Act_Main.this));
            }
        }

        // nativeAdType 1 requests an AdMob native ad with video starting muted, 2 requests a
        // Facebook native ad, and any other value requests none, so showNativeAd leaves the exit
        // dialog's ad area alone.
        if (AnalyticsEvents.nativeAdType == 1) {
            AdLoader.Builder builder = new AdLoader.Builder(Act_Main.this, AnalyticsEvents.admobNativeId);
            builder.forNativeAd(new NativeAdLoadedListener(Act_Main.this));

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            builder.withAdListener(new AdLoadFailureListener(Act_Main.this)).build().loadAd(new AdRequest.Builder().build());
        } else if (AnalyticsEvents.nativeAdType == 2) {
            // The previous Facebook native ad is destroyed before the field is replaced, so
            // repeated calls keep a single live ad.
            if (fbNativeAd != null) {
                fbNativeAd.destroy();
            }

            fbNativeAd = new com.facebook.ads.NativeAd(activity, AnalyticsEvents.fbNativeId);

            NativeAdBase.NativeAdLoadConfigBuilder loadAdConfigBuilder = fbNativeAd.buildLoadAdConfig();

            loadAdConfigBuilder.withAdListener(new FacebookNativeAdListener(Act_Main.this));

            NativeAdBase.NativeLoadAdConfig loadAdConfig = loadAdConfigBuilder.build();

            fbNativeAd.loadAd(loadAdConfig);
        }
    }

    /**
     * Reapplies the saved column count and rebuilds the options menu, then redraws the rows. With
     * albums present only a range change carrying the payload "true" is sent, which RecyclerView
     * passes to the adapter as a partial-bind payload; with none, the whole data set is refreshed.
     * Example: 12 albums give notifyItemRangeChanged(0, 12, "true").
     */
    public final void refreshAlbums(){
        updateSpanCount();

        invalidateOptionsMenu();

        if (albums != null && albums.size() > 0) {
            adapter.notifyItemRangeChanged(0, albums.size(), "true");
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Media is grouped by Event.albumPath. The LinkedHashMap keeps folders in first-seen order, which is
     * the order sortAlbums starts from. An empty mediaList yields an empty album list.
     */
    public ArrayList<Record> groupIntoAlbums(ArrayList<Event> mediaList) {
        // Group images by their parent directory using a LinkedHashMap to maintain order
        Map<String, ArrayList<Event>> imagesByDirectory = new LinkedHashMap<>();

        // Example: items in /a/X, /a/Y and /a/X produce two map entries in first-seen order, X
        // holding two items and Y holding one.
        for (Event mediaItem : mediaList) {
            String directoryPath = mediaItem.albumPath;  // Get the parent directory path from mediaItem.albumPath

            // If the directory doesn't exist in the map, create a new ArrayList
            if (!imagesByDirectory.containsKey(directoryPath)) {
                imagesByDirectory.put(directoryPath, new ArrayList<>());
            }

            // Add the media item to the list of images for this directory
            imagesByDirectory.get(directoryPath).add(mediaItem);
        }

        // Create a list to store the Album objects
        ArrayList<Record> albumList = new ArrayList<>();

        // Now, iterate over the grouped images and create an Album for each directory
        for (Map.Entry<String, ArrayList<Event>> entry : imagesByDirectory.entrySet()) {
            // Example for the name below: the path "/storage/DCIM/Camera" gives the album name
            // "Camera"; a path with no "/" makes lastIndexOf return -1 and keeps the whole path.
            String folderPath = entry.getKey();
            ArrayList<Event> imagesList = entry.getValue();

            LinkedHashMap<String, ArrayList<Event>> groupedMap = new LinkedHashMap<>();

            // When bit 1 of alb_group_media_type is set, the folder is sorted as one flat list.
            // When it is clear, items are bucketed by formatField of the grouping type, the
            // buckets are ordered with MainEntryComparator, and each bucket is sorted by sortMedia
            // before the buckets are joined.
            if ((getSharedPreferences("app_shared_pref", 0).getInt("alb_group_media_type", PrefsHelper.defaultGroupType) & 1) != 0) {
                imagesList = sortMedia(imagesList);
            } else {
                int groupingType = getSharedPreferences("app_shared_pref", 0).getInt("alb_group_media_type", PrefsHelper.defaultGroupType);

                for (Event image : imagesList) {
                    // Items whose formatField returns the same string share a bucket, kept in
                    // first-seen order until the bucket sort below.
                    String key = image.formatField(groupingType);

                    if (!groupedMap.containsKey(key)) {
                        groupedMap.put(key, new ArrayList<>());
                    }

                    groupedMap.get(key).add(image);
                }

                // LinkedHashMap entries cannot be reordered in place, so they are copied to a
                // list, sorted, and put into a new LinkedHashMap that keeps the sorted key order.
                ArrayList<Map.Entry<String, ArrayList<Event>>> entryList = new ArrayList<>(groupedMap.entrySet());
                Collections.sort(entryList, new MainEntryComparator(Act_Main.this, groupingType));
                LinkedHashMap<String, ArrayList<Event>> sortedMap = new LinkedHashMap<>();

                for (Map.Entry<String, ArrayList<Event>> entry2 : entryList) {
                    sortedMap.put(entry2.getKey(), entry2.getValue());
                }

                // imagesList is replaced with a fresh list, so the joined sorted buckets do not
                // mix with the unsorted items.
                imagesList = new ArrayList<>();

                for (Map.Entry<String, ArrayList<Event>> entry3 : sortedMap.entrySet()) {
                    ArrayList<Event> temp = entry3.getValue();

                    temp = sortMedia(temp);

                    imagesList.addAll(temp);
                }
            }

            // Album name and details
            String albumName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
            // Counts every item in the folder list, while the cover below is taken only from the
            // items the filter keeps.
            int totalMediaCount = imagesList.size();

            ArrayList<Event> visibleMedia = new ArrayList<>();

            // On API 24 and above MainVisibleFilter.FILTER selects the items. Below that the loop
            // keeps items whose isHeader is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                visibleMedia  = (ArrayList<Event>) imagesList.stream().filter(MainVisibleFilter.FILTER).collect(Collectors.toList());
            } else {
                for (int i = 0; i < imagesList.size(); i++) {
                    if (!imagesList.get(i).isHeader) {
                        visibleMedia.add(imagesList.get(i));
                    }
                }
            }

            String firstMediaPath = "";
            int firstMediaType = 0;

            // The album's cover path and type come from the first kept item. With none
            // kept they stay "" and 0.
            if(visibleMedia.size() != 0){
                firstMediaPath = visibleMedia.get(0).path;
                firstMediaType = visibleMedia.get(0).mediaType;
            }

            Event firstItem = new Event("", "", false, false, false, 0, 0, 0, "", 0, 1, "", "");
            Event lastItem = firstItem;

            if (imagesList.size() != 0) {
                firstItem = imagesList.get(0);
                lastItem = imagesList.get(imagesList.size() - 1);
            }

            // Example: a first item dated 500 and a last item dated 100 give an album date of 500
            // when bit 8 is set and 100 when it is clear.
            long date = 0;

            // Only the first and last items are compared. Bit 8 of alb_sort_type (descending)
            // takes the larger date, otherwise the smaller. This is the folder's extreme
            // value only when the media order is by date.
            if ((getSharedPreferences("app_shared_pref", 0).getInt("alb_sort_type", PrefsHelper.albumSortDefault) & 8) == 0) {
                date = Math.min(firstItem.date, lastItem.date);
            } else {
                date = Math.max(firstItem.date, lastItem.date);
            }

            long totalSize = 0;

            // Sizes are summed, not maxed. For example, items with 100, 200 and 300
            // give 600, which is stored as totalSize.
            for (Event image : imagesList) {
                totalSize += image.size;
            }

            // Create an Album object and add it to the list
            Record album = new Record();

            album.name = albumName;
            album.count = totalMediaCount;
            album.coverPath = firstMediaPath;
            album.path = folderPath;
            album.coverType = firstMediaType;
            album.date = date;
            album.totalSize = totalSize;

            // Albums are appended in the folders' first-seen order; onAction reorders them
            // afterwards with sortAlbums.
            albumList.add(album);
        }

        return albumList;
    }

    /**
     * Sorts the given list in place by the media_sort_type bits and returns the same list object.
     * Collections.sort is stable, so items that compare equal keep their previous order; this
     * happens when none of bits 1, 4 and 16 is set, or under a name sort when either name is null.
     */
    public ArrayList<Event> sortMedia(ArrayList<Event> mediaList) {
        int sortType = getSharedPreferences("app_shared_pref", 0).getInt("media_sort_type", PrefsHelper.defaultSortType);

        Collections.sort(mediaList, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                Event mediaItem1 = (Event) obj1;
                Event mediaItem2 = (Event) obj2;

                int result = 0;

                // Bit priority is 1 (name, case-insensitive), then 4 (date), then 16
                // (size). The first set bit wins. A null name on either side compares as
                // equal.
                if ((sortType & 1) != 0) {
                    if (mediaItem1.name != null && mediaItem2.name != null) {
                        result = mediaItem1.name.toLowerCase().compareTo(mediaItem2.name.toLowerCase());
                    }
                } else if ((sortType & 4) != 0) {
                    // signum reduces the long difference to -1, 0 or 1 so it fits the int result;
                    // a plain cast to int could flip the sign for large differences.
                    result = Long.signum(mediaItem1.date - mediaItem2.date);
                } else if ((sortType & 16) != 0) {
                    result = Long.signum(mediaItem1.size - mediaItem2.size);
                }

                // Bit 8 negates the result and reverses the order. Example: media_sort_type 12
                // (bits 4 and 8) puts the newest first, and 4 alone puts the oldest first.
                return (sortType & 8) != 0 ? result * (-1) : result;
            }
        });

        return mediaList;
    }

    /**
     * Sorts in place with the alb_sort_type bits: 1 compares name (the folder name), 2 count
     * (item count), 4 date, and 16 totalSize (summed sizes). Bit 8 reverses
     * the order.
     */
    public ArrayList<Record> sortAlbums(ArrayList<Record> albumList) {
        // Read once per call, outside the comparator, so every comparison in one sort uses the
        // same setting.
        int sortType = getSharedPreferences("app_shared_pref", 0).getInt("alb_sort_type", PrefsHelper.albumSortDefault);

        Collections.sort(albumList, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                Record album1 = (Record) obj1;
                Record album2 = (Record) obj2;

                int result = 0;

                if ((sortType & 1) != 0) {
                    // Example: "apple" against "Banana" compares lowercase text and gives a
                    // negative value, so apple comes first in ascending order despite the capital
                    // B.
                    result = album1.name.toLowerCase().compareTo(album2.name.toLowerCase());
                } else if ((sortType & 2) != 0) {
                    // The count difference is an int; Long.signum widens it and returns -1, 0 or
                    // 1.
                    result = Long.signum(album1.count - album2.count);
                } else if ((sortType & 4) != 0) {
                    // Date and totalSize use Long.compare, which gives the sign without
                    // subtracting.
                    result = Long.compare(album1.date, album2.date);
                } else if ((sortType & 16) != 0) {
                    result = Long.compare(album1.totalSize, album2.totalSize);
                }

                return (sortType & 8) != 0 ? result * (-1) : result;
            }
        });

        return albumList;
    }

    /**
     * The grid's zoom listener; MyRecyclerView's scale listener reaches this screen through it.
     */
    public abstract class AlbumZoomListener implements MyRecyclerView.ZoomListener {
        /**
         * Gives the anonymous zoom listener in setupZoom a typed reference to the enclosing
         * activity.
         */
        public final Act_Main mainActivity = Act_Main.this;
    }

    /**
     * List view gets no pinch zoom. In grid view, zoomIn acts only while the span count is above 1 and
     * zoomOut only while it is below max_column_count_album. Both then re-read the saved count
     * through updateSpanCount.
     */
    public final void setupZoom() {
        // setupZoom must run after the layout manager is installed, because both callbacks cast
        // getLayoutManager to MyGridLayoutManager.
        if (viewType == 1) {
            zoomListener = null;
        } else {
            zoomListener = new AlbumZoomListener() {
                @Override
                public void zoomIn() {
                    // Example: at span 1 zoomIn does nothing; with max_column_count_album 5 and a
                    // span of 5, zoomOut does nothing.
                    if (((MyGridLayoutManager) binding.recyclerView.getLayoutManager()).getSpanCount() > 1) {
                        updateSpanCount();
                    }
                }

                @Override
                public void zoomOut() {
                    if (((MyGridLayoutManager) binding.recyclerView.getLayoutManager()).getSpanCount() < getResources().getInteger(R.integer.max_column_count_album)) {
                        updateSpanCount();
                    }
                }
            };
        }

        binding.recyclerView.setupZoomListener(zoomListener);
    }

    /**
     * Fills the exit dialog's ad area from whichever native ad matches nativeAdType. The AdMob
     * path needs only a non-null ad, while the Facebook path also needs isAdLoaded; when neither
     * holds, the area's visibility is left unchanged. An exception while filling, such as a
     * missing layout view, hides the area again.
     */
    public void showNativeAd() {
        if (AnalyticsEvents.nativeAdType == 1) {
            if (this.admobNativeAd != null) {
                exitDialogBinding.adContainer.setVisibility(View.VISIBLE);

                try {
                    populateAdmobNativeAd(exitDialogBinding.adContainer);
                } catch (Exception e) {
                    exitDialogBinding.adContainer.setVisibility(View.GONE);
                }
            }
        } else {
            if (AnalyticsEvents.nativeAdType == 2 && this.fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                try {
                    exitDialogBinding.adContainer.setVisibility(View.VISIBLE);
                    // The Facebook ad is rendered into adView, the fb_container layout, while
                    // adContainer is the view whose visibility is switched.
                    populateFbNativeAd(exitDialogBinding.adView);
                } catch (Exception e2) {
                    exitDialogBinding.adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates the AdMob native layout, whose root must be a NativeAdView because it is cast
     * below. It binds the media, headline, call-to-action and icon views, fills them from
     * admobNativeAd, and replaces ad_container's children with the result. admobNativeAd must be
     * non-null, which showNativeAd checks.
     */
    public final void populateAdmobNativeAd(LinearLayout ad_container) {
        LayoutInflater inflater = getLayoutInflater();
        View adView = inflater.inflate(R.layout.ly_admobnative, null, false);

        int id = R.id.ad_app_icon;
        ImageView icon = adView.findViewById(id);

        if (icon == null) {
            String name = adView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ad_call_to_action;
        AppCompatButton ctaButton = adView.findViewById(id);

        if (ctaButton == null) {
            String name = adView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ad_headline;
        TextView headline = adView.findViewById(id);

        if (headline == null) {
            String name = adView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ad_media;
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(id);

        if (mediaView == null) {
            String name = adView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ly_title;
        LinearLayout titleLayout = adView.findViewById(id);

        if (titleLayout == null) {
            String name = adView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Each asset view is registered on the NativeAdView before setNativeAd, so the SDK knows
        // which views belong to the ad.
        NativeAdView nativeView = (NativeAdView) adView;
        nativeView.setMediaView(mediaView);
        nativeView.setHeadlineView(headline);
        nativeView.setCallToActionView(ctaButton);
        nativeView.setIconView(icon);

        nativeView.getMediaView().setMediaContent(admobNativeAd.getMediaContent());
        ((TextView) nativeView.getHeadlineView()).setText(admobNativeAd.getHeadline());

        // A missing call to action hides the button with INVISIBLE so its space remains, whereas a
        // missing icon below uses GONE and frees its space.
        if (admobNativeAd.getCallToAction() == null){
            nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeView.getCallToActionView()).setText(admobNativeAd.getCallToAction());
        }

        if (admobNativeAd.getIcon() == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeView.getIconView()).setImageDrawable(admobNativeAd.getIcon().getDrawable());
            nativeView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes after every asset view is set and filled.
        nativeView.setNativeAd(admobNativeAd);

        ad_container.removeAllViews();
        ad_container.addView(nativeView);
    }

    /**
     * Requests both storage permissions with code 1011, the code that onRequestPermissionsResult
     * and onActivityResult also match. The emptiness check and the request-code validator call
     * follow the same steps that ActivityCompat.requestPermissions takes before the platform
     * request.
     */
    public void requestStoragePermission() {
        String[] permissionlist = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        // The loop bound of 2 matches the array length; an empty or null entry raises
        // IllegalArgumentException.
        for (int index = 0; index < 2; index++) {
            if (TextUtils.isEmpty(permissionlist[index])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissionlist)
                        + " must not contain null or empty values");
            }
        }

        if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
            ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity).validateRequestPermissionsRequestCode(1011);
        }

        activity.requestPermissions(permissionlist, 1011);
    }

    /**
     * Sets the layout manager to the column count for the current view type and orientation: 1 in
     * list mode, otherwise the saved landscape or portrait count with def_span_count_album as the
     * default. The layout manager must already be installed, which is why onCreate cannot call
     * this before setLayoutManager.
     */
    public void updateSpanCount() {
        if (viewType == 1) {
            spanCount = 1;
        } else if (getResources().getConfiguration().orientation == 2) {
            spanCount = PrefsHelper.getIntPref(activity, "alb_spancount_land", getResources().getInteger(R.integer.def_span_count_album));
        } else {
            spanCount = PrefsHelper.getIntPref(activity, "alb_spancount_port", getResources().getInteger(R.integer.def_span_count_album));
        }

        ((MyGridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(spanCount);
    }

    /**
     * Shows a custom permission prompt. With onClickOK true, Allow requests the permissions again;
     * with false, it opens this app's system settings page, whose return onActivityResult handles
     * under code 1011. Deny dismisses the dialog and finishes the activity.
     */
    public void showPermissionDialog(boolean onClickOK) {
        permissionDialog = new Dialog(Act_Main.this, R.style.Theme_AppCompat_Dialog_Alert);

        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout dialogView = (RelativeLayout) inflater.inflate(R.layout.dailog_storage_permission, null, false);

        int id = R.id.btn_allow;
        FrameLayout btn_allow = dialogView.findViewById(id);

        if (btn_allow == null){
            String name = dialogView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.btn_deny;
        FrameLayout btn_deny = dialogView.findViewById(id);

        if (btn_deny == null){
            String name = dialogView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        permissionDialog.setContentView(dialogView);

        Window window = permissionDialog.getWindow();

        Objects.requireNonNull(window);

        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        permissionDialog.setCancelable(true);

        btn_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickOK){
                    requestStoragePermission();
                } else {
                    Act_Main act_main = Act_Main.this;

                    Intent intent = new Intent();

                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                    Uri fromParts = Uri.fromParts("package", act_main.getPackageName(), null);

                    intent.setData(fromParts);
                    // The result returns to onActivityResult; if storage access is still missing
                    // there, this dialog is shown again with onClickOK false.
                    act_main.startActivityForResult(intent, 1011);
                }

                // The dialog is dismissed after either branch, once the request or the settings
                // screen has been launched.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        });

        btn_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }

                finish();
            }
        });

        permissionDialog.show();
    }

    /**
     * Rebuilds albums from mediaList by grouping by folder and sorting by alb_sort_type, then
     * passes the list to adapter.setAlbums. An empty result hides the top bar.
     */
    @Override
    public void onAction() {
        albums = groupIntoAlbums(mediaList);

        albums = sortAlbums(albums);

        adapter.setAlbums(albums);

        // Only hiding happens here; onConfigurationChanged shows the bar again in portrait.
        if (albums.size() == 0) {
            binding.topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the album at the tapped position with its name, its path and all_media false, then
     * passes interstitialMainAct to InterstitialManager.showByMode. The position must be a valid
     * index into albums, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void onValue(int position) {
        startActivity(new Intent(Act_Main.this, Act_AlbumMedia.class)
                .putExtra("album_name", Act_Main.albums.get(position).name)
                .putExtra("album_path", Act_Main.albums.get(position).path)
                .putExtra("all_media", false));

        InterstitialManager.showByMode(AnalyticsEvents.interstitialMainAct, Act_Main.this);
    }

    /**
     * Only code 1011 is acted on; coming back from the settings page without storage access shows
     * the dialog again with the settings route.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1011 && !PrefsHelper.hasStoragePermission(Act_Main.this)) {
            showPermissionDialog(false);
        }
    }

    /**
     * Replaces the default back behaviour: the exit dialog is shown, and back does not finish the
     * activity by itself. When exitDialog is null or the activity is finishing, nothing happens;
     * only an exception from show leads to finish.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!activity.isFinishing() && exitDialog != null) {
                exitDialog.show();
            }
        } catch (Exception e2) {
            finish();
        }
    }

    /**
     * Reapplies the column count for the new orientation; landscape hides the top bar and the exit
     * dialog's ad card, and any other orientation shows both again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateSpanCount();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.topBar.setVisibility(View.GONE);

            if (exitDialogBinding != null){
                exitDialogBinding.bottomCard.setVisibility(View.GONE);
            }
        } else {
            binding.topBar.setVisibility(View.VISIBLE);

            if (exitDialogBinding != null) {
                exitDialogBinding.bottomCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the screen before super.onCreate, then sets up the list, zoom, adapter, exit dialog,
     * ads, permission request, media observers and overflow menu. It sets mediaDirty so that the
     * first onResume loads all media.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each required view is looked up by id, and a missing one throws with its resource name,
        // so the layout and this code must agree on these ids.
        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.act_main_album, null, false);

        int id = R.id.banner_ad_container;
        LinearLayout binding_bannerAdContainer = rootView.findViewById(id);

        if (binding_bannerAdContainer == null){
            String name = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.btn_more;
        LinearLayout binding_btnMore = rootView.findViewById(id);

        if (binding_btnMore == null){
            String name = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ly_topbar;
        RelativeLayout binding_topBar = rootView.findViewById(id);

        if (binding_topBar == null){
            String name = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.recylerview;
        MyRecyclerView binding_recyclerView = rootView.findViewById(id);

        if (binding_recyclerView == null) {
            String name = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        binding = new RecyclerListBinding(rootView,
                binding_bannerAdContainer,
                binding_btnMore,
                binding_topBar,
                binding_recyclerView);

        super.onCreate(savedInstanceState);

        setContentView(binding.root);

        activity = this;

        analytics = FirebaseAnalytics.getInstance(activity);

        d.b.a.a.a_2.H(analytics, "nwact_album_create");

        // Default 1 means a fresh install starts in list mode with one column.
        viewType = PrefsHelper.getIntPref(activity, "alb_view_type", 1);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new AlbumAdapter(this, this);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.topBar.setVisibility(View.GONE);

            if (exitDialogBinding != null) {
                exitDialogBinding.bottomCard.setVisibility(View.GONE);
            }
        } else {
            binding.topBar.setVisibility(View.VISIBLE);

            if (exitDialogBinding != null) {
                exitDialogBinding.bottomCard.setVisibility(View.VISIBLE);
            }
        }

        // Same rule as updateSpanCount, written out here because that method needs the layout
        // manager, which is only installed below.
        if (viewType == 1) {
            spanCount = 1;
        } else if (getResources().getConfiguration().orientation == 2) {
            spanCount = PrefsHelper.getIntPref(activity, "alb_spancount_land", getResources().getInteger(R.integer.def_span_count_album));
        } else {
            spanCount = PrefsHelper.getIntPref(activity, "alb_spancount_port", getResources().getInteger(R.integer.def_span_count_album));
        }

        gridLayoutManager = new MyGridLayoutManager(activity, spanCount);

        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // Pinch gestures on the list go through a scale detector
        MyRecyclerView recyclerView = binding.recyclerView;
        // The scale detector sends pinch events to a ZoomScaleListener wrapped around a
        // RecyclerViewListener for this view; setupZoom then supplies the zoom callbacks.
        RecyclerViewListener zoomGestureListener = new RecyclerViewListener(recyclerView);
        Context context = recyclerView.getContext();
        MyRecyclerView.ZoomScaleListener scaleListener = recyclerView.new ZoomScaleListener(zoomGestureListener);
        recyclerView.scaleDetector = new ScaleGestureDetector(context, scaleListener);

        setupZoom();

        binding.recyclerView.setAdapter(adapter);

        // Makes the first onResume start a media load even if no content change has been observed
        // yet.
        PrefsHelper.mediaDirty = true;

        // Built once here and reused by onBackPressed. Below, btncancle's card gets
        // DismissPopupListener and btnexit's card gets DismissAndExitListener.
        exitDialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog_Alert);

        inflater = getLayoutInflater();
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.dailog_exitapp, null, false);

        id = R.id.btncancle;
        CardView binding_topCard = dialogLayout.findViewById(id);

        if (binding_topCard == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.btnexit;
        CardView binding_middleCard = dialogLayout.findViewById(id);

        if (binding_middleCard == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.card_ads;
        CardView binding_bottomCard = dialogLayout.findViewById(id);

        if (binding_bottomCard == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.fb_container;
        NativeAdLayout binding_adView = dialogLayout.findViewById(id);

        if (binding_adView == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.mycontainer;
        NativeAdLayout binding_adContainer = dialogLayout.findViewById(id);

        if (binding_adContainer == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.native_banner_ad_container;
        LinearLayout binding_nativeBannerContainer = dialogLayout.findViewById(id);

        if (binding_nativeBannerContainer == null){
            String name = dialogLayout.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        exitDialogBinding = new AdCardsBinding(dialogLayout,
                binding_topCard,
                binding_middleCard,
                binding_bottomCard,
                binding_adView,
                binding_adContainer,
                binding_nativeBannerContainer);

        exitDialog.setContentView(dialogLayout);
        // Transparent window background; a touch outside the dialog cancels it.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialogBinding.topCard.setOnClickListener(new DismissPopupListener(Act_Main.this));
        exitDialogBinding.middleCard.setOnClickListener(new DismissAndExitListener(Act_Main.this));

        // The config fetch and ads start only when PrefsHelper.isInstalledFromStore is true;
        // otherwise loadAds is never reached from here and the AnalyticsEvents values stay as they
        // are.
        if (PrefsHelper.isInstalledFromStore(getApplicationContext())) {
            loadAdsWithRetry();
        }

        // onRequestPermissionsResult handles the answer, and granting both permissions calls
        // onResume to load media.
        if (!PrefsHelper.hasStoragePermission(Act_Main.this)) {
            requestStoragePermission();
        }

        ContentResolver contentResolver = getContentResolver();

        // The two observers watch internal and external image content, descendants included, and
        // only raise the dirty flags; the reload itself waits for onResume. Their Handler is
        // created on the main thread here, so onChange runs there. They are kept in fields so
        // onDestroy can unregister them.
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(final boolean selfChange) {
                super.onChange(selfChange);

                PrefsHelper.mediaDirtyExternal = PrefsHelper.mediaDirty = true;
            }
        });

        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(final boolean selfChange) {
                super.onChange(selfChange);

                PrefsHelper.mediaDirtyExternal = PrefsHelper.mediaDirty = true;
            }
        });

        // A new pop-up menu is built on each tap; the item id picks the switch case, and the order
        // argument sets the display order.
        binding.bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(Act_Main.this.activity, Act_Main.this.binding.bottomBar);

                // The night-mode toggle is offered only below API 29.
                if (Build.VERSION.SDK_INT < 29) {
                    popupMenu.getMenu().addSubMenu(0, 0, 0, Act_Main.this.getString(R.string.darkmode));
                }

                popupMenu.getMenu().add(0, 5, 1, Act_Main.this.getString(R.string.sortby));
                popupMenu.getMenu().add(0, 1, 2, Act_Main.this.getString(R.string.change_viewtype));
                popupMenu.getMenu().add(0, 7, 3, Act_Main.this.getString(R.string.all_media));
                popupMenu.getMenu().add(0, 6, 4, Act_Main.this.getString(R.string.setting));
                // Ids 2, 3 and 4 are added but hidden, so the menu displays only the other
                // entries.
                popupMenu.getMenu().add(0, 2, 0, R.string.rate_app).setVisible(false);
                popupMenu.getMenu().add(0, 3, 0, R.string.share_app).setVisible(false);
                popupMenu.getMenu().add(0, 4, 0, R.string.more_app).setVisible(false);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 0:
                                // uiMode & 48 isolates the night bits (UI_MODE_NIGHT_MASK), and 32
                                // is UI_MODE_NIGHT_YES. A dark UI therefore switches to
                                // MODE_NIGHT_NO (1) and a light one to MODE_NIGHT_YES (2), and the
                                // choice is saved as darkmode_type.
                                if ((Act_Main.this.activity.getResources().getConfiguration().uiMode & 48) == 32) {
                                    AppCompatDelegate.setDefaultNightMode(1);
                                    PrefsHelper.putIntPref(Act_Main.this.activity, "darkmode_type", 1);
                                    break;
                                } else {
                                    AppCompatDelegate.setDefaultNightMode(2);
                                    PrefsHelper.putIntPref(Act_Main.this.activity, "darkmode_type", 2);
                                    PrefsHelper.putIntPref(Act_Main.this.activity, "mode", 15);
                                    break;
                                }
                            case 1:
                                Act_Main albumActivity = Act_Main.this;

                                LayoutInflater layoutInflaterAndroid = albumActivity.getLayoutInflater();
                                LinearLayout ly_viewmode = (LinearLayout) layoutInflaterAndroid.inflate(R.layout.ly_change_viewmode, null, false);

                                int id = R.id.grp_viewtype;
                                RadioGroup grp_viewtype = ly_viewmode.findViewById(id);

                                if (grp_viewtype == null){
                                    String name = ly_viewmode.getResources().getResourceName(id);

                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                }

                                id = R.id.type_grid;
                                RadioButton type_grid = ly_viewmode.findViewById(id);

                                if (type_grid == null){
                                    String name = ly_viewmode.getResources().getResourceName(id);

                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                }

                                id = R.id.type_list;
                                RadioButton type_list = ly_viewmode.findViewById(id);

                                if (type_list == null){
                                    String name = ly_viewmode.getResources().getResourceName(id);

                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                }

                                SortOrderBinding orderBinding = new SortOrderBinding(ly_viewmode,
                                        grp_viewtype,
                                        type_grid,
                                        type_list);

                                // Preselects list for viewType 1 and grid otherwise;
                                // ViewTypeConfirmListener receives the binding so it can read the
                                // chosen button.
                                if (Act_Main.viewType == 1) {
                                    type_list.setChecked(true);
                                } else {
                                    type_grid.setChecked(true);
                                }

                                new AlertDialog.Builder(albumActivity, R.style.style_AlertDialog)
                                        .setPositiveButton(R.string.ok, new ViewTypeConfirmListener(albumActivity, orderBinding))
                                        .setNegativeButton(R.string.cancle, new MainCancelListener(albumActivity))
                                        .setTitle(albumActivity.getString(R.string.title_chnge_viewtype_dialog)).setView(ly_viewmode).create().show();
                                break;
                            case 2:
                                c.p.b0.AppHelper.openStorePage(Act_Main.this.activity);
                                break;
                            case 3:
                                c.p.b0.AppHelper.shareApp(Act_Main.this.activity);
                                break;
                            case 4:
                                // Opens a view intent for the store's developer page built from
                                // the acc_name string; an ActivityNotFoundException leads to a
                                // second start attempt.
                                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + Act_Main.this.activity.getResources().getString(R.string.acc_name));

                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                                try {
                                    Act_Main.this.activity.startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Act_Main.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + Act_Main.this.activity.getResources().getString(R.string.acc_name))));
                                }

                                break;
                            case 5:
                                Act_Main albumActivity2 = Act_Main.this;
                                SortDialogBinding sortBinding = SortDialogBinding.inflate(albumActivity2.getLayoutInflater());

                                int sortType = albumActivity2.getSharedPreferences("app_shared_pref", 0).getInt("alb_sort_type", PrefsHelper.albumSortDefault);

                                // The radio preselection follows the same bit priority as
                                // sortAlbums and the codes MainSortDialogListener saves: bit 1
                                // checks countButton and bit 16 checks modifiedButton.
                                if ((sortType & 1) != 0) {
                                    sortBinding.countButton.setChecked(true);
                                } else if ((sortType & 2) != 0) {
                                    sortBinding.nameButton.setChecked(true);
                                } else if ((sortType & 4) != 0) {
                                    sortBinding.sizeButton.setChecked(true);
                                } else if ((sortType & 16) != 0) {
                                    sortBinding.modifiedButton.setChecked(true);
                                }

                                // Bit 8 selects descending, matching the reversal sortAlbums
                                // applies.
                                if ((sortType & 8) != 0) {
                                    sortBinding.descendingButton.setChecked(true);
                                } else {
                                    sortBinding.ascendingButton.setChecked(true);
                                }

                                new AlertDialog.Builder(albumActivity2, R.style.style_AlertDialog)
                                        .setPositiveButton(R.string.ok, new MainSortDialogListener(albumActivity2, sortBinding))
                                        .setNegativeButton(R.string.cancle, new MainDismissListener(albumActivity2))
                                        .setTitle(R.string.title_sort_dialog).setView(sortBinding.scrollRoot).create().show();
                                break;
                            case 6:
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                                Act_Main.this.startActivity(new Intent(Act_Main.this,
                                        Act_Settings.class).addFlags(268435456));
                                break;
                            case 7:
                                // All Media opens the album screen with an empty path and
                                // all_media true, followed by the same interstitial call as
                                // opening a single album.
                                Act_Main.this.startActivity(new Intent(Act_Main.this,
                                        Act_AlbumMedia.class)
                                        .putExtra("album_name", "All Media")
                                        .putExtra("album_path", "")
                                        .putExtra("all_media", true));
                                InterstitialManager.showByMode(AnalyticsEvents.interstitialMainAct, Act_Main.this);
                                break;
                        }

                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Unregisters both observers and releases each ad object created during the session before
     * super.onDestroy. Everything sits in one try block, so a step that throws skips the steps
     * after it; the exception is printed and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            getContentResolver().unregisterContentObserver(internalObserver);
            getContentResolver().unregisterContentObserver(externalObserver);

            if (fbNativeAd != null) {
                fbNativeAd.destroy();
            }

            if (admobNativeAd != null) {
                admobNativeAd.destroy();
            }

            if (ironSourceBanner != null) {
                d.g.b.d.a_2.L(ironSourceBanner);
            }

            if (admobBannerView != null) {
                admobBannerView.destroy();
            }

            if (fbBannerView != null) {
                fbBannerView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadTask != null && (loadTask.getStatus() == AsyncTask.Status.RUNNING
                || loadTask.getStatus() == AsyncTask.Status.PENDING)) {
            // Only a RUNNING or PENDING task is cancelled. The dirty flags were already cleared
            // when it started, so mediaDirty is set again for the next onResume to reload.
            loadTask.cancel(true);
            PrefsHelper.mediaDirty = true;
        }
    }

    /**
     * The most recent load task, kept so that onPause and onResume can cancel one that is still
     * pending or running.
     */
    public AllMediaLoadTask loadTask;
    public ContentObserver internalObserver, externalObserver;

    /**
     * For code 1011, counts refused permissions and keeps the rationale flag of the last
     * permission checked. Any refusal opens showPermissionDialog with that flag: true lets Allow
     * request again, while false, as after a permanent refusal, sends Allow to the settings page.
     * With no refusals, including an empty result array, onResume is called directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1011) {
            int refused = 0;

            boolean isShowrationled = true;

            for (int i = 0; i < permissions.length; i++) {
                isShowrationled = shouldShowRequestPermissionRationale(permissions[i]);

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused++;
                }
            }

            if (refused != 0) {
                showPermissionDialog(isShowrationled);
            } else {
                // Calling onResume by hand reruns the dirty-flag check now that permission is
                // held, instead of waiting for the next lifecycle resume.
                onResume();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A reload needs the storage permission, so a change reported by the content observers
        // stays pending until the permission is granted.
        if (PrefsHelper.hasStoragePermission(activity) && (PrefsHelper.mediaDirty || PrefsHelper.mediaDirtyExternal)) {
            // An older task that is still pending or running is cancelled before the new one
            // starts, so its result is not delivered.
            if (loadTask != null && (loadTask.getStatus() == AsyncTask.Status.RUNNING
                    || loadTask.getStatus() == AsyncTask.Status.PENDING)) {
                loadTask.cancel(true);
            }

            loadTask = new AllMediaLoadTask(this, this);

            loadTask.execute();

            // Both flags are cleared as soon as the task starts, not when it finishes. If onPause
            // then cancels the task, it sets mediaDirty again.
            PrefsHelper.mediaDirtyExternal = PrefsHelper.mediaDirty = false;
        } else if (PrefsHelper.albumsDirty) {
            // Without a media reload, albumsDirty only redraws existing rows with the payload
            // "folder_size"; the flag is cleared even when there are no rows.
            if (adapter.albums != null && adapter.albums.size() > 0) {
                adapter.notifyItemRangeChanged(0, adapter.albums.size(), "folder_size");
            }

            PrefsHelper.albumsDirty = false;
        }
    }
}
