// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the v1 names over the served v2 kernel's SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header of every v1 layout that has none when it is attached. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        if (headerCreator != null && getRefreshHeader() == null) {
            setRefreshHeader(headerCreator.createRefreshHeader(getContext(), this));
        }
        super.onAttachedToWindow();
    }
}
