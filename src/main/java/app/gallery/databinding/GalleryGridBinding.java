package app.gallery.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dordevo.Utility.Custom_Recycler_View;
import com.dordevo.Utility.FastScroller;

/**
 * Holds the views of the gallery grid screen, so callers reach them through typed fields instead
 * of repeated lookups. Every field is final and marked non-null, so each view must already exist
 * when this object is built.
 */
public final class GalleryGridBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final LinearLayout sortBar;
    @NonNull
    public final LinearLayout emptyHolder;
    @NonNull
    public final LinearLayout contentHolder;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayoutCompat searchBar;
    @NonNull
    public final Custom_Recycler_View recyclerView;
    @NonNull
    public final FastScroller fastScroller;
    @NonNull
    public final FrameLayout progressHolder;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;

    /**
     * Arguments are stored in the order given. Because the fields are final, pointing a binding at
     * other views means building a new instance.
     */
    public GalleryGridBinding(@NonNull RelativeLayout root, @NonNull LinearLayout toolbar,
            @NonNull LinearLayout sortBar, @NonNull LinearLayout emptyHolder,
            @NonNull LinearLayout contentHolder, @NonNull LinearLayout bottomBar,
            @NonNull LinearLayoutCompat searchBar, @NonNull LinearLayoutCompat searchBarCompat,
            @NonNull Custom_Recycler_View recyclerView, @NonNull FastScroller fastScroller,
            @NonNull FrameLayout progressHolder, @NonNull TextView titleText,
            @NonNull TextView countText) {
        this.root = root;
        this.toolbar = toolbar;
        this.sortBar = sortBar;
        this.emptyHolder = emptyHolder;
        this.contentHolder = contentHolder;
        this.bottomBar = bottomBar;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.progressHolder = progressHolder;
        this.titleText = titleText;
        this.countText = countText;
    }

}
