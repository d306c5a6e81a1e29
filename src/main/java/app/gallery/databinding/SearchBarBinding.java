/*
 * Exposes the root and the search EditText of a search layout, as final fields set once by the
 * constructor.
 */
package app.gallery.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class SearchBarBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final EditText searchInput;

    /**
     * root and footerLayout are both RelativeLayouts, so their positions in the call must not be
     * swapped.
     */
    public SearchBarBinding(@NonNull RelativeLayout root, @NonNull CardView leftCard,
            @NonNull CardView rightCard, @NonNull EditText searchInput,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout footerLayout) {
        this.root = root;
        this.searchInput = searchInput;
    }

}
