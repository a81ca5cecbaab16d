/*
 * Holds the startup settings that SdkInitializer reads: two app ids, a channel, a log pick number,
 * service keys, a flag and a message handler. Each setter returns this, so a whole config can be
 * built in one chained expression and then passed to SdkInitializer.setAppConfig.
 */
package app.config;

import com.velviria.core.action.handler.MessageHandler;

public class AppConfig {
    /**
     * Read by SdkInitializer for the online data request, the OkGo common parameters and the log
     * settings.
     */
    private String appId_V1;
    private String appId_V3;
    private String logPickNum;
    private String channel;
    private boolean gm;
    /**
     * Passed to Unicorn.init as its app key.
     */
    private String qiyuKey;
    private String buglyKey;
    /**
     * Used both as the push service's custom message handler and when launch guides are shown.
     */
    private MessageHandler handler;

    public String getAppId_V1() {
        return appId_V1;
    }

    public AppConfig setAppId_V1(String appId_V1) {
        this.appId_V1 = appId_V1;
        return this;
    }

    public String getAppId_V3() {
        return appId_V3;
    }

    public AppConfig setAppId_V3(String appId_V3) {
        this.appId_V3 = appId_V3;
        return this;
    }

    public String getBuglyKey() {
        return buglyKey;
    }

    public AppConfig setBuglyKey(String buglyKey) {
        this.buglyKey = buglyKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public AppConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public MessageHandler getHandler() {
        return handler;
    }

    public AppConfig setHandler(MessageHandler handler) {
        this.handler = handler;
        return this;
    }

    public String getLogPickNum() {
        return logPickNum;
    }

    public AppConfig setLogPickNum(String logPickNum) {
        this.logPickNum = logPickNum;
        return this;
    }

    public String getQiyuKey() {
        return qiyuKey;
    }

    public AppConfig setQiyuKey(String qiyuKey) {
        this.qiyuKey = qiyuKey;
        return this;
    }

    public boolean isGm() {
        return gm;
    }

    public AppConfig setGm(boolean gm) {
        this.gm = gm;
        return this;
    }
}
