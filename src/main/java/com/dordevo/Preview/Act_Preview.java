/*
 * A full-screen pager over the visible album media, with delete, full-screen toggling and a
 * one-time video intro. onCreate builds mediaList from the shared AlbumMediaLoadTask.items and
 * finds the start page, but sets no adapter; it registers a global layout listener on the pager
 * instead. showMediaList and refreshItems rebuild the adapter from a list, and onPageChanged keeps
 * currentPosition, the pages' visibility and the title in step. A confirmed delete comes back
 * through onActivityResult, which records the path in deletedPaths and posts a rebuild.
 */
package com.dordevo.Preview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dordevo.R;

import app.data.Event;
import app.gallery.databinding.ViewPagerBinding;
import app.gallery.listener.GalleryBaseActivity;
import app.media.AlbumMediaLoadTask;
import app.preview.DeleteConfirmListener;
import app.preview.DismissDialogListener;
import app.preview.FullscreenUiListener;
import app.preview.InitialLayoutListener;
import app.preview.PendingFileFilter;
import app.preview.PreviewFragmentBase;
import app.preview.PreviewPagerAdapter;
import app.preview.PreviewRefreshTask;
import app.preview.TitleUpdateTask;
import app.preview.VideoIntroDismissListener;
import app.preview.VideoIntroKeyListener;
import app.preview.VideoIntroOkListener;
import app.preview.VisibleMediaFilter;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.stream.Collectors;

/**
 * Pages through the album screen's media (AlbumMediaLoadTask.items without header rows),
 * starting at the item whose path came in the "media" extra.
 */
public class Act_Preview extends GalleryBaseActivity {
    /** Shared by every page: a tap on a photo flips it, the system UI listener keeps it in step. */
    public static boolean fullScreen = false;

