package oms.mmc.ziwei.base.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Press back twice to leave: the first press shows a hint, a second press within
 * {@link #EXIT_INTERVAL} ms calls the exit listener.
 */
public class BackKeyHandler {

    public static final long EXIT_INTERVAL = 2000L;

    public interface OnExitListener {
        void onExit(int keyCode, KeyEvent event);
    }

    private final Activity activity;
    private final OnExitListener listener;
    private long lastPressTime;

    public BackKeyHandler(Activity activity, OnExitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Handles one back press and always consumes it.
     */
    public boolean dClickExit(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();
        if (lastPressTime > 0 && now - lastPressTime <= EXIT_INTERVAL) {
            lastPressTime = 0;
            listener.onExit(keyCode, event);
        } else {
            lastPressTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
