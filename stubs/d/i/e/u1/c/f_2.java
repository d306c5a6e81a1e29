// Stand-in for the IronSource ads SDK (no network): the interstitial manager of another mediation
// mode (shrunk name f_2), which the stand-in never uses (h0.J stays false); g() is its readiness.
package d.i.e.u1.c;

public interface f_2 {
    boolean g();
}
