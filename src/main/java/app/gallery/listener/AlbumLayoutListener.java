/*
 * Estimates the total scroll height of the album grid once it has been laid out and passes it to
 * the fast scroller, so the handle position matches the list. The height is the sum of one header
 * height for each header item plus, for each run of media between headers, its row count times a
 * row height equal to one column's width.
 */
package app.gallery.listener;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.R;

import app.data.Event;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Act_AlbumMedia media;
    public final ArrayList items;

    public AlbumLayoutListener(final Act_AlbumMedia act_albummedia, final ArrayList arrayList) {
        this.media = act_albummedia;
        this.items = arrayList;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run once per registration instead of on every later
        // layout pass.
        this.media.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Act_AlbumMedia activity = this.media;
        ArrayList arrayList = this.items;
        int n = 0;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) activity.binding.recyclerView.getLayoutManager();
        // Header rows take space only while bit 1 of the group type is clear
        if ((activity.getSharedPreferences("app_shared_pref", 0).getInt("alb_group_media_type", PrefsHelper.defaultGroupType) & 1) == 0) {
            n = 1;
        }
        int n2 = 0;
        if (n != 0) {
            n2 = (int)activity.getResources().getDimension(R.dimen.height_toply);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int n3 = (int)activity.getResources().getDimension(R.dimen.padding_10) * 2;
        int columnCount;
        // Orientation 1 is portrait; portrait and landscape keep separate column counts that share
        // one default resource.
        if (activity.getResources().getConfiguration().orientation == 1) {
            columnCount = activity.getSharedPreferences("app_shared_pref", 0).getInt("singlealbum_column_count", activity.getResources().getInteger(R.integer.def_span_count_albm_media));
        } else {
            columnCount = activity.getSharedPreferences("app_shared_pref", 0).getInt("singlealbum_column_count_land", activity.getResources().getInteger(R.integer.def_span_count_albm_media));
        }
        // Cells are taken as square, so the row height is the usable width per column; for
        // example, 1080 pixels wide with 60 of padding and 3 columns gives 340.
        int n4 = (displayMetrics.widthPixels - n3) / columnCount;
        n = 0;
        Iterator iterator = arrayList.iterator();
        int n5 = 0;
        // Each isHeader item adds a header height and closes the previous run as ceil(run /
        // span) rows. For example, 7 items with span 3 give 3 rows. Row counts use the layout
        // manager's span count.
        while (iterator.hasNext()) {
            Event mediaHolder = (Event) iterator.next();
            if (mediaHolder.isHeader) {
                n = n2 + n;
                if (n5 != 0) {
                    --n5;
                    n += (n5 / gridLayoutManager.getSpanCount() + 1) * n4;
                }
                n5 = 0;
            } else {
                ++n5;
            }
        }
        // The run after the last header is closed the same way: 5 trailing items with span 3 give
        // (4 / 3 + 1) = 2 rows.
        n += ((n5 - 1) / gridLayoutManager.getSpanCount() + 1) * n4;
        activity.binding.fastScroller.setContentHeight(n);
        activity.binding.fastScroller.updateHandlePosition();
    }
}
