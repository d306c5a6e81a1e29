/*
 * Ad listener whose only handled event, a failed load, just calls the base handler; the activity
 * passed in is not kept.
 */
package app.gallery.listener;

import com.dordevo.Activity.Act_Main;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadFailureListener extends AdListener {
    public AdLoadFailureListener(Act_Main activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

    }
}
