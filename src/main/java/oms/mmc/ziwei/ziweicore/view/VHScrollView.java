/*
 * Lets a frame layout pan its child in both axes. The child is measured with no size limit.
 * scrollTo clamps every offset to the part of the child that sticks out past the padded viewport.
 * onInterceptTouchEvent decides when a gesture becomes a drag, onTouchEvent scrolls by finger
 * deltas and starts a fling on release, and computeScroll steps the fling each frame. Both touch
 * methods share lastX, lastY and dragging.
 */
package oms.mmc.ziwei.ziweicore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scrolls its one child both horizontally and vertically. The child is measured at its own size,
 * so a chart larger than the screen can be dragged and flung in both directions; taps still reach
 * the child.
 */
public class VHScrollView extends FrameLayout {

    /**
     * Runs flings. Its position is read in computeScroll and applied through scrollTo.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first event in onTouchEvent, then recycled and nulled on up or cancel, so
     * each gesture starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    /**
     * True once movement passes touch slop, or when a down lands during a running fling.
     * onInterceptTouchEvent returns it to take the gesture from the child.
     */
    private boolean dragging;

    public VHScrollView(Context context) {
        this(context, null);
    }

    public VHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // An UNSPECIFIED spec in both axes ignores the parent's limits and the child's margins.
        // The child can then be larger than this view, and that surplus is what scrolls.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    private int maxScrollX() {
        if (getChildCount() == 0) {
            return 0;
        }
        // Example: a child 1200 wide in a view 1080 wide with 20 padding on each side gives 1200 -
        // 1040 = 160. A child narrower than the viewport gives 0, so it cannot scroll.
        return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps both axes to 0..max. With a maximum of 160, x = -30 becomes 0 and x = 500 becomes
        // 160. Drags and flings both end here, since View.scrollBy calls scrollTo.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // A down during a fling stops it and claims the gesture at once, so that touch
                // only halts the motion and does not reach the child as a tap.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis passing the slop starts a drag. Resetting the last point means the
                // first scroll step does not jump by the slop distance.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    // Keeps ancestors such as an outer scroller from taking over the gesture once
                    // it is a drag here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Returning true on down keeps this view in the gesture when the child did not
                // consume the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which raises the scroll offset and
                // shows content further right.
                int dx = (int) (lastX - ev.getX());
                int dy = (int) (lastY - ev.getY());
                // Only the integer step is taken off, so the fraction carries over. For example,
                // lastX 100.0 and a finger at 97.4 give dx 2, and lastX becomes 98.0 with 0.6 left
                // for the next move.
                lastX -= dx;
                lastY -= dy;
                dragging = true;
                scrollBy(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, capped at the system's maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vx = (int) velocityTracker.getXVelocity();
                int vy = (int) velocityTracker.getYVelocity();
                if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
                    // Velocities are negated because the scroll offset moves against the finger.
                    // The bounds 0..max keep the fling inside the range that scrollTo allows.
                    scroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, maxScrollX(), 0, maxScrollY());
                    // Asks for a frame, whose draw pass calls computeScroll and so starts stepping
                    // the fling.
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling runs. Each step is clamped by scrollTo and
        // posts the next frame, so this loop stops by itself when the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
