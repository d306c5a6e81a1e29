/*
 * Holds a RelativeLayout root, an ImageView and a custom ViewPager in final fields set once by the
 * constructor, so code reaches the pager and image without view lookups.
 */
package app.gallery.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dordevo.Utility.ViewPager;

public final class ViewPagerBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ViewPager pager;

    public ViewPagerBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
            @NonNull ViewPager pager) {
        this.root = root;
        this.imageView = imageView;
        this.pager = pager;
    }

}
