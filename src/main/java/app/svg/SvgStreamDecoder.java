package app.svg;

import android.util.Log;

import d.d.a.n.m;
import d.d.a.n.o;
import d.d.a.n.s.w;
import d.e.a.g_2;
import d.e.a.i;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements o<InputStream, g_2>
{
    @Override
    public boolean b (InputStream source, m options)
    {
        return true;
    }

    @Override
    public w<g_2> a (InputStream source, int width, int height, m options) throws IOException
    {
        try
        {
            g_2 svg = g_2.c(source);
            // A dimension equal to Integer.MIN_VALUE keeps the document's own value.
            if (width != Integer.MIN_VALUE)
            {
                g_2.d0 root = svg.a;
                // A document with no root cannot take a size, so decoding fails instead of
                // returning.
                if (root == null)
                {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new g_2.n((float) width);
            }
            if (height != Integer.MIN_VALUE)
            {
                g_2.d0 root = svg.a;
                if (root == null)
                {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new g_2.n((float) height);
            }
            Log.e("ddsd", width+"--------------decode------------");
            return new d.d.a.n.u.b_2<>(svg);
        }
        catch (i ex)
        {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
