// Stand-in for the maker's BC-view library (oms.mmc.bcview.config): which server-configured floating entry to show and where.
package oms.mmc.bcview.config;

import kotlin.jvm.functions.Function0;

import oms.mmc.bcview.listener.BCViewListener;

public class BCViewConfig {

    private String timing = "";
    private Function0<String> accessToken;
    private int bottomMargin;
    private BCViewListener listener;

    /** The place in the app the entry is configured for. */
    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    /** Gives the user token when the entry is loaded; null for none. */
    public Function0<String> getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(Function0<String> accessToken) {
        this.accessToken = accessToken;
    }

    /** Distance in pixels from the bottom of the screen. */
    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public BCViewListener getListener() {
        return listener;
    }

    public void setListener(BCViewListener listener) {
        this.listener = listener;
    }
}
