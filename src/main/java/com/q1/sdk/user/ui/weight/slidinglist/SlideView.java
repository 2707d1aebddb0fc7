/*
 * A horizontal row holding a screen-wide content view followed by a red button 72 dp wide;
 * dragging the row left scrolls the button into view. onInterceptTouchEvent claims the gesture
 * once the finger has moved sideways past the touch slop. onTouchEvent then follows the finger,
 * and on release smoothTo starts a Scroller animation that computeScroll applies frame by frame.
 * Each status change goes to the OnSlideListener, and setIsShowDelete(false) switches all sliding
 * off and closes the row.
 */
package com.q1.sdk.user.ui.weight.slidinglist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.q1.sdk.user.R;

/**
 * List row that slides left to uncover a delete button. Slide status: 0 closed, 1 moving, 2 open.
 */
public class SlideView extends LinearLayout {
    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_OPEN = 2;

    /**
     * Drives the 200 ms open and close animation; computeScroll reads its position on every frame.
     */
    private final Scroller scroller;
    private final TextView deleteView;
    private final int touchSlop;
    private OnSlideListener slideListener;
    private boolean showDelete = true;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        deleteView = new TextView(context);
        deleteView.setText(R.string.q1_delete);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(Color.RED);
        deleteView.setGravity(Gravity.CENTER);
        // 72 dp converted to pixels. At density 2.0 the button is 144 px wide, which is also the
        // furthest the row can scroll.
        int width = (int) (72 * getResources().getDisplayMetrics().density);
        addView(deleteView, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View content) {
        // Index 0 places the content before the button. Because the content is a full screen wide,
        // the button starts off screen to the right and only scrollX reveals it.
        addView(content, 0, new LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setIsShowDelete(boolean show) {
        showDelete = show;
        if (!show) {
            close();
        }
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
        // The listener hears the target status as soon as the animation starts, not when it ends.
        notifySlide(x == 0 ? STATUS_CLOSED : STATUS_OPEN);
    }

    private void notifySlide(int status) {
        if (slideListener != null) {
            slideListener.onSlide(this, status);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps asking for frames until the Scroller reports that it has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!showDelete) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            // Stops the parent list from taking over the gesture once the row is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            notifySlide(STATUS_MOVING);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showDelete) {
            return super.onTouchEvent(event);
        }
        int max = deleteView.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX, and the result is clamped to 0 through
                // the button width. Example: scrollX 40, lastX 300 and the finger now at 280 give
                // 60.
                int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - event.getX()));
                scrollTo(x, 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the button width. With a 144 px button, a release at scrollX 80
                // opens to 144 and a release at 70 closes to 0.
                smoothTo(getScrollX() > max / 2 ? max : 0);
                return true;
            default:
                // Any other action resets the reference point, so the next move is measured from
                // here.
                lastX = event.getX();
                return true;
        }
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }
}
