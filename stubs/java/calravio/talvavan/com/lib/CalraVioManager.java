// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): fetches the entries of
// a location over OkGo (okhttp3 + Gson) and keeps the floating entry of the last reply.
//
// GET https://api.example/calravio-ad/list?location=<location>
// Reply: {"list": [CalraVioEntity, ...], "xuanfu": CalraVioEntity}; CalraVioEntity is
// {"material": [{"img_url": "...", "extend_info": "...", "link": "https://..."}]}.
// Replies are cached for 2 hours under "CALRAVIO_CACHE_KEY" + location (pull-to-refresh removes it).
package calravio.talvavan.com.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import calravio.talvavan.com.lib.callback.CalraVioListCallback;
import calravio.talvavan.com.lib.callback.ClickItemInterface;
import calravio.talvavan.com.lib.model.CalraVioEntity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.c.e_2;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalraVioManager {
    private static final String LIST_URL = "https://api.example/calravio-ad/list";
    private static final CalraVioManager INSTANCE = new CalraVioManager();

    /** The reply of the list request. */
    static class ListReply {
        List<CalraVioEntity> list;
        CalraVioEntity xuanfu;
    }

    private CalraVioEntity xuanFuData;

    /** Opens the material's link in a browser. */
    private final ClickItemInterface clickItemInterface = (activity, material) -> {
        if (activity == null || material == null || TextUtils.isEmpty(material.getLink())) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(material.getLink())));
        } catch (Exception ignored) {
        }
    };

    public static CalraVioManager getInstance() {
        return INSTANCE;
    }

    public ClickItemInterface getClickItemInterface() {
        return clickItemInterface;
    }

    /** The floating entry of the last successful reply, or null. */
    public CalraVioEntity getXuanFuData() {
        return xuanFuData;
    }

    public void getList(Activity activity, String location, final CalraVioListCallback callback) {
        OkGo.<ListReply>get(LIST_URL)
                .tag(activity)
                .params("location", location)
                .cacheKey("CALRAVIO_CACHE_KEY" + location)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(TimeUnit.HOURS.toMillis(2))
                .execute(new e_2<ListReply>() {
                    @Override
                    public void onSuccess(Response<ListReply> response) {
                        deliver(response.body(), callback);
                    }

                    @Override
                    public void onCacheSuccess(Response<ListReply> response) {
                        deliver(response.body(), callback);
                    }

                    @Override
                    public void onError(Response<ListReply> response) {
                        super.onError(response);
                        callback.onFail(com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg());
                    }
                });
    }

    private void deliver(ListReply reply, CalraVioListCallback callback) {
        xuanFuData = reply == null ? null : reply.xuanfu;
        List<CalraVioEntity> list = reply == null || reply.list == null ? new ArrayList<>() : reply.list;
        callback.onSuccess(list);
    }
}
