// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn): no chat engine; opening the chat is recorded in memory (standin.analytics.EventRecorder, source "qiyu").
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
