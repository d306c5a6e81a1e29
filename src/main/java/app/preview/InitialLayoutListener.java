/*
 * One-shot layout listener that waits for the pager's first global layout and then passes the
 * activity's media list to Act_Preview.showMediaList.
 */
package app.preview;

import android.view.ViewTreeObserver;

import com.dordevo.Preview.Act_Preview;

public class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Act_Preview activity;
    public InitialLayoutListener(Act_Preview activity) {
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        activity.binding.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);// run only for the first layout
        // Nothing is shown when the activity is already destroyed or the list is empty.
        if ( activity.isDestroyed() || activity.mediaList.size() == 0)
            return;
        Act_Preview.showMediaList(activity, activity.mediaList, false);
    }
}
