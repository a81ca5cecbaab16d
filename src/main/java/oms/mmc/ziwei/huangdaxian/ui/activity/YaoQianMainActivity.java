/*
 * Routed start screen that hands YaoQianMainFragment to the base activity through getFragmentClass
 * and adds no behaviour of its own.
 */
package oms.mmc.ziwei.huangdaxian.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity;
import oms.mmc.ziwei.huangdaxian.ui.fragment.YaoQianMainFragment;

@Route(path = "/huangdaxian/start")
public final class YaoQianMainActivity extends BaseCommonStatusBarActivity {
    @Override
    public Class<?> getFragmentClass() {
        return YaoQianMainFragment.class;
    }
}
