// Stand-in for the IronSource ads SDK (no network): another holder of the interstitial listener
// (shrunk name p; a() is the single instance). The stand-in reports through h0's listeners.
package d.i.e;

public class p {

    private static p instance;

    public d.i.e.b2.h d_5;

    public static synchronized p a() {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }
}
