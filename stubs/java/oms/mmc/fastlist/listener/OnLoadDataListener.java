// Stand-in for the maker's fast-list library (oms.mmc.fastlist.listener): called to load one page of the list.
package oms.mmc.fastlist.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadDataListener {
    /** Loads page {@code page} (the first page is 1). */
    void onLoadData(RefreshLayout refreshLayout, int page);
}
