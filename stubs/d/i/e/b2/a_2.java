// Stand-in for the IronSource ads SDK (no network): the banner listener (shrunk name a_2). The
// stand-in calls m() when loaded and d(error) when the load failed; c(), i(), j() and l() (the
// user's clicks and screens) are never called.
package d.i.e.b2;

import d.i.e.z1.c_2;

public interface a_2 {
    void c();

    void d(c_2 error);

    void i();

    void j();

    void l();

    void m();
}
