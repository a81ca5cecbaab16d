// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn): no chat engine; opening the chat is recorded in memory (standin.analytics.EventRecorder, source "qiyu").
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
