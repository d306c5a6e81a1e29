/*
 * Touch listener that passes each event to the gesture detector and always returns true, so the
 * view's own touch handling never runs for these events.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DetectorForwardTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public DetectorForwardTouchListener(final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view,  MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        return true;
    }


}
