// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn): no chat engine; opening the chat is recorded in memory (standin.analytics.EventRecorder, source "qiyu").
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;

import standin.analytics.EventRecorder;

/** The service is available once init ran with an app key; openServiceActivity records the request (no chat screen). */
public class Unicorn {
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        initialized = !TextUtils.isEmpty(appKey);
        return initialized;
    }

    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        String user = userInfo == null ? "" : userInfo.userId;
        EventRecorder.record("qiyu", "openServiceActivity",
                title + "|" + (source == null ? "" : source.title + "|" + source.faqGroupId) + "|" + user);
    }
}
