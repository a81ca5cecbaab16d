/*
 * Reads and writes boolean, int and long values by key in one private preferences file, which each
 * call fetches again through the application context, so BaseApplication.getApplication must
 * return the app before any call is made.
 */
package oms.mmc.ziwei.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import oms.mmc.ziwei.base.BaseApplication;

/**
 * Small key-value store of the app (unlock flags, today's lot, subscription state) in one
 * SharedPreferences file. Subclasses (SubscribePrefs, QianPrefs, ClassRoomPrefs) name their keys.
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "ziwei_preferences";

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getData(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int getData(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getData(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, but a getData made right after still sees the new
     * value because the in-memory map is updated at once.
     */
    public static void saveData(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveData(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void saveData(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
