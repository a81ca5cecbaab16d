// Stand-in for the maker's push SDK (com.velviria.push.core): no push channel; registering is recorded
// in memory (standin.analytics.EventRecorder, source "push") and the app's message handler is kept.
package com.velviria.push.core;

import android.content.Context;

import com.velviria.core.action.handler.MessageHandler;

import standin.analytics.EventRecorder;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private MessageHandler customerMsgHandler;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String packageName) {
        EventRecorder.record("push", "register", packageName);
    }

    public void setCustomerMsgHandler(MessageHandler handler) {
        this.customerMsgHandler = handler;
    }

    public MessageHandler getCustomerMsgHandler() {
        return customerMsgHandler;
    }
}
