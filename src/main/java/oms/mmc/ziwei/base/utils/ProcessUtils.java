package oms.mmc.ziwei.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

import oms.mmc.ziwei.base.BaseApplication;

/**
 * Process helpers for the set-up that must run only once per app (not in side processes).
 */
public class ProcessUtils {

    /**
     * True when this process is the app's main one, whose name is the package name. A process whose
     * name cannot be read counts as the main one.
     */
    public static boolean isMainProcess() {
        Application app = BaseApplication.getApplication();
        if (app == null) {
            return true;
        }
        String name = currentProcessName(app);
        return TextUtils.isEmpty(name) || app.getPackageName().equals(name);
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
