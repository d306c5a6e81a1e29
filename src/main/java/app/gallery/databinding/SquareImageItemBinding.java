/*
 * Bundles the views of a square image item into final fields: an AppCompatImageView, a custom
 * square image view, title and subtitle text and a footer layout. Code holding the binding skips
 * view lookups.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dordevo.Utility.View_SquareImage;

public final class SquareImageItemBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final View_SquareImage squareImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout footer;

    /**
     * imageView and squareImage are distinct views. titleText and subtitleText share a type, so
     * swapping them compiles and shows each text in the other's place.
     */
    public SquareImageItemBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull View_SquareImage squareImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LinearLayout footer) {
        this.root = root;
        this.imageView = imageView;
        this.squareImage = squareImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

}
