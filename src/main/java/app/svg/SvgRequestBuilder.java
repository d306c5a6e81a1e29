package app.svg;

import android.content.Context;

import d.d.a.g_2;
import d.d.a.i;
import d.d.a.j;
import d.d.a.k;
import d.d.a.n.q;
import d.d.a.n.u.d.l;

/**
 * Builder whose overrides keep SvgRequestBuilder as the chained type. The casts to
 * SvgRequestBuilder<TranscodeType> are unchecked: only the raw class is verified at run time, so
 * TranscodeType is not enforced.
 */
public class SvgRequestBuilder<TranscodeType> extends i implements Cloneable
{
    public SvgRequestBuilder(d.d.a.c_2 glide, j requestManager, Class transcodeClass, Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone()
    {
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public i B_2(d.d.a.r.a_2 requestOptions)
    {
        return (SvgRequestBuilder<TranscodeType>) super.B_2(requestOptions);
    }

    @Override
    public i A(d.d.a.r.e_2 requestListener) {

        return (SvgRequestBuilder<TranscodeType>) super.A(requestListener);
    }


    @Override
    public i H(d.d.a.r.e_2 requestListener)
    {
        return (SvgRequestBuilder<TranscodeType>) super.H(requestListener);
    }


    @Override
    public i M(k transitionOptions)
    {
        return (SvgRequestBuilder<TranscodeType>) super.M(transitionOptions);
    }


    @Override
    public i I(Object model)
    {
        return (SvgRequestBuilder<TranscodeType>) K(model);
    }

    @Override
    public i J(String string)
    {
        return (SvgRequestBuilder<TranscodeType>) K(string);
    }

    @Override
    public d.d.a.r.a_2 a(d.d.a.r.a_2 requestOptions)
    {
        // Goes through super.B_2 rather than super.a, so a behaves exactly like B_2 here.
        return (SvgRequestBuilder<TranscodeType>) super.B_2(requestOptions);
    }

    @Override
    public d.d.a.r.a_2 d_6()
    {
        // d_6 returns a new builder from clone, never this instance.
        return clone();
    }

    @Override
    public d.d.a.r.a_2 e(Class type)
    {
        return (SvgRequestBuilder<TranscodeType>) super.e(type);
    }

    @Override
    public d.d.a.r.a_2 f(d.d.a.n.s.k strategy)
    {
        return (SvgRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public d.d.a.r.a_2 g(l strategy)
    {
        return (SvgRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public d.d.a.r.a_2 k()
    {
        // Sets E directly without super and returns this, not a copy.
        E = true;
        return this;
    }

    @Override
    public d.d.a.r.a_2 l()
    {
        return (SvgRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public d.d.a.r.a_2 m()
    {
        return (SvgRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public d.d.a.r.a_2 n()
    {
        return (SvgRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public d.d.a.r.a_2 p(int width, int height)
    {
        return (SvgRequestBuilder<TranscodeType>) super.p(width, height);
    }

    @Override
    public d.d.a.r.a_2 q(g_2 value)
    {
        return (SvgRequestBuilder<TranscodeType>) super.q(value);
    }

    @Override
    public d.d.a.r.a_2 s(d.d.a.n.l option, Object value)
    {
        return (SvgRequestBuilder<TranscodeType>) super.s(option, value);
    }

    @Override
    public d.d.a.r.a_2 t(d.d.a.n.k value)
    {
        return (SvgRequestBuilder<TranscodeType>) super.t(value);
    }

    @Override
    public d.d.a.r.a_2 u(boolean flag)
    {
        return (SvgRequestBuilder<TranscodeType>) super.u(flag);
    }

    @Override
    public d.d.a.r.a_2 v(q transformation)
    {
        // Passes true to w, the same as v in SvgRequestOptions.
        return (SvgRequestBuilder<TranscodeType>) w(transformation, true);
    }

    @Override
    public d.d.a.r.a_2 z(boolean flag)
    {
        return (SvgRequestBuilder<TranscodeType>) super.z(flag);
    }
}
