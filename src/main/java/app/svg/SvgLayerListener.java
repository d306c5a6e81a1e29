package app.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import d.d.a.n.s.r;
import d.d.a.r.j.i;

public class SvgLayerListener implements d.d.a.r.e_2
{
    /**
     * On failure the view goes back to no layer; false leaves the failure to normal handling.
     */
    @Override
    public boolean b(r e, Object model, i target, boolean isFirstResource)
    {
        ((ImageView) ((d.d.a.r.j.f_2) target).l).setLayerType(ImageView.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean a (Object resource, Object model, i target, d.d.a.n.a_2 dataSource, boolean isFirstResource)
    {
        // The resource must be a PictureDrawable, and the target's view must be an ImageView, or
        // the casts throw.
        PictureDrawable drawable = (PictureDrawable) resource;
        ((ImageView) ((d.d.a.r.j.f_2) target).l).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);

        return false;
    }
}
