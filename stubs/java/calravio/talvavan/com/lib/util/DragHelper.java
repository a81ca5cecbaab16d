// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): lets a view be dragged
// with a finger; a touch that does not move is a click.
package calravio.talvavan.com.lib.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DragHelper {
    private DragHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void drag(View view) {
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startTx;
            private float startTy;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startTx = v.getTranslationX();
                        startTy = v.getTranslationY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            moved = true;
                            v.setTranslationX(startTx + dx);
                            v.setTranslationY(startTy + dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            v.performClick();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }
}
