// Stand-in for the maker's action routing (com.velviria.core.action.handler): an action names what to open and the app's MessageHandler opens it.
package com.velviria.core.action.handler;

import android.content.Context;

public interface MessageHandler {
    void openInnerUrl(Context context, String url);

    void openInnerMoudle(Context context, String module);

    void openMarket(Context context, String pkg);
}
