// Stand-in for the IronSource ads SDK (no network): the interstitial's state (shrunk name z);
// k() tells whether an interstitial is loaded and ready to show.
package d.i.e;

public class z {

    boolean loaded;

    public boolean k() {
        return loaded;
    }
}
