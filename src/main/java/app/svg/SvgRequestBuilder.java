/*
 * A RequestBuilder subclass whose chainable methods return SvgRequestBuilder, so a chain of calls
 * keeps the subclass type. Each override delegates to RequestBuilder and casts the result. The
 * cast holds because the superclass returns this builder or a clone of it, and cloning keeps the
 * runtime class. Apart from clone, the methods add no behavior of their own, so their options,
 * listeners and model work as in a plain RequestBuilder.
 */
package app.svg;

import android.content.Context;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
    /**
     * The arguments go straight to RequestBuilder. transcodeClass fixes what the built requests
     * deliver, for example Drawable for the builder made in asDrawable.
     */
    public SvgRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone()
    {
        // Object.clone keeps the runtime class, so the copy is an SvgRequestBuilder and the cast
        // is valid. The copy can then be changed without affecting this builder.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions)
    {
        // Merges the given options into this builder's options. Any BaseRequestOptions subclass is
        // accepted, including SvgRequestOptions.
        return (SvgRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {

        // Adds to the listeners already set, unlike listener, which replaces them.
        return (SvgRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }


    @Override
    public SvgRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener)
    {
        // Replaces any listeners that were added before with this one.
        return (SvgRequestBuilder<TranscodeType>) super.listener(requestListener);
    }


    @Override
    public SvgRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions)
    {
        return (SvgRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }


    @Override
    public SvgRequestBuilder<TranscodeType> load(Object model)
    {
        // Sets the model to load. A later load call replaces it.
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(String string)
    {
        return (SvgRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class<?> type)
    {
        // Limits decoding to resources of the given class.
        return (SvgRequestBuilder<TranscodeType>) super.decode(type);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy)
    {
        return (SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy)
    {
        return (SvgRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> lock()
    {
        // Locks this builder and returns this, not a copy.
        return (SvgRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop()
    {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside()
    {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter()
    {
        return (SvgRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height)
    {
        // Sizes are in pixels. Target.SIZE_ORIGINAL asks for the source's own size on that side.
        return (SvgRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority value)
    {
        return (SvgRequestBuilder<TranscodeType>) super.priority(value);
    }

    @Override
    public <Y> SvgRequestBuilder<TranscodeType> set(Option<Y> option, Y value)
    {
        // Stores a value for one decoder option. SvgRequestOptions.format sets two options through
        // the same method.
        return (SvgRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> signature(Key value)
    {
        return (SvgRequestBuilder<TranscodeType>) super.signature(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean flag)
    {
        return (SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation)
    {
        // A required transformation, the same as transform in SvgRequestOptions.
        return (SvgRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> useAnimationPool(boolean flag)
    {
        // Controls whether animated resources use Glide's animation executor.
        return (SvgRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }
}
