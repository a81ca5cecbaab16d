// Stand-in for the maker's visitor-id store (oms.mmc.utils.VisitorIdManager): ltv id and visitor
// id generated on this device once and kept in SharedPreferences (there is no visitor server).
package oms.mmc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class VisitorIdManager {

    private static final String PREFS = "mmc_visitor_ids";
    private static final VisitorIdManager INSTANCE = new VisitorIdManager();

    public static VisitorIdManager getInstance() {
        return INSTANCE;
    }

    public String getLtvId(Context context) {
        return getOrCreate(context, "ltv_id");
    }

    public String getVisitorId(Context context) {
        return getOrCreate(context, "visitor_id");
    }

    private synchronized String getOrCreate(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(key, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, id).apply();
        }
        return id;
    }
}
