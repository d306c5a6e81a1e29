// Stand-in for the IronSource ads SDK (no network): the interstitial listener (shrunk name h). The
// stand-in calls f() when loaded, a(error) when the load failed, g() when opened, h() when the show
// succeeded, b(error) when the show failed and e() when closed; k() (clicked) is never called.
package d.i.e.b2;

import d.i.e.z1.c_2;

public interface h {
    void a(c_2 error);

    void b(c_2 error);

    void e();

    void f();

    void g();

    void h();

    void k();
}
