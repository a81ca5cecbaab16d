/*
 * Gives every BaseBCPageActivity subclass a white, light-mode status bar.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.os.Bundle;

import oms.mmc.bcpage.base.BaseBCPageActivity;
import oms.mmc.fastlist.util.StatusBarUtils;

public abstract class BaseBCPageStatusBarActivity extends BaseBCPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the styling is already set when the base class's
        // onCreate runs.
        StatusBarUtils.setStatusBarWhite(this);

        StatusBarUtils.setStatusBarLightMode(this);

        super.onCreate(savedInstanceState);
    }

}
