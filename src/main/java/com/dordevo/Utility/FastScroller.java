/*
 * Draws a draggable fast-scroll handle and a date bubble over a list. Callers set scrollOffset and
 * call setContentHeight, and updateHandlePosition maps the offset to the handle's Y. A drag runs
 * through onTouchEvent to setPosition, which moves the handle and bubble, and to
 * setRecyclerViewPosition, which scrolls the RecyclerView and shows the date of the matching
 * Act_AlbumMedia item. scheduleHide fades both after hideDelay, and showHandle restores the
 * handle. onSizeChanged must set viewHeight before setContentHeight decides scrollable.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.Activity.Act_AlbumMedia;

import app.gallery.listener.AlbumMediaHolder;
import app.ui.FastScrollerHideTask;

import java.util.Date;

public class FastScroller extends LinearLayout {

    /**
     * Child 1 of the layout; its selected flag marks a drag and blocks both the handle fade and
     * updateHandlePosition.
     */
    public View handle;
    public TextView bubble;
    public int viewHeight;
    public int contentHeight;
    /**
     * Stays 0 until the handle is laid out; the layout listener or showHandle fills it in.
     */
    public int handleHeight;
    public int bubbleHeight;
    public RecyclerView recyclerView;
    /**
     * Written from outside; setRecyclerViewPosition subtracts it to turn an absolute target into a
     * relative scrollBy.
     */
    public int scrollOffset = 0;
    /**
     * Finger distance below the handle top at ACTION_DOWN, so dragging keeps that grip point
     * instead of jumping; set back to 0 after release.
     */
    public int touchOffset = 0;
    public int hideDelay = 800;
    public boolean scrollable = false;
    public boolean contentSet = false;
    public AlbumMediaHolder owner;

    /**
     * Separate handlers, so clearing the bubble's pending fade leaves the handle's pending fade in
     * place.
     */
    public Handler hideHandler = new Handler();
    public Handler bubbleHandler = new Handler();


    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bounds value to [min, max]; when min exceeds max the result is max, so clamp(0, -1, 0) gives
     * -1.
     */
    public final float clamp(int min, int max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Picks the bubble's item at the same fraction of the adapter: scrollOffset 750 of
     * contentHeight 2000 is 0.375, so 40 items give item 15. An empty adapter clamps to -1 and
     * leaves the text empty.
     */
    private void setRecyclerViewPosition(float y) {
        float proportion;
        if (recyclerView != null) {
            // The scrollBy delta is the target offset minus the current one. For example, with
            // content 2000, view 500, handle 100, touchOffset 0 and y 200: 200/400 = 0.5, so the
            // target is 1500 * 0.5 = 750. The proportion then uses the scrollOffset after this scroll.
            recyclerView.scrollBy(0, (int) ((contentHeight - viewHeight)
                    * ((y - (float) touchOffset) / ((float) viewHeight - (float) handleHeight))) - scrollOffset);
            proportion = (float) scrollOffset / (float) contentHeight;
        } else {
            proportion = 0f;
        }
        int positionHandle = recyclerView.getAdapter().getItemCount();
        int targetPos = (int) clamp(0, positionHandle - 1,
                proportion * (float) positionHandle);

     if (owner!=null)
       {
           FastScroller fastScroller=owner.media.binding.fastScroller;
           String bubbleText="";
           if (targetPos !=-1)
           {
               // A header has no date, so the next item is used; a second header in a row leaves
               // the text empty.
               boolean showPadding = Act_AlbumMedia.mediaAdapter.items.get(targetPos).isHeader;

               if (showPadding) targetPos++;

               if (!Act_AlbumMedia.mediaAdapter.items.get(targetPos).isHeader) {
                   long date = Act_AlbumMedia.mediaAdapter.items.get(targetPos).date;
                   bubbleText = DateFormat.format("dd MMMM yyyy", new Date(date)).toString();
               }
           }
           fastScroller.bubble.setText(bubbleText);
       }
    }

    /**
     * Removing pending callbacks first means repeated calls push the fade back instead of
     * stacking. The handle fade is skipped while dragging; the bubble fade is scheduled whenever a
     * bubble exists.
     */
    public final void scheduleHide() {
        if (!handle.isSelected()) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handle.animate().alpha(0f).start();
                }
            }, hideDelay);
        }

        if (bubble != null) {

            bubbleHandler.removeCallbacksAndMessages(null);
            bubbleHandler.postDelayed(new BubbleHideRunnable(this) {
                @Override
                public void run() {
                    bubble.animate().alpha(0f).withEndAction(new FastScrollerHideTask(this));
                }
            }, hideDelay);
        }
    }


    /**
     * Does nothing unless the content is taller than the view; cancels any pending or running fade
     * before making the handle opaque.
     */
    public final void showHandle() {
        if (!scrollable) { return; }

        hideHandler.removeCallbacksAndMessages(null);

        handle.animate().cancel();
        handle.setAlpha(1f);

        if (handleHeight == 0) {
            handleHeight = handle.getHeight();
        }
    }

    /**
     * Offset 750, content 2000 and view 500 give 750/1500 = 0.5; with handleHeight 100 the handle
     * top goes to 0.5 * 400 = 200. Skipped during a drag so the finger keeps control.
     */
    public void updateHandlePosition ()
    {
        if(!handle.isSelected() && recyclerView != null) {
            float proportion = (float) scrollOffset / (float) (contentHeight - viewHeight);
            float y =clamp(0, viewHeight - handleHeight, proportion * (float) (viewHeight - handleHeight));
            handle.setY(y);
            showHandle();
        }
    }

    /**
     * During a drag the bubble is centered on the handle, e.g. handle at 200, handleHeight 100 and
     * bubbleHeight 60 give 220, and its pending fade is dropped so it stays visible.
     */
    private void setPosition(float y) {
        float position = y - touchOffset;
        handle.setY(clamp(0, viewHeight - handleHeight, position));
        if (bubble != null) {
            if (handle.isSelected()) {
                bubble.setY(clamp(0, viewHeight - bubbleHeight, (int) (handle.getY() + (handleHeight - bubbleHeight) / 2)));
                bubbleHandler.removeCallbacksAndMessages(null);
                bubble.setAlpha(1f);
            }
        }
        scheduleHide();
    }

    /**
     * Expects the bubble as child 0 and the handle as child 1. Each listener removes itself, so it
     * runs once, after the first layout gives real heights.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        handle = getChildAt(1);
        handle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        handle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        handleHeight = handle.getHeight();
                        showHandle();
                        scheduleHide();
                    }
                });


        bubble = (TextView)getChildAt(0);
        bubble.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (bubbleHeight == 0)
                            bubbleHeight = bubble.getHeight();


                    }
                });
    }

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    /**
     * Before a drag only touches within the handle's vertical span are taken; once the handle is
     * selected every event is handled here, even outside the handle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!scrollable){
            return super.onTouchEvent(event);
        }
        if (!handle.isSelected()) {
            float handleStart = handle.getY();
            float handleEnd = handleStart + handleHeight;
            boolean withinHandle = event.getY() >= handleStart && event.getY() <= handleEnd;

            if (!withinHandle) {
                return super.onTouchEvent(event);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchOffset = (int) (event.getY() - handle.getY());
            if(!scrollable){
                //no scroll as you dont need it
                return true;}
            else {
                handle.setSelected(true);
                showHandle();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if(!scrollable){
                return true;
            } else {
                setPosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchOffset = 0;
            handle.setSelected(false);
            scheduleHide();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * scrollable is recomputed after updateHandlePosition, so the showHandle inside it sees the
     * previous value; content 2000 over view 500 makes it true.
     */
    public void setContentHeight(int h){
        contentHeight = h;
        contentSet = true;
        updateHandlePosition();
        scrollable = contentHeight > viewHeight;
    }

    /**
     * The bubble fade that scheduleHide posts; FastScrollerHideTask reaches the scroller through it
     * when the fade ends.
     */
    public abstract static class BubbleHideRunnable implements Runnable {
        public final FastScroller scroller;

        public BubbleHideRunnable(FastScroller scroller) {
            this.scroller = scroller;
        }
    }
}
