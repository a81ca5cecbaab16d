// Stand-in for the maker's launch-guide data module (app.launch.guide): there is no guide source here, so no guide is ever found.
package app.launch.guide;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.launch.LaunchManager;

public class LaunchDataManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private LaunchDataManager() {
    }

    /** Answers "nothing to show" on the main thread. */
    public static void reqData(Activity activity, int type, boolean relevancyDate, final LaunchManager.DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.downloadFailOrNull();
            }
        });
    }

    public static LaunchData getData(Activity activity, int type) {
        return null;
    }

    public static void cancel() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
