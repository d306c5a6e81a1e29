package app.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import d.d.a.n.m;
import d.d.a.n.s.w;
import d.e.a.g_2;

public class SvgDrawableTranscoder implements d.d.a.n.u.i.e_2<g_2, PictureDrawable>
{
    @Override
    public w<PictureDrawable> a(w<g_2> toTranscode, m options)
    {
         g_2 svg = toTranscode.get();
        Picture picture;

        g_2.d0 svgDocument = svg.a;
        g_2.a_2 viewBox = svgDocument.o;
        g_2.n width = svgDocument.r;
        // Both sizes are used directly only when neither is missing nor a percentage.
        if (width == null || width.m == g_2.b1.percent || svg.a.s == null || svg.a.s.m == g_2.b1.percent) {
            if (width == null || viewBox == null) {
                if (svg.a.s != null && viewBox != null) {
                    float heightPx = svg.a.s.a(96.0f);
                    // Width follows the viewBox ratio from the height.
                    picture = svg.d((int) Math.ceil((viewBox.c * heightPx) / viewBox.d_5), (int) Math.ceil(heightPx), null);
                } else {
                    // With neither a size nor a viewBox to pair with it, a fixed 512 by 512
                    // picture is drawn.
                    picture = svg.d(512, 512, null);
                }
            } else {
                float widthPx = width.a(96.0f);
                // Height follows the viewBox ratio: widthPx 200, c 100 and d_5 50 give ceil(50 *
                // 200 / 100) = 100.
                picture = svg.d((int) Math.ceil(widthPx), (int) Math.ceil((viewBox.d_5 * widthPx) / viewBox.c), null);
            }
        } else {
            float widthPx = width.a(96.0f);
            picture = svg.d((int) Math.ceil(widthPx), (int) Math.ceil(svg.a.s.a(96.0f)), null);
        }

        PictureDrawable toReturn = new PictureDrawable(picture);
        return new d.d.a.n.u.b_2<>(toReturn);
    }
}
