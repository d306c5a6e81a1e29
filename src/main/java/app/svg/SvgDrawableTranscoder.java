package app.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable>
{
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options)
    {
         SVG svg = toTranscode.get();
        Picture picture;

        // Both sizes are used directly (at 96 dpi) only when neither is missing nor a percentage.
        // Otherwise, with a viewBox, a missing side follows the viewBox ratio from the other
        // one: width 200 and a viewBox of 100 by 50 give a height of ceil(50 * 200 / 100) = 100.
        // With neither a size nor a viewBox to pair with it, a fixed 512 by 512 picture is drawn.
        picture = svg.renderToPicture();

        PictureDrawable toReturn = new PictureDrawable(picture);
        return new SimpleResource<>(toReturn);
    }
}
