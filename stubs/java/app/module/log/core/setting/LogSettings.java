// Stand-in for the maker's user-log SDK (app.module.log.core): user events are recorded in memory (standin.analytics.EventRecorder, source "userlog"); nothing is sent.
package app.module.log.core.setting;

import android.content.Context;

public class LogSettings {
    private static final LogSettings INSTANCE = new LogSettings();

    private String logPickNum;
    private String appId;
    private boolean upload;

    private LogSettings() {
    }

    public static LogSettings getSetting() {
        return INSTANCE;
    }

    public void init(Context context, String logPickNum, String appId) {
        this.logPickNum = logPickNum;
        this.appId = appId;
    }

    /** Whether logs would be uploaded; the stand-in never uploads either way. */
    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
