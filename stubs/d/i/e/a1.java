// Stand-in for the IronSource ads SDK (no network): the interstitial of another mediation mode
// (shrunk name a1), which the stand-in never uses (h0.J stays false); i() is its readiness.
package d.i.e;

public interface a1 {
    boolean i();
}
