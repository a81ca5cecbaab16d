/*
 * Initializes MMKV and startup timing on attach, then ends the timing and sets up routing and the
 * global top bar on create.
 */
package oms.mmc.ziwei.mingpan;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import oms.mmc.performance.startup.StartupTracker;
import oms.mmc.ziwei.base.BaseApplication;
import oms.mmc.ziwei.base.utils.TopBarConfig;

public class ZiWeiApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // 第一个执行
        MMKV.initialize(base);
        StartupTracker.getInstance().start(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Timing ends after super.onCreate, so it covers base-class startup but not the ARouter
        // and top-bar setup below.
        StartupTracker.getInstance().end();
        ARouter.init(this);

        TopBarConfig.configGlobalTopBarView();
    }
}
