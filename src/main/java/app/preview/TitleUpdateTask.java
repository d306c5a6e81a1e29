/*
 * Runnable that sets the title view to the name of the item at currentPosition, doing nothing when
 * the position is not below the list size or the title view is null.
 */
package app.preview;

import android.widget.TextView;

import com.dordevo.Preview.Act_Preview;

public final class TitleUpdateTask implements Runnable {
    public final Act_Preview activity;

    public TitleUpdateTask(final Act_Preview activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.currentPosition < activity.mediaList.size()){
            TextView titleView = activity.titleView;
            if (titleView != null) {
                titleView.setText(activity.mediaList.get( activity.currentPosition).name);
            }
        }
    }
}
