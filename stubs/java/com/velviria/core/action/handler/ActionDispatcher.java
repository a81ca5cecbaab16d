// Stand-in for the maker's action routing (com.velviria.core.action.handler): an action names what to open and the app's MessageHandler opens it.
package com.velviria.core.action.handler;

import android.content.Context;
import android.text.TextUtils;

/**
 * Runs one action with its content: "market" opens the store page of the package named by the
 * content, an http(s) content opens as an inner URL, and any other content names a module.
 */
public class ActionDispatcher {
    private MessageHandler messageHandler;

    public void setiMessageHandlerBiz(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void dealAction(Context context, String action, String actionContent) {
        if (context == null || TextUtils.isEmpty(actionContent)) {
            return;
        }
        MessageHandler handler = messageHandler != null ? messageHandler : new DefaultMessageHandler();
        if ("market".equals(action)) {
            handler.openMarket(context, actionContent);
        } else if (actionContent.startsWith("http://") || actionContent.startsWith("https://")) {
            handler.openInnerUrl(context, actionContent);
        } else {
            handler.openInnerMoudle(context, actionContent);
        }
    }
}
