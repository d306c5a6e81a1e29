// Stand-in for the IronSource ads SDK (no network): a holder of the interstitial listener (shrunk
// name x; b() makes the single instance a). The stand-in reports through h0's listeners.
package d.i.e;

public class x {

    public static x a;

    public d.i.e.b2.h b;

    public static synchronized x b() {
        if (a == null) {
            a = new x();
        }
        return a;
    }
}
