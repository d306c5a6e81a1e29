/*
 * Touch listener that passes each event to the gesture detector and always returns true, which
 * keeps the view's own touch handling from running.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DetectorTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public DetectorTouchListener (final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view,  MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        return true;
    }


}
