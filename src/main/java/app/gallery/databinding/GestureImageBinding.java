/*
 * Groups the views of a full-screen media item: a texture view that renders GIFs, a gesture frame
 * holding a zoomable image view, and two rows of controls. Both display views sit under one root,
 * and every field is final and set once by the constructor.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.GestureImageView;

import pl.droidsonroids.gif.GifTextureView;

public final class GestureImageBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final GifTextureView gifView;
    @NonNull
    public final GestureFrameLayout gestureFrame;
    @NonNull
    public final GestureImageView gestureImage;
    @NonNull
    public final LinearLayout controlsRow;
    @NonNull
    public final LinearLayout footerRow;

    public GestureImageBinding(@NonNull RelativeLayout root, @NonNull GifTextureView gifView,
            @NonNull GestureFrameLayout gestureFrame, @NonNull GestureImageView gestureImage,
            @NonNull LinearLayout controlsRow, @NonNull LinearLayout footerRow) {
        // The root is exposed as rootView, unlike the root field of the other bindings, although
        // the constructor parameter is still named root.
        this.rootView = root;
        this.gifView = gifView;
        this.gestureFrame = gestureFrame;
        this.gestureImage = gestureImage;
        this.controlsRow = controlsRow;
        this.footerRow = footerRow;
    }

}
