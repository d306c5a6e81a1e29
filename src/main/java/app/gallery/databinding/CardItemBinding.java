/*
 * Bundles the views of a card-style item (an icon, a title and subtitle row, a custom photo view
 * and footer text) into final fields. The constructor fills them once, so callers reach each view
 * without repeated lookups.
 */
package app.gallery.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordevo.Utility.CustomCardView;
import com.dordevo.Utility.CustomImageView;

public final class CardItemBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CustomImageView photoView;
    @NonNull
    public final TextView footerText;

    /**
     * Several parameters share a type (three TextViews and two LinearLayouts), so a swapped
     * argument still compiles and puts content in the wrong view. Arguments are stored as given,
     * with no lookup or null check.
     */
    public CardItemBinding(@NonNull LinearLayout root, @NonNull CustomCardView customCardView,
            @NonNull ImageView iconImage, @NonNull LinearLayout row, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull CustomImageView photoView,
            @NonNull TextView footerText) {
        this.root = root;
        this.iconImage = iconImage;
        this.row = row;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.photoView = photoView;
        this.footerText = footerText;
    }

}
