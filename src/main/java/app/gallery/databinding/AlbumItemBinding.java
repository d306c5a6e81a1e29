/*
 * Gives typed, final access to the views of an album item: an icon, a row with title and subtitle
 * text, a custom photo view and footer text. Code holding the binding reads these fields instead
 * of searching the view tree for each item.
 */
package app.gallery.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dordevo.Utility.CustomImageView;

public final class AlbumItemBinding {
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

    public AlbumItemBinding(@NonNull LinearLayout root, @NonNull CardView cardView,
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
