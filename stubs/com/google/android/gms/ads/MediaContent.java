// Stand-in for AdMob (Google Mobile Ads, no network): the media of a native ad (none: a blank ad).
package com.google.android.gms.ads;

public class MediaContent {
}
