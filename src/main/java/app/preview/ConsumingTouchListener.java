/*
 * Touch listener that passes each event to the gesture detector and returns the detector's result,
 * so the view's own touch handling still runs for any event the detector does not consume.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public ConsumingTouchListener(final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view,  MotionEvent motionEvent) {
        GestureDetector detector = this.detector;
        return detector.onTouchEvent(motionEvent);


    }
}
