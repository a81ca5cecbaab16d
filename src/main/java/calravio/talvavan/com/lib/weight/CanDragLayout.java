/*
 * Makes the whole frame a draggable, clickable handle. It takes every touch, and on down it saves
 * the finger's raw screen position and its own position. On move it places itself at the saved
 * position plus the finger's offset once past the slop. On up it reports a click only if no drag
 * started.
 */
package calravio.talvavan.com.lib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的布局
 *
 * A touch that moves beyond the touch slop drags the layout; a touch that does not is a click.
 */
public class CanDragLayout extends FrameLayout {

    public interface OnDragLayoutClickListener {
        void onClick();
    }

    /**
     * Scaled system slop in pixels; the finger's straight-line distance from the down point must
     * exceed this before dragging starts.
     */
    private final int touchSlop;
    private OnDragLayoutClickListener onDragLayoutClickListener;
    /**
     * Raw screen coordinates are used because the view moves under the finger; view-relative
     * coordinates would shift with every setX/setY.
     */
    private float downX;
    private float downY;
    /**
     * Position of the view at down; the new position is start plus finger offset, e.g. start 100
     * and a 30 px move gives 130.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    public CanDragLayout(Context context) {
        this(context, null);
    }

    public CanDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragLayoutClickListener(OnDragLayoutClickListener listener) {
        this.onDragLayoutClickListener = listener;
    }

    /** Every touch is handled here, so the children neither drag nor take the click. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Once true, dragging stays true until the next down, so coming back inside
                    // the slop still drags. E.g. a move of 3 and 4 px is 5 px, which starts no
                    // drag when the slop is 8.
                    dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                }
                if (dragging) {
                    setX(startX + event.getRawX() - downX);
                    setY(startY + event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && onDragLayoutClickListener != null) {
                    onDragLayoutClickListener.onClick();
                }
                break;
            // ACTION_CANCEL ends up here, so a cancelled touch never clicks.
            default:
                break;
        }
        // Returning true for every action, down included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
