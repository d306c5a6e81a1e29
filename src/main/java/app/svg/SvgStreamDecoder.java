/*
 * A Glide decoder that parses an SVG from an InputStream with AndroidSVG. When Glide supplies a
 * concrete target size, the decoder sets it as the document width and height.
 */
package app.svg;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG>
{
    @Override
    public boolean handles (InputStream source, Options options)
    {
        // Accepts every stream without reading it, so a stream that is not valid SVG reaches
        // decode and fails there.
        return true;
    }

    @Override
    public Resource<SVG> decode (InputStream source, int width, int height, Options options) throws IOException
    {
        try
        {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, meaning no size was requested,
            // and the document then keeps its own size on that side.
            if (width != Integer.MIN_VALUE)
            {
                svg.setDocumentWidth((float) width);
            }
            if (height != Integer.MIN_VALUE)
            {
                svg.setDocumentHeight((float) height);
            }
            Log.e("ddsd", width+"--------------decode------------");
            return new SimpleResource<>(svg);
        }
        catch (SVGParseException ex)
        {
            // Rethrowing as an IOException lets Glide report a parse failure as a failed load.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
