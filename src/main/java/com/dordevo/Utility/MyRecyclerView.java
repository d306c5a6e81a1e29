/*
 * A RecyclerView that can turn pinch gestures into album column changes. setupZoomListener
 * switches zoom on; dispatchTouchEvent then passes every non-release event to scaleDetector, which
 * must already be set, and ZoomScaleListener stores a new span count in preferences and calls
 * zoomIn or zoomOut. scale and lastTouchTime, reset on each release, limit a gesture to one step
 * and ignore pinches within a second of lifting a finger.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.Activity.Act_Main;
import com.dordevo.R;

import app.ui.PrefsHelper;
import app.ui.RecyclerViewListener;

public class MyRecyclerView extends RecyclerView {
    public boolean zoomEnabled = false;
    public ScaleGestureDetector scaleDetector;
    public ZoomListener zoomListener;
    /**
     * Scale factor of the step already taken in this gesture; 1.0 means none yet, and each release
     * resets it.
     */
    public float scale = 1.0f;
    /**
     * Time of the last ACTION_UP or ACTION_CANCEL, in milliseconds.
     */
    public long lastTouchTime = 0;
    public Handler handler = new Handler();
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // No-op
        }
    };

    public long resetDelay = 25;


    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The list always handles the event first; the value returned is then true, or the
        // detector's answer while zoom is enabled.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(resetRunnable);
                scale = 1.0f;
                lastTouchTime = System.currentTimeMillis();
                return true;
            default:
                if (zoomEnabled) {
                    return scaleDetector.onTouchEvent(ev);
                }
                return true;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScreenStateChanged(int screenState)
    {
        super.onScreenStateChanged(screenState);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * A null listener turns zoom handling off.
     */
    public void setupZoomListener(ZoomListener listener) {
        zoomEnabled = (listener != null);
        this.zoomListener = listener;
    }

    /**
     * Requires target to be a RecyclerViewListener and the zoom listener an
     * Act_Main.AlbumZoomListener; other types throw ClassCastException. onScale always returns
     * false, so the detector keeps measuring its factor from the gesture's starting span.
     */
    public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float minThreshold = -0.4f;
        public float maxThreshold = 0.15f;
        public ZoomTarget target;

        public ZoomScaleListener(ZoomTarget target) {
            this.target = target;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            long now = System.currentTimeMillis();
            // Ignores pinches that start within a second of the last release.
            if (now - ((RecyclerViewListener) target).recyclerView.lastTouchTime < 1000)
            {
                return false;
            }

            // With scale at 1.0, a factor of 1.5 gives delta -0.5, below -0.4, and a factor of 0.8
            // gives 0.2, above 0.15; factors between 0.85 and 1.4 change nothing. Storing the
            // factor into scale afterwards blocks further steps until release resets it.
            float delta = ((RecyclerViewListener) target).recyclerView.scale - detector.getScaleFactor();
            if (delta < minThreshold && ((RecyclerViewListener) target).recyclerView.scale == 1.0f)
            {
                // Pinch out: one column less, down to two
                Act_Main main = ((Act_Main.AlbumZoomListener) ((RecyclerViewListener) target).recyclerView.zoomListener).mainActivity;
                // Landscape and portrait keep separate stored counts. The zoom listener applies the
                // new value.
                if (main.gridLayoutManager.getSpanCount() > 2) {
                    if (main.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        PrefsHelper.putIntPref(main.activity, "alb_spancount_land", main.gridLayoutManager.getSpanCount() - 1);
                    } else {
                        PrefsHelper.putIntPref(main.activity, "alb_spancount_port", main.gridLayoutManager.getSpanCount() - 1);
                    }
                    ((RecyclerViewListener) target).recyclerView.zoomListener.zoomIn();
                }
                ((RecyclerViewListener) target).recyclerView.scale = detector.getScaleFactor();
                return false;
            }

            if (delta > maxThreshold && ((RecyclerViewListener) target).recyclerView.scale == 1.0f)
            {
                // Pinch in: one column more, up to the configured maximum
                Act_Main main = ((Act_Main.AlbumZoomListener) ((RecyclerViewListener) target).recyclerView.zoomListener).mainActivity;
                // The upper limit comes from the max_column_count_album integer resource.
                if (main.gridLayoutManager.getSpanCount() < main.getResources().getInteger(R.integer.max_column_count_album)) {
                    if (main.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        PrefsHelper.putIntPref(main.activity, "alb_spancount_land", main.gridLayoutManager.getSpanCount() + 1);
                    } else {
                        PrefsHelper.putIntPref(main.activity, "alb_spancount_port", main.gridLayoutManager.getSpanCount() + 1);
                    }
                    ((RecyclerViewListener) target).recyclerView.zoomListener.zoomOut();
                }
                ((RecyclerViewListener) target).recyclerView.scale = detector.getScaleFactor();
                return false;
            }

            return false;
        }
    }

    public interface ZoomListener
    {
        void zoomIn();

        void zoomOut();
    }

    public interface ZoomTarget
    {}
}
