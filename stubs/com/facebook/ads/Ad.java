// Stand-in for Facebook Audience Network ads (no network): any ad, as handed to its listener.
package com.facebook.ads;

public interface Ad {
}
