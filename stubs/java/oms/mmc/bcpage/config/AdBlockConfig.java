// Stand-in for the maker's BC-page library (oms.mmc.bcpage.config): which server-configured block page to show and how.
package oms.mmc.bcpage.config;

import com.lzy.okgo.cache.CacheMode;

import kotlin.jvm.functions.Function0;

import oms.mmc.repository.dto.model.AdBlockModel;
import oms.mmc.repository.dto.model.AdContentModel;

/** The page id, the user token, caching, and what a click on a block does. */
public class AdBlockConfig {

    /** Ask the test server (sandbox-api) instead of the live one. */
    public static boolean IS_TEST = false;

    /** A click on a block (position -1, content null) or on one content of it. */
    public interface OnAdBlockClickListener {
        void onClick(AdBlockModel block, int position, AdContentModel content);
    }

    private String pageId = "";
    private Function0<String> accessToken;
    private boolean cache;
    private CacheMode cacheMode = CacheMode.IF_NONE_CACHE_REQUEST;
    private OnAdBlockClickListener listener;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /** Gives the user token when the page is loaded; null for none. */
    public Function0<String> getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(Function0<String> accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OnAdBlockClickListener getListener() {
        return listener;
    }

    public void setListener(OnAdBlockClickListener listener) {
        this.listener = listener;
    }
}
