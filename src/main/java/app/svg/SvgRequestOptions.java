/*
 * A RequestOptions subclass whose chainable methods return SvgRequestOptions, so chained calls
 * keep the type. Most overrides delegate to RequestOptions and cast the result, which is this
 * object or, after autoClone, a clone; format instead sets its two values itself through set.
 * SvgRequestManager.setRequestOptions passes on only instances of this class, wrapping other
 * options in one first.
 */
package app.svg;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestOptions extends RequestOptions implements Cloneable
{
    @Override
    public SvgRequestOptions clone()
    {
        // The copy keeps the runtime class, so the cast holds. Glide's clone also returns an
        // unlocked copy that can be changed freely.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    public SvgRequestOptions format(DecodeFormat format)
    {
        // The same format value is set for the bitmap and the GIF decoders.
        return (SvgRequestOptions) set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
    }

    @Override
    public SvgRequestOptions transform(Transformation<Bitmap> transformation)
    {
                    // The transformation is required, so a load whose resource it cannot be
                    // applied to fails instead of showing the image untransformed.
                    return (SvgRequestOptions) super.transform(transformation);
    }

    @Override
    public SvgRequestOptions fitCenter()
    {
        // Fits the image inside the target and marks the options as scale-only.
        RequestOptions options = super.fitCenter();
        return (SvgRequestOptions) options;
    }

    @Override
    public SvgRequestOptions lock()
    {
        // Locks this instance and returns this rather than a new
        // object.
        return (SvgRequestOptions) super.lock();
    }

    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> options)
    {
        // Copies only the fields that are set in options over this object. SvgRequestManager uses
        // this to wrap plain RequestOptions.
        return (SvgRequestOptions) super.apply(options);
    }

    @Override
    public SvgRequestOptions autoClone()
    {
        // Locks these options. After that, each change works on a fresh clone and returns it
        // instead of throwing.
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public SvgRequestOptions centerCrop()
    {
        // Scales the image to fill the target and crops the overflow, with the transformation
        // required.
        return (SvgRequestOptions) super.centerCrop();
    }

    @Override
    public SvgRequestOptions decode(Class<?> type)
    {
        return (SvgRequestOptions) super.decode(type);
    }

    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy strategy)
    {
        // Chooses which data and resources are written to the disk cache.
        return (SvgRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public SvgRequestOptions downsample(DownsampleStrategy strategy)
    {
        return (SvgRequestOptions) super.downsample(strategy);
    }

    @Override
    public SvgRequestOptions optionalCenterCrop()
    {
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestOptions optionalCenterInside()
    {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SvgRequestOptions optionalFitCenter()
    {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    @Override
    public SvgRequestOptions override(int width, int height)
    {
        // Sizes are in pixels. Target.SIZE_ORIGINAL keeps the source size on that side.
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    public SvgRequestOptions priority(Priority value)
    {
        return (SvgRequestOptions) super.priority(value);
    }

    @Override
    public <Y> SvgRequestOptions set(Option<Y> option, Y value)
    {
        return (SvgRequestOptions) super.set(option, value);
    }

    @Override
    public SvgRequestOptions signature(Key value)
    {
        return (SvgRequestOptions) super.signature(value);
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean flag)
    {
        // When true, the memory cache is neither read nor written for the load.
        return (SvgRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public SvgRequestOptions useAnimationPool(boolean flag)
    {
        return (SvgRequestOptions) super.useAnimationPool(flag);
    }
}
