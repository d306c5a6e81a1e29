package app.svg;

import d.d.a.g_2;
import d.d.a.n.s.k;
import d.d.a.n.u.d.l;
import d.d.a.n.u.d.m;
import d.d.a.n.u.d.q;
import d.d.a.n.u.h.i;

/**
 * Options type whose overrides cast each result to SvgRequestOptions, so a chain started here
 * keeps this type; a super method returning another type fails with ClassCastException.
 */
public final class SvgRequestOptions extends d.d.a.r.f_2 implements Cloneable
{
    @Override
    public Object clone()
    {
        // Delegates to d_6 rather than Object.clone.
        return (SvgRequestOptions) super.d_6();
    }

    @Override
    public d.d.a.r.a_2 i(d.d.a.n.b_2 format)
    {
        // The same format value is set under both m.a and i.a.
        return (SvgRequestOptions) s(m.a, format).s(i.a, format);
    }

    @Override
    public d.d.a.r.a_2 v(d.d.a.n.q transformation)
    {
                    return (SvgRequestOptions) w(transformation, true);
    }

    @Override
    public d.d.a.r.a_2 h()
    {
        d.d.a.r.a_2 options = x(l.a, new q());
        // J is set on the object x returns, not necessarily on this.
        options.J = true;
        return (SvgRequestOptions) options;
    }

    @Override
    public d.d.a.r.a_2 k()
    {
        // Sets E on this instance without calling super, and returns this rather than a new
        // object.
        E = true;
        return this;
    }

    @Override
    public SvgRequestOptions a(d.d.a.r.a_2<?> options)
    {
        return (SvgRequestOptions) super.a(options);
    }

    @Override
    public d.d.a.r.a_2 b()
    {
        return (SvgRequestOptions) super.b();
    }

    @Override
    public d.d.a.r.a_2 c()
    {
        return (SvgRequestOptions) super.c();
    }

    @Override
    public d.d.a.r.a_2 d_6()
    {
        return (SvgRequestOptions) super.d_6();
    }

    @Override
    public d.d.a.r.a_2 e(Class type)
    {
        return (SvgRequestOptions) super.e(type);
    }

    @Override
    public d.d.a.r.a_2 f(k strategy)
    {
        return (SvgRequestOptions) super.f(strategy);
    }

    @Override
    public d.d.a.r.a_2 g(l strategy)
    {
        return (SvgRequestOptions) super.g(strategy);
    }

    @Override
    public d.d.a.r.a_2 l()
    {
        return (SvgRequestOptions) super.l();
    }

    @Override
    public d.d.a.r.a_2 m()
    {
        return (SvgRequestOptions) super.m();
    }

    @Override
    public d.d.a.r.a_2 n()
    {
        return (SvgRequestOptions) super.n();
    }

    @Override
    public d.d.a.r.a_2 p(int width, int height)
    {
        return (SvgRequestOptions) super.p(width, height);
    }

    @Override
    public d.d.a.r.a_2 q(g_2 value)
    {
        return (SvgRequestOptions) super.q(value);
    }

    @Override
    public d.d.a.r.a_2 s(d.d.a.n.l option, Object value)
    {
        return (SvgRequestOptions) super.s(option, value);
    }

    @Override
    public d.d.a.r.a_2 t(d.d.a.n.k value)
    {
        return (SvgRequestOptions) super.t(value);
    }

    @Override
    public d.d.a.r.a_2 u(boolean flag)
    {
        return (SvgRequestOptions) super.u(flag);
    }

    @Override
    public d.d.a.r.a_2 z(boolean flag)
    {
        return (SvgRequestOptions) super.z(flag);
    }
}
