// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the v1 name of the v2 kernel's RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
