/*
 * Gives every BaseFastActivity subclass a white, light-mode status bar, passing its ViewBinding
 * type T through unchanged.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import oms.mmc.fast.base.BaseFastActivity;
import oms.mmc.fastlist.util.StatusBarUtils;

public abstract class BaseFastStatusBarActivity<T extends ViewBinding> extends BaseFastActivity<T> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Applied after super.onCreate, so it takes effect over any status bar setup done in the
        // base onCreate.
        StatusBarUtils.setStatusBarWhite(this);

        StatusBarUtils.setStatusBarLightMode(this);
    }
}
