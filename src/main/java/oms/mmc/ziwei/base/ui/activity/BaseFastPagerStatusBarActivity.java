/*
 * Gives every BaseFastPagerActivity subclass a white, light-mode status bar.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.os.Bundle;

import oms.mmc.fastlist.util.StatusBarUtils;
import oms.mmc.fastpager.base.BaseFastPagerActivity;

public abstract class BaseFastPagerStatusBarActivity extends BaseFastPagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the styling is already set when the base class's
        // onCreate runs.
        StatusBarUtils.setStatusBarWhite(this);

        StatusBarUtils.setStatusBarLightMode(this);

        super.onCreate(savedInstanceState);
    }
}
