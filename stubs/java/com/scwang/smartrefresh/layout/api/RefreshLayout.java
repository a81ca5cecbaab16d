// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the v1 name of the v2 kernel's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
