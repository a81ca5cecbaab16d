/*
 * Gives every BaseCommonActivity subclass a white, light-mode status bar.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.os.Bundle;

import oms.mmc.fast.base.BaseCommonActivity;
import oms.mmc.fastlist.util.StatusBarUtils;

public abstract class BaseCommonStatusBarActivity extends BaseCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied after super.onCreate, so it takes effect over any status bar setup done in the
        // base onCreate.
        StatusBarUtils.setStatusBarWhite(this);

        StatusBarUtils.setStatusBarLightMode(this);
    }
}
