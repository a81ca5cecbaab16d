/*
 * Keeps app flags, timestamps and counters in the default MMKV store behind one lazily created
 * shared instance. Every named getter and setter funnels into getValue or putValue, which pick the
 * MMKV decode or encode call from the runtime type of the default or the value, so the default's
 * type decides how a key is read back. Defaults differ by key: notify times fall back to -1, the
 * two push switches to true, other flags to false.
 */
package oms.mmc.ziwei.base.utils;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import oms.mmc.date.DateFormatUtils;

public class LocalSettings {
    public static final String LOCAL_PUSH_SHARED = "dade_data";
    public static final String PUSH_ENABLE = "local_push_enable";
    private static LocalSettings instance;
    /**
     * Shared by every method; MMKV.defaultMMKV() needs MMKV to be initialized before the first
     * getInstance call.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    private LocalSettings() {
    }

    public static LocalSettings getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LOCAL_PUSH_SHARED) {
                if (instance == null) {
                    instance = new LocalSettings();
                }
            }
        }
        return instance;
    }

    public void addWatchPages() {
        String key = "watch_times";
        // A missing counter reads as 0, so the first call stores 1 and the third stores 3.
        int times = getValue(key, 0);
        times++;
        putValue(key, times);
    }

    /**
     * Resets only the V3 order flag to false; no other key is touched.
     */
    public void clearSync() {
        setSyncV3Order(false);
    }

    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Nullable
    public String getDefaultPersonId() {
        return getValue("default_person_id", null);
    }


    public boolean getIsBindSucc() {
        return getValue("KeySpBindAcc", false);
    }


    public boolean getIsLoginGuide() {
        return getValue("KeySpLoginGuide", false);
    }


    public long getLastTime() {
        // -1 marks that no notify time has been recorded yet.
        return getValue("last_notify_time", -1L);
    }

    public long getLiuyueLastTime() {
        return getValue("liuyue_last_notify_time", -1L);
    }

    public boolean getSyncV3Order() {
        return getValue("KeySpOrderV3", false);
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getValue(String key, T defaultValue) {
        // Null takes the String branch, so getValue(key, null) returns the stored string or null;
        // getValue("watch_times", 0) instead takes the Integer branch and returns the decoded int
        // boxed.
        if (defaultValue instanceof String || defaultValue == null) {
            return (T) mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof Parcelable) {
            // The default here only supplies the class to decode; it is not returned when the key
            // is missing.
            return (T) mmkv.decodeParcelable(key, ((Parcelable) defaultValue).getClass());
        } else {
            // Any other default type, such as a Set, reads back as null.
            return null;
        }
    }

    public boolean getYunShiTiXing() {
        return getValue("yunshi_tixing", true);
    }

    public boolean isEnablePush() {
        return getValue("local_push_enable", true);
    }

    @SuppressWarnings("unchecked")
    public <T> void putValue(String keyString, T t) {
        if (t instanceof String) {
            mmkv.encode(keyString, (String) t);
        } else if (t instanceof Integer) {
            mmkv.encode(keyString, (Integer) t);
        } else if (t instanceof Boolean) {
            mmkv.encode(keyString, (Boolean) t);
        } else if (t instanceof Float) {
            mmkv.encode(keyString, (Float) t);
        } else if (t instanceof Long) {
            mmkv.encode(keyString, (Long) t);
        } else if (t instanceof Double) {
            mmkv.encode(keyString, (Double) t);
        } else if (t instanceof Set) {
            mmkv.encode(keyString, (Set) t);
        } else if (t instanceof Parcelable) {
            mmkv.encode(keyString, (Parcelable) t);
        } else {
            // Null is written as an empty string rather than removing the key, and any other
            // object is saved as its toString text.
            mmkv.encode(keyString, (t != null ? t.toString() : ""));
        }
    }

    public void remove(String key) {
        mmkv.remove(key);
    }

    public void setDefaultPersonId(String personId) {
        putValue("default_person_id", personId);
    }

    public void setEnablePush(boolean enable) {
        putValue("local_push_enable", enable);
    }

    public void setIsBindSucc(boolean isBindSucc) {
        putValue("KeySpBindAcc", isBindSucc);
    }


    public void setIsLoginGuide(boolean isShow) {
        putValue("KeySpLoginGuide", isShow);
    }

    /**
     * Allows the push dialog at most once per day: it formats the stored time as yyyyMMdd and
     * compares it with DateFormatUtils.getFormatDateString(). A match returns false without
     * writing; otherwise it stores the current time and returns true. With nothing stored, 0
     * formats to a day long past, so the first call returns true.
     */
    public boolean setIsShowPushDialogThisTime() {
        long time = getValue("push_dialog_time", 0L);
        String createDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(time));
        String currentDate = DateFormatUtils.getFormatDateString();
        if (createDate.equals(currentDate)) {
            return false;
        } else {
            putValue("push_dialog_time", System.currentTimeMillis());
            return true;
        }
    }

    public void setLastTime(long time) {
        putValue("last_notify_time", time);
    }

    public void setLiuyueLastTime(long time) {
        putValue("liuyue_last_notify_time", time);
    }

    public void setSyncV3Order(boolean isSuccess) {
        putValue("KeySpOrderV3", isSuccess);
    }

    public void setYunShiTiXing(boolean openPush) {
        putValue("yunshi_tixing", openPush);
    }
}
