// Stand-in for AdMob (Google Mobile Ads, no network): an ad request (it carries nothing here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
