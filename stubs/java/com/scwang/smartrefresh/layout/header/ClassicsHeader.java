// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header): its classic header, here the served v2 material header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends MaterialHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
