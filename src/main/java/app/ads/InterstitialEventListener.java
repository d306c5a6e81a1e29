/*
 * Listener that InterstitialManager registers for showIronSource ads. Only e() acts: it repeats
 * the U0 call from the constructor, then restarts the show cooldown.
 */
package app.ads;

import d.i.e.b2.h;
import d.i.e.z1.c_2;

public class InterstitialEventListener implements h {
    @Override
    public void e() {
        d.g.b.d.a_2.U0();
        InterstitialManager.enableAfterDelay();
    }

    @Override
    public void a(c_2 error) {
    }

    @Override
    public void b(c_2 error) {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    @Override
    public void k() {
    }
}
