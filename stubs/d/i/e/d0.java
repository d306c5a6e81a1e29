// Stand-in for the IronSource ads SDK (no network): the ad units (shrunk name d0).
package d.i.e;

public enum d0 {
    INTERSTITIAL, BANNER
}
