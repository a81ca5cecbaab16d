// Stand-in for the maker's BC-dialog library (oms.mmc.bcdialog.config): which server-configured pop-ups to show.
package oms.mmc.bcdialog.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import oms.mmc.bcdialog.listener.BCDialogListener;
import oms.mmc.repository.dto.model.AdBlockModel;
import oms.mmc.repository.dto.model.AdContentModel;

public class BCDialogConfig {

    private String timing = "";
    private Function0<String> accessToken;
    private BCDialogListener listener;
    private Function3<AdBlockModel, Integer, AdContentModel, Unit> bcPageListener;

    /** The place in the app the pop-ups are configured for. */
    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    /** Gives the user token when the pop-ups are loaded; null for none. */
    public Function0<String> getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(Function0<String> accessToken) {
        this.accessToken = accessToken;
    }

    public BCDialogListener getListener() {
        return listener;
    }

    public void setListener(BCDialogListener listener) {
        this.listener = listener;
    }

    /** Clicks on a block page shown in a pop-up: block, position (-1 for the block) and content. */
    public Function3<AdBlockModel, Integer, AdContentModel, Unit> getBcPageListener() {
        return bcPageListener;
    }

    public void setBcPageListener(Function3<AdBlockModel, Integer, AdContentModel, Unit> bcPageListener) {
        this.bcPageListener = bcPageListener;
    }
}
