/*
 * Callback reporting whether a given view can still scroll upward.
 */
package com.talvavan.pay.refresh;

import android.view.View;

/**
 * 检测内部是否能滑动
 */
public interface ChildScrollChecker {
    boolean checkCanScrollUp(View target);
}
