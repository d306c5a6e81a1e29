/*
 * Shows the media of one album, or of all media when the all_media extra is set, in a grid whose
 * rows come from the static AlbumMediaLoadTask.items list, which the adapter, the span lookup,
 * both popup menus and the fast scroller all read. onResume starts a fresh AlbumMediaLoadTask
 * whenever PrefsHelper.refreshNeeded or mediaDirty is set. onAction, the ActionListener callback,
 * regroups the loaded list through groupMedia and sortMedia, hands it to the adapter and
 * re-attaches the scroller. Sort, group and column choices are kept in the app_shared_pref
 * preferences, with sort and group choices stored as bit flags. A banner picked by
 * AnalyticsEvents.bannerAdAlbumAct is requested in onCreate and released in onDestroy.
 */
package com.dordevo.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.CollageEditor.CollageEditActivity;
import com.dordevo.R;
import com.dordevo.Utility.Custom_Recycler_View;
import com.dordevo.Utility.FastScroller;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.gallery.listener.AlbumAdMobListener;
import app.gallery.listener.AlbumCancelListener;
import app.gallery.listener.AlbumCloseListener;
import app.gallery.listener.AlbumDeleteListener;
import app.gallery.listener.AlbumDismissListener;
import app.gallery.listener.AlbumEntryComparator;
import app.gallery.listener.AlbumFacebookAdListener;
import app.gallery.listener.AlbumGroupDialogListener;
import app.gallery.listener.AlbumIronBannerListener;
import app.gallery.listener.AlbumLayoutListener;
import app.gallery.listener.AlbumMediaHolder;
import app.gallery.listener.AlbumSortDialogListener;
import app.gallery.listener.GalleryBaseActivity;
import app.album.adapter.MediaAdapter;
import app.data.Event;
import app.listener.ActionListener;
import app.listener.SelectionListener;
import app.ads.AnalyticsEvents;
import app.ads.InterstitialManager;
import app.gallery.databinding.GalleryGridBinding;
import app.gallery.databinding.MediaGroupDialogViews;
import app.gallery.databinding.SortDialogBinding;
import app.gallery.listener.VisibleMediaFilter;
import app.media.AlbumMediaLoadTask;
import app.ui.FastScrollerLayoutListener;
import app.ui.FastScrollerScrollListener;
import app.ui.PrefsHelper;
import app.ui.SetAsWallpaperThread;
import app.ui.ShareMultipleThread;
import app.common.helper.util.AppUtils;
import d.i.e.d0;
import d.i.e.g0;
import d.i.e.h0;
import d.i.e.w;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class Act_AlbumMedia extends GalleryBaseActivity implements SelectionListener, ActionListener {
    /**
     * Set in onCreate from the all_media extra, and false when the extra is absent. Because it is
     * static, it holds the value from the most recently created instance.
     */
    public static boolean allMedia;
    /**
     * Replaced with a new adapter in every onCreate. Being static, it stays reachable after this
     * activity is destroyed.
     */
    public static MediaAdapter mediaAdapter;
    /**
     * Read from the album_path extra in onCreate. getStringExtra gives null when the extra is
     * absent.
     */
    public static String albumPath;

    /**
     * Built by hand in onCreate from views looked up with findRequiredView, so every field refers
     * to a view inside the inflated act_album_media layout.
     */
    public GalleryGridBinding binding;
    /**
     * The most recently started load. onResume replaces it, and onPause and onDestroy cancel it
     * while it is still pending or running.
     */
    public AlbumMediaLoadTask loadTask;
    /**
     * Current column count. It is restored per orientation from preferences, changed one step at a
     * time by the column menu entries, and also used by the span lookup as the width of a header
     * row.
     */
    public int spanCount;
    /**
     * Filled from preferences when the group dialog opens, to pick the checked radio buttons.
     * groupMedia reads the preference again into its own local value rather than using this field.
     */
    public int groupType;
    /**
     * Set to this in onCreate and used as the Context for popups, threads, intents and preference
     * writes.
     */
    public Activity activity;
    public FirebaseAnalytics analytics;

    /**
     * At most one of the three banner fields is assigned in onCreate, depending on the banner
     * type, and onDestroy releases whichever ones are non-null.
     */
    public AdView adView;

    public com.facebook.ads.AdView fbAdView;
    public g0 ironSourceBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and every required view is looked up before super.onCreate runs.
        // A missing id makes findRequiredView throw here, before any other setup happens.
        View view = getLayoutInflater().inflate(R.layout.act_album_media, null, false);
        LinearLayout bannerContainer = findRequiredView(view, R.id.banner_ad_container);
        LinearLayout actionButton = findRequiredView(view, R.id.btn_action);
        LinearLayout backButton = findRequiredView(view, R.id.btn_back);
        LinearLayout cancelButton = findRequiredView(view, R.id.btn_cancel);
        LinearLayout moreButton = findRequiredView(view, R.id.btn_more);
        LinearLayoutCompat selectedLayout = findRequiredView(view, R.id.ly_selected);
        LinearLayoutCompat topBar = findRequiredView(view, R.id.ly_topbar);
        Custom_Recycler_View recyclerView = findRequiredView(view, R.id.recylerview);
        FastScroller scroller = findRequiredView(view, R.id.scroller);
        FrameLayout top = findRequiredView(view, R.id.top);
        TextView selectedText = findRequiredView(view, R.id.txt_selected);
        TextView titleText = findRequiredView(view, R.id.txt_title);
        binding = new GalleryGridBinding((RelativeLayout) view, bannerContainer, actionButton, backButton,
                cancelButton, moreButton, selectedLayout, topBar, recyclerView, scroller, top, selectedText, titleText);
        // super.onCreate runs only after the binding exists, and the content view is then set from
        // binding.root.
        super.onCreate(savedInstanceState);
        setContentView(binding.root);
        activity = Act_AlbumMedia.this;
        analytics = FirebaseAnalytics.getInstance(this);
        AppUtils.logEvent(analytics, "nwact_media_create");
        // Marking a refresh as needed makes the first onResume after creation start the media
        // load.
        PrefsHelper.refreshNeeded = Boolean.TRUE;
        // A banner is requested only when both PrefsHelper.isInstalledFromStore and
        // AppHelper.isNetworkConnected return true. Otherwise the container keeps whatever
        // visibility the orientation check below gives it.
        if (PrefsHelper.isInstalledFromStore(getApplicationContext()) && c.p.b0.AppHelper.isNetworkConnected(this)) {
            // 0: no banner, 1: AdMob, 2: Facebook, 3: ironSource
            long bannerAdType = AnalyticsEvents.bannerAdAlbumAct;
            if (bannerAdType == 0L) {
                // Type 0 hides the banner container. The orientation check below sets it back to
                // VISIBLE in portrait.
                binding.adContainer.setVisibility(View.GONE);
            } else if (bannerAdType == 1) {
                analytics.logEvent("nwact_media_request_admob_banner", new Bundle());
                // The AdMob banner is created in code with the standard banner size and the unit
                // id from AnalyticsEvents. AlbumAdMobListener receives this activity to handle the
                // load result.
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AnalyticsEvents.admobBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AlbumAdMobListener(Act_AlbumMedia.this));

            } else if (bannerAdType == 2) {
                analytics.logEvent("nwact_media_request_fb_banner", new Bundle());
                // The Facebook banner uses the 50dp-high banner size. Its listener is attached
                // through the load config rather than set on the view.
                fbAdView = new com.facebook.ads.AdView(this, AnalyticsEvents.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                AlbumFacebookAdListener adListener = new AlbumFacebookAdListener(Act_AlbumMedia.this);
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig().withAdListener(adListener).build();
                fbAdView.loadAd(loadAdConfig);

            } else if (bannerAdType == 3) {
                AppUtils.logEvent(analytics, "act_media_request_iron_banner");
                d.g.b.d.a_2.C0(activity, AnalyticsEvents.ironSourceId, d0.BANNER);
                ironSourceBanner = d.g.b.d.a_2.D(this, w.a);
                h0.c_2.a.u(ironSourceBanner, "");
                ironSourceBanner.setBannerListener(new AlbumIronBannerListener(Act_AlbumMedia.this));
            }
        }

        // Portrait and landscape keep separate saved column counts. The banner container is
        // hidden in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.adContainer.setVisibility(View.GONE);
            // When no count has been saved for this orientation, the def_span_count_albm_media
            // integer resource is the default.
            spanCount = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("singlealbum_column_count_land", getResources().getInteger(R.integer.def_span_count_albm_media));
        } else {
            binding.adContainer.setVisibility(View.VISIBLE);
            spanCount = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("singlealbum_column_count", getResources().getInteger(R.integer.def_span_count_albm_media));
        }
        // If any of these intent reads throws, the title view is hidden. The album path and
        // all-media flag then keep whatever values they had before.
        try {
            albumPath = getIntent().getStringExtra("album_path");
            allMedia = getIntent().getBooleanExtra("all_media", false);
            binding.countText.setText(getIntent().getStringExtra("album_name"));
        } catch (Exception e) {
            binding.countText.setVisibility(View.GONE);
        }
        // The same activity instance is passed as both constructor arguments of the adapter.
        mediaAdapter = new MediaAdapter(this, this);
        // The cast requires the recycler view to come with a GridLayoutManager already set,
        // because setSpanCount and setSpanSizeLookup both need that type.
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(spanCount);
        // Header rows span the whole grid width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (AlbumMediaLoadTask.items == null || AlbumMediaLoadTask.items.size() <= position) {
                    return 0;
                }
                // Rows whose isHeader flag is set take the full row width, while media cells
                // take one column. Positions past the end of the list, or any position while the
                // list is null, return 0.
                return AlbumMediaLoadTask.items.get(position).isHeader ? spanCount : 1;
            }
        });
        // Starts the fast scroller with no extra scroll offset.
        binding.fastScroller.scrollOffset = 0;
        binding.recyclerView.setAdapter(mediaAdapter);
        // Tapping the empty holder leaves selection mode, in the same way that back does while the
        // selection bar is shown.
        binding.emptyHolder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                binding.selectionLayout.setVisibility(View.GONE);
                mediaAdapter.setAllSelected(0);
            }
        });
        // The bottom bar goes through onBackPressed, so a tap first closes selection mode and only
        // closes the screen when no selection is showing.
        binding.bottomBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                Act_AlbumMedia.this.onBackPressed();
            }
        });
        // Builds the action menu for checked items on each tap. Item ids 0 to 6 are added in order
        // with the same order value, so each item's index matches its id, which getItem(3),
        // getItem(4) and getItem(6) rely on.
        binding.sortBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu pp = new PopupMenu(Act_AlbumMedia.this, binding.sortBar);
                pp.getMenu().add(0, 0, 0, R.string.selectall);
                pp.getMenu().add(0, 1, 0, R.string.delete);
                pp.getMenu().add(0, 2, 0, R.string.share);
                pp.getMenu().add(0, 3, 0, R.string.copyto);
                pp.getMenu().add(0, 4, 0, R.string.moveto);
                pp.getMenu().add(0, 5, 0, R.string.setas);
                pp.getMenu().add(0, 6, 0, R.string.collage);
                // On Android 11 (API 30) and later, the copy and move entries are hidden, so only
                // select all, delete, share, set as and collage can appear.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pp.getMenu().getItem(3).setVisible(false);
                    pp.getMenu().getItem(4).setVisible(false);
                }
                boolean anyPhotoChecked = false;
                // The collage entry is shown only if at least one item has isChecked set and
                // isVideo clear.
                if (AlbumMediaLoadTask.items != null && AlbumMediaLoadTask.items.size() > 0) {
                    for (int i = 0; i < AlbumMediaLoadTask.items.size(); i++) {
                        if (AlbumMediaLoadTask.items.get(i).isChecked && !AlbumMediaLoadTask.items.get(i).isVideo) {
                            anyPhotoChecked = true;
                            break;
                        }
                    }
                }
                pp.getMenu().getItem(6).setVisible(anyPhotoChecked);
                // Every branch returns false once it has handled its id.
                pp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 0:
                                // Argument 1 selects every item, while argument 0 (used elsewhere
                                // in this file) clears the selection.
                                mediaAdapter.setAllSelected(1);
                                break;
                            case 1:
                                // The message text is always taken from the plural resource with
                                // quantity 2. The dialog body is the dailog_delete layout, whose
                                // root must be a NestedScrollView for the cast below to work.
                                final String message = activity.getResources().getQuantityString(R.plurals.title_confirmdelete, 2);
                                View linearLayout = getLayoutInflater().inflate(R.layout.dailog_delete, null, false);
                                TextView textView = findRequiredView(linearLayout, R.id.tv_delte_desc);
                                NestedScrollView root = (NestedScrollView) linearLayout;
                                textView.setText(message);
                                // Confirming hands the deletion to AlbumDeleteListener, and
                                // cancelling goes to AlbumDismissListener. Both receive this
                                // activity.
                                AlertDialog.Builder b = new AlertDialog.Builder(Act_AlbumMedia.this, R.style.style_AlertDialog)
                                        .setPositiveButton(R.string.delete, new AlbumDeleteListener(Act_AlbumMedia.this))
                                        .setNegativeButton(R.string.cancle, new AlbumDismissListener(Act_AlbumMedia.this))
                                        .setTitle(R.string.dialog_dlt_title)
                                        .setView(root);
                                b.create().show();
                                break;
                            case 2:
                                    ArrayList<Event> list = AlbumMediaLoadTask.items;
                                    Activity context = activity;

                                    // Items with isChecked set are the ones shared.
                                    ArrayList<Event> selectedList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        Event mediaModel = list.get(i);
                                        if (mediaModel.isChecked)
                                            selectedList.add(mediaModel);
                                    }
                                    // No more than 20 items can be shared at once. For example,
                                    // with 21 checked items a toast is shown and nothing is
                                    // shared, while exactly 20 are passed to a
                                    // ShareMultipleThread.
                                    if (selectedList.size() > 20) {
                                        Toast.makeText(context, R.string.toast_max_limit, Toast.LENGTH_LONG).show();
                                    } else {
                                        // Sharing runs on its own thread, so the menu click
                                        // returns right away.
                                        ShareMultipleThread shareMultipleThread = new ShareMultipleThread(selectedList, context);
                                        shareMultipleThread.start();
                                    }
                                break;
                            case 3:
                                // Copy opens Act_CopyMove with action 0, and move (case 4) opens
                                // it with action 1. The checked items are not put into the intent.
                                startActivity(new Intent(Act_AlbumMedia.this.activity, Act_CopyMove.class).putExtra("action", 0));
                                break;
                            case 4:
                                startActivity(new Intent(Act_AlbumMedia.this.activity, Act_CopyMove.class).putExtra("action", 1));
                                break;
                            case 5:
                                ArrayList<Event> list1 = AlbumMediaLoadTask.items;
                                Activity context1 = activity;

                                // A separate SetAsWallpaperThread is started for each item with
                                // isChecked set.
                                for (int i = 0; i < list1.size(); i++) {
                                    Event mediaModel = list1.get(i);
                                    if (mediaModel.isChecked) {
                                        // Each started thread is given one Event and the activity
                                        // as its context.
                                        SetAsWallpaperThread wallpaperThread = new SetAsWallpaperThread(mediaModel, context1);
                                        wallpaperThread.start();
                                    }
                                }
                                break;
                            case 6:
                                // The collage editor is opened with is_scrap_book set to false. No
                                // item list goes into the intent.
                                startActivity(new Intent(Act_AlbumMedia.this, CollageEditActivity.class).putExtra("is_scrap_book", false));
                                AppUtils.logEvent(analytics, "act_media_collage_click");
                                break;
                            default:
                        }
                        return false;
                    }
                });
                pp.show();
            }
        });
        // Builds the view-options menu. The order values (0 to 4) put sort by first even though
        // its id is 4, followed by group by, more columns, fewer columns and settings.
        binding.lySelected.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu pp = new PopupMenu(activity, binding.lySelected);
                pp.getMenu().add(0, 4, 0, R.string.sortby);
                pp.getMenu().add(0, 0, 1, R.string.groupby);
                pp.getMenu().add(0, 1, 2, R.string.increase_columncount);
                pp.getMenu().add(0, 2, 3, R.string.reduce_columncount);
                pp.getMenu().add(0, 3, 4, R.string.setting);
                pp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 4:
                                SortDialogBinding bb = SortDialogBinding.inflate(getLayoutInflater());
                                // The stored sort flags are read with PrefsHelper.defaultSortType
                                // as the fallback when nothing has been saved.
                                int sortType = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("media_sort_type", PrefsHelper.defaultSortType);

                                // This dialog shows the note text and hides the name button.
                                bb.noteText.setVisibility(View.VISIBLE);
                                bb.nameButton.setVisibility(View.GONE);
                                // The bits are tested in a fixed order and only the first set bit
                                // checks a field button. For example, sortType 9 (bits 1 and 8)
                                // checks the count button here and the descending button below.
                                if ((sortType & 1) != 0) {
                                    bb.countButton.setChecked(true);
                                } else if ((sortType & 2) != 0) {
                                    bb.nameButton.setChecked(true);
                                } else if ((sortType & 4) != 0) {
                                    bb.sizeButton.setChecked(true);
                                } else if ((sortType & 0x10) != 0) {
                                    bb.modifiedButton.setChecked(true);
                                }

                                // Direction is read from bit 8 on its own, independently of the
                                // field bits, and ascending is checked whenever bit 8 is clear.
                                if ((sortType & 8) != 0) {
                                    bb.descendingButton.setChecked(true);
                                } else {
                                    bb.ascendingButton.setChecked(true);
                                }

                                // OK passes the dialog binding to AlbumSortDialogListener, which
                                // reads the chosen buttons from it.
                                AlertDialog.Builder b = new AlertDialog.Builder(Act_AlbumMedia.this, R.style.style_AlertDialog)
                                        .setPositiveButton(R.string.ok, new AlbumSortDialogListener(Act_AlbumMedia.this, bb))
                                        .setNegativeButton(R.string.cancle, new AlbumCancelListener(Act_AlbumMedia.this))
                                        .setTitle(R.string.title_sort_dialog)
                                        .setView(bb.scrollRoot);
                                b.create().show();
                                break;
                            case 0:
                                // The group dialog layout is inflated and its radio buttons are
                                // looked up one by one. The root must be a NestedScrollView for
                                // the cast below.
                                View v = getLayoutInflater().inflate(R.layout.ly_image_sorting, null, false);
                                RadioButton extensionButton = findRequiredView(v, R.id.group_extension);
                                RadioButton filesButton = findRequiredView(v, R.id.group_files);
                                RadioButton dateModifiedDailyButton = findRequiredView(v, R.id.group_last_modified_daily);
                                RadioButton dateModifiedMonthlyButton = findRequiredView(v, R.id.group_last_modified_monthly);
                                RadioButton noneButton = findRequiredView(v, R.id.group_none);
                                RadioButton dateTakenDailyButton = findRequiredView(v, R.id.group_taken_daily);
                                RadioButton dateTakenMonthlyButton = findRequiredView(v, R.id.group_taken_monthly);
                                RadioButton orderAscending = findRequiredView(v, R.id.order_ascending);
                                RadioButton orderDesending = findRequiredView(v, R.id.order_desending);
                                RadioGroup radioGroup = findRequiredView(v, R.id.radio_group);
                                RadioGroup radioOrder = findRequiredView(v, R.id.radio_order);
                                LinearLayout dialogHolder = findRequiredView(v, R.id.sorting_dialog_holder);
                                NestedScrollView groupRoot = (NestedScrollView) v;
                                final MediaGroupDialogViews views = new MediaGroupDialogViews(groupRoot, extensionButton,
                                        filesButton, dateModifiedDailyButton, dateModifiedMonthlyButton, noneButton,
                                        dateTakenDailyButton, dateTakenMonthlyButton, orderAscending, orderDesending,
                                        radioGroup, radioOrder, dialogHolder, groupRoot);
                                // The stored group flags are read with
                                // PrefsHelper.defaultGroupType as the fallback and kept in the
                                // groupType field.
                                groupType = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("alb_group_media_type", PrefsHelper.defaultGroupType);
                                // The bits are tested from 1 upward and the first one that is set
                                // decides the checked group button. For example, 0x41 checks the
                                // none button, not the monthly modified button.
                                if ((groupType & 1) != 0) {
                                    noneButton.setChecked(true);
                                } else if ((groupType & 2) != 0) {
                                    dateModifiedDailyButton.setChecked(true);
                                } else if ((groupType & 4) != 0) {
                                    dateTakenDailyButton.setChecked(true);
                                } else if ((groupType & 8) != 0) {
                                    filesButton.setChecked(true);
                                } else if ((groupType & 0x10) != 0) {
                                    extensionButton.setChecked(true);
                                } else if ((groupType & 0x20) == 0) {
                                    if ((groupType & 0x40) != 0) {
                                        dateModifiedMonthlyButton.setChecked(true);
                                    } else if ((groupType & 0x80) != 0) {
                                        dateTakenMonthlyButton.setChecked(true);
                                    }
                                }
                                // Bit 0x400 picks descending order. Any value without it checks
                                // ascending.
                                if ((groupType & 0x400) != 0) {
                                    orderDesending.setChecked(true);
                                } else {
                                    orderAscending.setChecked(true);
                                }
                                // OK passes the collected dialog views to
                                // AlbumGroupDialogListener, and cancel goes to AlbumCloseListener.
                                AlertDialog.Builder b1 = new AlertDialog.Builder(Act_AlbumMedia.this, R.style.style_AlertDialog)
                                        .setTitle(R.string.groupby)
                                        .setView(groupRoot)
                                        .setPositiveButton(R.string.ok, new AlbumGroupDialogListener(Act_AlbumMedia.this, views))
                                        .setNegativeButton(R.string.cancle, new AlbumCloseListener(Act_AlbumMedia.this));
                                b1.create().show();
                                break;
                            case 1:
                                // More columns, one per tap, until max_span_count_albm_media is
                                // reached. For example, with a max of 6 and a current count of 5,
                                // one tap gives 6 and further taps change nothing.
                                if (spanCount != getResources().getInteger(R.integer.max_span_count_albm_media)) {
                                    spanCount++;
                                    ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(spanCount);
                                    // With loaded items, every row is notified so cells re-measure
                                    // for the new width. With a null or empty list, a full
                                    // data-set refresh is used instead.
                                    if (AlbumMediaLoadTask.items != null && AlbumMediaLoadTask.items.size() > 0)
                                        mediaAdapter.notifyItemRangeChanged(0, AlbumMediaLoadTask.items.size(), null);
                                    else
                                        mediaAdapter.notifyDataSetChanged();
                                    // The new count is saved under the key for the current
                                    // orientation, which is the same key onCreate and
                                    // onConfigurationChanged read back.
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        PrefsHelper.putIntPref(activity, "singlealbum_column_count_land", spanCount);
                                    } else {
                                        PrefsHelper.putIntPref(activity, "singlealbum_column_count", spanCount);
                                    }
                                    // The scroller is re-attached so that it follows the new grid
                                    // layout.
                                    attachScroller();
                                }
                                break;
                            case 2:
                                // Fewer columns, one per tap, down to min_span_count_albm_media.
                                // The notify, save and re-attach steps below mirror the increase
                                // branch.
                                if (spanCount != getResources().getInteger(R.integer.min_span_count_albm_media)) {
                                    spanCount--;
                                    ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(spanCount);

                                    if (AlbumMediaLoadTask.items != null && AlbumMediaLoadTask.items.size() > 0)
                                        mediaAdapter.notifyItemRangeChanged(0, AlbumMediaLoadTask.items.size(), null);
                                    else
                                        mediaAdapter.notifyDataSetChanged();
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        PrefsHelper.putIntPref(activity, "singlealbum_column_count_land", spanCount);
                                    } else {
                                        PrefsHelper.putIntPref(activity, "singlealbum_column_count", spanCount);
                                    }
                                    attachScroller();
                                }
                                break;
                            case 3:
                                // Settings is started with FLAG_ACTIVITY_NEW_TASK added to the
                                // intent.
                                startActivity(new Intent(Act_AlbumMedia.this, Act_Settings.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                break;
                            default:
                        }
                        return false;
                    }
                });
                pp.show();
            }
        });
    }

    /**
     * Runs when loaded data is ready to be shown. A non-empty list is regrouped and shown, while a
     * null or empty list closes the screen.
     */
    @Override
    public void onAction() {
        if (AlbumMediaLoadTask.items != null && AlbumMediaLoadTask.items.size() != 0) {
            // groupMedia removes existing header rows before building new ones (the pre-N path
            // drops rows whose isHeader is set), and the regrouped list is written back into the
            // shared static field.
            AlbumMediaLoadTask.items = groupMedia(AlbumMediaLoadTask.items);
            mediaAdapter.setItems(AlbumMediaLoadTask.items);
            attachScroller();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1058 triggers work: both refresh flags are set
        // and onResume is called directly, so the reload starts at once instead of on the next
        // resume.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1058) {
                PrefsHelper.refreshNeeded = PrefsHelper.mediaDirty = Boolean.TRUE;
                onResume();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the selection bar is visible, back only hides it and resets selection, and the
        // screen stays open.
        if (binding.selectionLayout.getVisibility() == View.VISIBLE) {
            binding.selectionLayout.setVisibility(View.GONE);
            mediaAdapter.setAllSelected(0);
        } else {
            // Closing goes through the back dispatcher, then InterstitialManager.showByMode is
            // called with the interstitial mode configured for this screen.
            getOnBackPressedDispatcher().onBackPressed();
            InterstitialManager.showByMode(AnalyticsEvents.interstitialAlbumAct, this);
        }
    }

    /**
     * Applies the orientation in place when this callback runs: the banner is hidden in landscape,
     * the saved column count for the new orientation is re-read, and the grid is redrawn.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.adContainer.setVisibility(View.GONE);
            spanCount = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("singlealbum_column_count_land", getResources().getInteger(R.integer.def_span_count_albm_media));
        } else {
            binding.adContainer.setVisibility(View.VISIBLE);
            spanCount = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("singlealbum_column_count", getResources().getInteger(R.integer.def_span_count_albm_media));
        }
        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(spanCount);
        // A full refresh is used because the span count can change for every row.
        mediaAdapter.notifyDataSetChanged();
        attachScroller();
    }

    /**
     * Any exception thrown while releasing a banner is printed and ignored, so cancelling the load
     * and super.onDestroy still run.
     */
    @Override
    public void onDestroy() {
        try {
            if (ironSourceBanner != null)
                d.g.b.d.a_2.L(ironSourceBanner);
            if (adView != null)
                adView.destroy();
            if (fbAdView != null)
                fbAdView.destroy();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // cancel(true) also allows the running background work to be interrupted. A load that has
        // already finished is left alone.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load still pending or running is cancelled when the screen leaves the foreground, and
        // refreshNeeded makes onResume start it again.
        if (loadTask != null && (loadTask.getStatus() == AsyncTask.Status.RUNNING || loadTask.getStatus() == AsyncTask.Status.PENDING)) {
            loadTask.cancel(true);
            PrefsHelper.refreshNeeded = Boolean.TRUE;
        }
    }

    /**
     * Reloads only when a refresh is flagged. The selection count and its text are reset first,
     * and any load still pending or running is cancelled so that only one runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PrefsHelper.refreshNeeded || PrefsHelper.mediaDirty) {
            mediaAdapter.selectedCount = 0;
            mediaAdapter.updateSelectionText();
            if (loadTask != null && (loadTask.getStatus() == AsyncTask.Status.RUNNING || loadTask.getStatus() == AsyncTask.Status.PENDING))
                loadTask.cancel(true);
            // A new AlbumMediaLoadTask is built each time, because a single AsyncTask can only be
            // executed once.
            loadTask = new AlbumMediaLoadTask(activity, this);
            loadTask.execute();
            // Only refreshNeeded is cleared here, so while mediaDirty stays set, every onResume
            // starts another load.
            PrefsHelper.refreshNeeded = Boolean.FALSE;
        }
    }


    /**
     * Turns a string of epoch milliseconds into a date label, with the day when withDay is true
     * and as month and year otherwise. Any string containing a non-digit character, such as a
     * minus sign, returns an empty string. An empty string passes the digit check and makes
     * Long.parseLong throw NumberFormatException.
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatDateLabel(String str, boolean withDay) {
        boolean isNumber;
        // String.chars needs API 24, so older versions check each character in a loop and both
        // paths give the same result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            isNumber = true;
            for (char c : str.toCharArray()) {
                if (!Character.isDigit(c)) {
                    isNumber = false;
                    break;
                }
            }
        } else {
            isNumber = str.chars().allMatch(Character::isDigit);
        }
        String pattern;
        if (isNumber) {
            Calendar ss = Calendar.getInstance(Locale.ENGLISH);
            ss.setTimeInMillis(Long.parseLong(str));
            if (withDay) {
                pattern = "dd MMMM yyyy";
            } else {
                pattern = "MMMM yyyy";
            }
            // The SimpleDateFormat is built without a locale, so month names follow the device's
            // default locale. The English Calendar only supplies the point in time.
            return new SimpleDateFormat(pattern).format(ss.getTime());
        }
        return "";
    }

    /**
     * Group type bits: 1 none, 2/4 daily dates, 0x40/0x80 monthly dates, 8 media type, 0x10 extension.
     */
    public ArrayList<Event> groupMedia(ArrayList<Event> arrayList) {
        // The current group flags are re-read from preferences on each call, with
        // PrefsHelper.defaultGroupType as the fallback.
        int groupType = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("alb_group_media_type", PrefsHelper.defaultGroupType);
        ArrayList<Event> visibleList = new ArrayList<>();
        // Old header rows are removed before grouping. From API 24 on, the list is filtered
        // through VisibleMediaFilter.FILTER, while older versions keep every row whose isHeader is
        // clear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            visibleList = (ArrayList<Event>) arrayList.stream().filter(VisibleMediaFilter.FILTER).collect(Collectors.toList());
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (!arrayList.get(i).isHeader)
                    visibleList.add(arrayList.get(i));
            }
        }
        // With bit 1 set, the list is only sorted and returned flat, with no header rows.
        if ((groupType & 1) != 0) {
            return sortMedia(visibleList);
        }
        // Items are bucketed by the key that formatField gives for the current flags. The
        // LinkedHashMap keeps the buckets in first-seen order until they are sorted.
        LinkedHashMap<String, ArrayList<Event>> hashMap = new LinkedHashMap<>();
        for (Event media : visibleList) {
            String key = media.formatField(groupType);
            if (!hashMap.containsKey(key)) {
                hashMap.put(key, new ArrayList<>());
            }
            hashMap.get(key).add(media);
        }
        ArrayList<Map.Entry<String, ArrayList<Event>>> entrySet = new ArrayList<>(hashMap.entrySet());
        // The buckets are ordered by AlbumEntryComparator, then copied into a new LinkedHashMap so
        // the loop below walks them in that sorted order.
        Collections.sort(entrySet, new AlbumEntryComparator(this, groupType));
        LinkedHashMap<String, ArrayList<Event>> groupMap = new LinkedHashMap<>();
        for (Map.Entry<String, ArrayList<Event>> entry : entrySet)
            groupMap.put(entry.getKey(), entry.getValue());

        final String today = formatDateLabel(String.valueOf(System.currentTimeMillis()), true);
        // The yesterday label is built from the current time minus 86,400,000 ms (24 hours), using
        // the same day pattern as the daily keys.
        final String yesterday = formatDateLabel(String.valueOf(System.currentTimeMillis() - (1000 * 60 * 60 * 24)), true);

        ArrayList<Event> orderedMediaList = new ArrayList<>();
        for (Map.Entry<String, ArrayList<Event>> entry : groupMap.entrySet()) {
            String key = entry.getKey();
            ArrayList<Event> medias = entry.getValue();
            medias = sortMedia(medias);
            // Daily keys are formatted with the day and then compared with the labels for today
            // and yesterday, which are replaced by the localized strings for today and yesterday.
            if ((groupType & 2) != 0 || (groupType & 4) != 0) {
                key = formatDateLabel(key, true);
                if (key.matches(today))
                    key = getString(R.string.today);
                else if (key.matches(yesterday))
                    key = getString(R.string.yesterday);
            } else if ((groupType & 0x40) != 0 || (groupType & 0x80) != 0) {
                // Monthly keys are shown as month and year only.
                key = formatDateLabel(key, false);
            } else if ((groupType & 8) != 0) {
                // Media-type keys are parsed as integers: 1 is images, 2 is videos, 4 is gif, and
                // any other number is portraits. For example, the key 2 becomes the videos string.
                // A non-numeric key makes parseInt throw.
                key = Integer.parseInt(key) == 1 ? getString(R.string.images) : Integer.parseInt(key) == 2 ? getString(R.string.videos) : Integer.parseInt(key) == 4 ? getString(R.string.gif) : getString(R.string.portraits);
            } else if ((groupType & 0x10) != 0) {
                // Extension keys are shown upper-cased, using the default locale.
                key = key.toUpperCase();
            }
            // Each group becomes one Event built from its label alone, followed by that group's
            // items sorted by sortMedia.
            orderedMediaList.add(new Event(key));
            orderedMediaList.addAll(medias);
        }
        return orderedMediaList;
    }

    /**
     * Sort type bits: 1 by name, 4 and 0x10 by timestamps, 8 descending.
     */
    public ArrayList<Event> sortMedia(ArrayList<Event> arrayList) {
        final int sortType = getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).getInt("media_sort_type", PrefsHelper.defaultSortType);
        Collections.sort(arrayList, new Comparator<Event>() {
            @Override
            public int compare(final Event o1, final Event o2) {
                int sorter = 0;
                if ((sortType & 1) != 0) {
                    if (o1.name != null && o2.name != null) sorter = o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
                } else if ((sortType & 4) != 0) {
                    // Long.signum reduces the long difference to -1, 0 or 1, so the result fits
                    // the int that compare returns.
                    sorter = Long.signum(o1.date - o2.date);
                } else if ((sortType & 0x10) != 0) {
                    sorter = Long.signum(o1.size - o2.size);
                }
                // Bit 8 flips every comparison to give descending order.
                if ((sortType & 8) != 0) {
                    sorter *= -1;
                }
                return sorter;
            }
        });
        return arrayList;
    }

    /**
     * Hooks the fast scroller to the grid, but only when the shared list has items. Old scroll
     * listeners are cleared first, so repeated calls leave a single FastScrollerScrollListener on
     * the recycler view.
     */
    public void attachScroller() {
        if (AlbumMediaLoadTask.items.size() > 0) {
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AlbumLayoutListener(this, AlbumMediaLoadTask.items));
            FastScroller scroller = binding.fastScroller;
            RecyclerView recyclerView = binding.recyclerView;
            AlbumMediaHolder titleProvider = new AlbumMediaHolder(this);
            scroller.recyclerView = recyclerView;
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new FastScrollerScrollListener(scroller));
            // AlbumMediaHolder, built from this activity, is set as the scroller's owner.
            scroller.owner = titleProvider;
            scroller.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FastScrollerLayoutListener(scroller));
        }
    }

    /**
     * Finds a view by id in root and throws NullPointerException with the resource name when the
     * view is missing, so layout mistakes fail at lookup time rather than at first use.
     */
    static <T extends View> T findRequiredView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }
}
