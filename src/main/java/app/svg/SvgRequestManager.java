package app.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.d.a.i;
import d.d.a.j;
import d.d.a.o.l;
import d.d.a.o.q;

public class SvgRequestManager extends j
{
    public SvgRequestManager(d.d.a.c_2 glide, l requestTracker, q treeNode, Context context)
    {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public i j()
    {
        // The Bitmap builder always has j.l applied before it is returned.
        return (SvgRequestBuilder<Bitmap>) i(Bitmap.class).B_2(j.l);
    }

    @Override
    public i k()
    {
        return (SvgRequestBuilder<Drawable>) i(Drawable.class);
    }

    @Override
    public i l()
    {
        return (SvgRequestBuilder<Drawable>) super.l();
    }

    @Override
    public i i(Class resourceClass)
    {
        // Every builder made here is an SvgRequestBuilder, which the casts in j, k and o rely on.
        return new SvgRequestBuilder<>(n, this, resourceClass, o);
    }

    @Override
    public i o(String string)
    {
        // A string load always starts from the Drawable builder from k.
        return (SvgRequestBuilder<Drawable>) k().J(string);
    }

    // Options that are not SvgRequestOptions are wrapped before being applied
    @Override
    public void r(d.d.a.r.f_2 toSet)
    {
        // This way super.r only ever receives an SvgRequestOptions.
        if (toSet instanceof SvgRequestOptions)
        {
            super.r(toSet);
        }
        else
        {
            super.r(new SvgRequestOptions().a(toSet));
        }
    }
}
