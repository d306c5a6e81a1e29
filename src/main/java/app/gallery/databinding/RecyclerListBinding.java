/*
 * Holds a layout's root, its top and bottom bars and a custom recycler view in final fields,
 * giving code a typed handle on each without repeated lookups.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dordevo.Utility.MyRecyclerView;

public final class RecyclerListBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final MyRecyclerView recyclerView;

    /**
     * topBar and bottomBar are both LinearLayouts, so swapping them compiles, and the order must
     * follow the parameter names.
     */
    public RecyclerListBinding(@NonNull RelativeLayout root, @NonNull LinearLayout topBar,
            @NonNull LinearLayout bottomBar, @NonNull RelativeLayout contentLayout,
            @NonNull MyRecyclerView recyclerView) {
        this.root = root;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
    }

}
