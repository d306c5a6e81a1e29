/*
 * Collects the views of a gallery grid screen into final fields: an ad container, sort and bottom
 * bars, an empty-state holder, a selection area with its count text, a custom recycler view with a
 * fast scroller, a progress layer and a count text. The binding does no lookup or logic itself. It
 * is built from views already found and only exposes them.
 */
package app.gallery.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dordevo.Utility.Custom_Recycler_View;
import com.dordevo.Utility.FastScroller;

public final class GalleryGridBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LinearLayout sortBar;
    @NonNull
    public final LinearLayout emptyHolder;
    @NonNull
    public final LinearLayout lySelected;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayoutCompat selectionLayout;
    @NonNull
    public final Custom_Recycler_View recyclerView;
    @NonNull
    public final FastScroller fastScroller;
    @NonNull
    public final FrameLayout progressLayer;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final TextView countText;

    /**
     * Seven parameters are LinearLayouts or LinearLayoutCompats and two are TextViews. Their order
     * also differs from the field order (bottomBar comes before emptyHolder), so arguments must be
     * matched by position with care, since a swap compiles silently.
     */
    public GalleryGridBinding(@NonNull RelativeLayout root, @NonNull LinearLayout adContainer,
            @NonNull LinearLayout sortBar, @NonNull LinearLayout bottomBar,
            @NonNull LinearLayout emptyHolder, @NonNull LinearLayout lySelected,
            @NonNull LinearLayoutCompat selectionLayout, @NonNull LinearLayoutCompat topBar,
            @NonNull Custom_Recycler_View recyclerView, @NonNull FastScroller fastScroller,
            @NonNull FrameLayout progressLayer, @NonNull TextView selectedCountText,
            @NonNull TextView countText) {
        this.root = root;
        this.adContainer = adContainer;
        this.sortBar = sortBar;
        this.emptyHolder = emptyHolder;
        this.lySelected = lySelected;
        this.bottomBar = bottomBar;
        this.selectionLayout = selectionLayout;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.progressLayer = progressLayer;
        this.selectedCountText = selectedCountText;
        this.countText = countText;
    }

}
