package app.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class SvgRequestManager extends RequestManager
{
    public SvgRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public SvgRequestBuilder<Bitmap> asBitmap()
    {
        // The Bitmap builder always has the Bitmap decode options applied before it is returned.
        return (SvgRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public SvgRequestBuilder<Drawable> asDrawable()
    {
        return (SvgRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    public SvgRequestBuilder<GifDrawable> asGif()
    {
        return (SvgRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass)
    {
        // Every builder made here is an SvgRequestBuilder, which the casts in asBitmap, asDrawable and load rely on.
        return new SvgRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public SvgRequestBuilder<Drawable> load(String string)
    {
        // A string load always starts from the Drawable builder from asDrawable.
        return (SvgRequestBuilder<Drawable>) asDrawable().load(string);
    }

    // Options that are not SvgRequestOptions are wrapped before being applied
    @Override
    public void setRequestOptions(RequestOptions toSet)
    {
        // This way super.setRequestOptions only ever receives an SvgRequestOptions.
        if (toSet instanceof SvgRequestOptions)
        {
            super.setRequestOptions(toSet);
        }
        else
        {
            super.setRequestOptions(new SvgRequestOptions().apply(toSet));
        }
    }
}