    public ViewPagerBinding binding;
    public TextView titleView;
    public LinearLayout topBar;
    public PreviewPagerAdapter adapter;
    public Dialog introDialog;
    /**
     * The items the pager shows, in page order; refreshItems replaces it, and currentPosition
     * always indexes into it.
     */
    public ArrayList<Event> mediaList = new ArrayList<>();
    /** Paths deleted (or being deleted) in this screen; PendingFileFilter drops them. */
    public final HashSet<String> deletedPaths = new HashSet<>();
    /**
     * The page shown last; onPageChanged reads it as the page being left before overwriting it.
     */
    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.act_preview, null, false);
        // The binding is built by hand from the inflated layout: imageView is the back button and
        // pager is the view pager.
        binding = new ViewPagerBinding((RelativeLayout) view, view.findViewById(R.id.btn_back),
                view.findViewById(R.id.view_pager));
        setContentView(binding.root);
        titleView = view.findViewById(R.id.txt_title);
        topBar = view.findViewById(R.id.ly_topbar);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation for a single item; quantity 1 picks the singular form of the plural
                // string.
                new AlertDialog.Builder(Act_Preview.this, R.style.style_AlertDialog)
                        .setTitle(R.string.dialog_dlt_title)
                        .setMessage(getResources().getQuantityString(R.plurals.title_confirmdelete, 1))
                        .setPositiveButton(R.string.delete, new DeleteConfirmListener(Act_Preview.this))
                        .setNegativeButton(R.string.cancle, new DismissDialogListener(Act_Preview.this))
                        .create().show();
            }
        });

        String path = getIntent().getStringExtra("media");
        mediaList = (ArrayList<Event>) AlbumMediaLoadTask.items.stream().filter(VisibleMediaFilter.INSTANCE)
                .collect(Collectors.toCollection(ArrayList::new));
        // No break, so if the path appears twice the last match wins. With no match, or no "media"
        // extra, equals is false everywhere and the pager starts at 0.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).path.equals(path))
                currentPosition = i;
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenUiListener(this));
        binding.pager.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
        // fullScreen is static and outlives this activity, so a new preview starts in whatever
        // mode the last one left.
        applyFullScreen();
        updateControls();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system has deleted the current item (request sent by DeleteConfirmListener).
        if (requestCode == 1058 && resultCode == RESULT_OK && getCurrentMedia() != null) {
            // The path goes into deletedPaths first, so the refresh below, which filters through
            // PendingFileFilter, leaves it out.
            deletedPaths.add(getCurrentMedia().path);
            PrefsHelper.mediaDirty = true;
            PrefsHelper.refreshNeeded = true;
            // Posted to the pager's queue, so the rebuild runs after onActivityResult has
            // returned.
            binding.pager.post(new PreviewRefreshTask(this, mediaList));
        }
    }

    @Override
    public void onDestroy() {
        // The intro dialog is dismissed before the window goes, so it is not left attached to a
        // destroyed activity.
        closeVideoIntro();
        super.onDestroy();
    }

    /**
     * Puts list into a new pager adapter at currentPosition. The page listener is added on the
     * first show only, not on a refresh.
     */
    public static void showMediaList(Act_Preview preview, ArrayList<Event> list, boolean refresh) {
        // A fresh adapter is built on every call rather than updating the old one, so pages are
        // rebuilt from list.
        preview.adapter = new PreviewPagerAdapter(preview.getSupportFragmentManager(), list);
        preview.binding.pager.setAdapter(preview.adapter);
        preview.binding.pager.setCurrentItem(preview.currentPosition, false);
        // Adding the listener on every refresh would stack listeners and run onPageChanged once
        // per listener on each swipe.
        if (!refresh) {
            preview.binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    preview.onPageChanged(position);
                }
            });
        }
        // A new adapter's current page is added on the pager's next layout: tell it after that.
        preview.binding.pager.post(new Runnable() {
            @Override
            public void run() {
                // Reports the start page, whose selection may not reach the page listener.
                preview.onPageChanged(preview.binding.pager.getCurrentItem());
            }
        });
    }

    /**
     * Drops header rows and deleted paths from items and shows what is left; the screen closes
     * when nothing is left.
     */
    public static void refreshItems(Act_Preview preview, ArrayList items, boolean refresh) {
        ArrayList<Event> list = (ArrayList<Event>) items.stream().filter(new PendingFileFilter(preview))
                .collect(Collectors.toCollection(ArrayList::new));
        // With nothing left there is no page to show, so the screen closes instead of showing an
        // empty pager.
        if (list.isEmpty()) {
            preview.finish();
            return;
        }
        preview.mediaList = list;
        // The clamp only matters at the end. Deleting page 4 of 5 leaves 4 items and moves to page
        // 3. Deleting page 2 keeps position 2, which now shows the item that followed the deleted
        // one.
        preview.currentPosition = Math.min(preview.currentPosition, list.size() - 1);
        showMediaList(preview, list, refresh);
    }

    /**
     * Tells the page that leaves and the one that shows, updates the title and shows the video
     * intro on the first video while key_video_screen_intro is set.
     */
    public void onPageChanged(int position) {
        // Read before currentPosition is overwritten. Both lookups are null-checked because a page
        // may have no cached fragment.
        PreviewFragmentBase left = adapter.cachedFragments.get(currentPosition);
        // When the same page is reported again, as the start-page post in showMediaList does, it
        // is only told that it shows.
        if (left != null && position != currentPosition)
            left.onUserVisibilityChanged(false);
        currentPosition = position;
        PreviewFragmentBase shown = adapter.cachedFragments.get(position);
        if (shown != null)
            shown.onUserVisibilityChanged(true);
        // Called on the main thread, runOnUiThread runs the title update at once.
        runOnUiThread(new TitleUpdateTask(this));

        Event media = getCurrentMedia();
        // While introDialog is non-null no further intro opens. This class never sets it back to
        // null, so the intro opens at most once per screen.
        if (media != null && media.isVideo && introDialog == null
                && PrefsHelper.getBooleanPref(this, "key_video_screen_intro", true))
            showVideoIntro();
    }

    public Event getCurrentMedia() {
        // Returns null instead of throwing when currentPosition is past the end of mediaList.
        return currentPosition < mediaList.size() ? mediaList.get(currentPosition) : null;
    }

    public void showNext() {
        // Stops at the last page. The page change itself reaches onPageChanged through the page
        // listener, not here.
        if (currentPosition < mediaList.size() - 1)
            binding.pager.setCurrentItem(currentPosition + 1, true);
    }

    public void showPrevious() {
        if (currentPosition > 0)
            binding.pager.setCurrentItem(currentPosition - 1, true);
    }

    /** Full screen sets the low profile and fullscreen flags that FullscreenUiListener reads. */
    public void applyFullScreen() {
        // These are the flags FullscreenUiListener reacts to; SYSTEM_UI_FLAG_VISIBLE brings the
        // bars back.
        getWindow().getDecorView().setSystemUiVisibility(fullScreen
                ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void updateControls() {
        // Only the top bar follows fullScreen; the pager's size and content stay as they are.
        topBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public void showVideoIntro() {
        View view = getLayoutInflater().inflate(R.layout.dialog_video_intro, null, false);
        view.setOnClickListener(new VideoIntroDismissListener(this));
        view.findViewById(R.id.btn_intro_ok).setOnClickListener(new VideoIntroOkListener(this));
        introDialog = new Dialog(this);
        introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        introDialog.setContentView(view);
        // Not cancelable, so back and outside taps leave it open; closing is left to the key
        // listener and the two click listeners.
        introDialog.setCancelable(false);
        introDialog.setOnKeyListener(new VideoIntroKeyListener(this));
        introDialog.show();
    }

    public void closeVideoIntro() {
        // Safe to call when no intro was ever opened or it is already gone.
        if (introDialog != null && introDialog.isShowing())
            introDialog.dismiss();
    }
}
