/*
 * Routed screen for the result path: it hands QianResultFragment to the base activity through
 * getFragmentClass and, after the base onCreate has finished, runs the global top bar
 * configuration.
 */
package oms.mmc.ziwei.huangdaxian.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity;
import oms.mmc.ziwei.base.utils.TopBarConfig;
import oms.mmc.ziwei.huangdaxian.ui.fragment.QianResultFragment;

@Route(path = "/huangdaxian/result")
public final class JieQianResultActivity extends BaseCommonStatusBarActivity {
    @Override
    public Class<?> getFragmentClass() {
        return QianResultFragment.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TopBarConfig config = TopBarConfig.INSTANCE;
        // This runs after super.onCreate, so the top bar setup comes after the base activity's own
        // setup.
        TopBarConfig.configGlobalTopBarView();
    }
}
