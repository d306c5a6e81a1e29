/*
 * A Glide listener that sets the target ImageView's layer type: software when a PictureDrawable is
 * ready, and none when the load fails. Both callbacks return false, so Glide still puts the
 * resource or error drawable on the target itself. The target must be an ImageViewTarget wrapping
 * an ImageView, or the casts throw ClassCastException.
 */
package app.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

public class SvgLayerListener implements RequestListener<PictureDrawable>
{
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource)
    {
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(ImageView.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady (PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource)
    {
        PictureDrawable drawable = (PictureDrawable) resource;
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);

        return false;
    }
}
