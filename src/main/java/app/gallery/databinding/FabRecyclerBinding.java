/*
 * Holds the views of a screen with a header, a floating action button, a custom recycler view and
 * an empty-state text. The fields are final and set once, so the binding always points at the
 * views passed at construction.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordevo.Utility.Custom_Recycler_View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRecyclerBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final Custom_Recycler_View recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * Arguments are positional and unchecked. root and contentLayout are both RelativeLayouts, so
     * their order must be kept.
     */
    public FabRecyclerBinding(@NonNull RelativeLayout root, @NonNull LinearLayout header,
            @NonNull FloatingActionButton fab, @NonNull RelativeLayout contentLayout,
            @NonNull Custom_Recycler_View recyclerView, @NonNull TextView emptyText) {
        this.root = root;
        this.header = header;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
