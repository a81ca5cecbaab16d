// Stand-in for the maker's Umeng set-up helper (oms.mmc.umeng.EventLogger): no Umeng SDK; set-up is
// recorded in memory, and the channel values come from the app's assets/channel.properties.
package oms.mmc.umeng;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import standin.analytics.EventRecorder;

public class EventLogger {
    private static final String PROPERTIES_ASSET = "channel.properties";
    private static Properties properties;

    private EventLogger() {
    }

    public static void setupUmeng(Application application) {
        EventRecorder.record("umeng", "setupUmeng", getUmengChannel(application));
    }

    public static void setupLog(Application application) {
        EventRecorder.record("umeng", "setupLog", null);
    }

    public static String getUmengChannel(Context context) {
        return getProperties(context, "UMENG_CHANNEL");
    }

    public static String getMarketId(Context context) {
        return getProperties(context, "MARKET_ID");
    }

    /** The value of key in assets/channel.properties (UTF-8), or "" when it is missing. */
    public static String getProperties(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        return load(context).getProperty(key, "");
    }

    private static synchronized Properties load(Context context) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open(PROPERTIES_ASSET)) {
                loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // no channel file: every value is ""
            }
            properties = loaded;
        }
        return properties;
    }
}
