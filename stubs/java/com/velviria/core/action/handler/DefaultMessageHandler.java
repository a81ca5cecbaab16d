// Stand-in for the maker's action routing (com.velviria.core.action.handler): an action names what to open and the app's MessageHandler opens it.
package com.velviria.core.action.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens URLs and store pages with the system's viewers; it knows no modules of its own. */
public class DefaultMessageHandler implements MessageHandler {
    private static final String TAG = "DefaultMessageHandler";

    @Override
    public void openInnerUrl(Context context, String url) {
        view(context, Uri.parse(url));
    }

    @Override
    public void openInnerMoudle(Context context, String module) {
        Log.w(TAG, "no module handler for " + module);
    }

    @Override
    public void openMarket(Context context, String pkg) {
        view(context, Uri.parse("market://details?id=" + pkg));
    }

    private static void view(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing opens " + uri);
        }
    }
}
