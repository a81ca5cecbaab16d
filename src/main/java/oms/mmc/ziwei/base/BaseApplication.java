package oms.mmc.ziwei.base;

import android.app.Application;
import android.content.Context;

import oms.mmc.app.MMCApplication;
import oms.mmc.gmad.AdManager;
import oms.mmc.gmad.FireBaseManager;
import oms.mmc.ziwei.base.analytics.AdjustActivityCallbacks;
import oms.mmc.ziwei.base.common.SdkInitializer;
import oms.mmc.ziwei.service.ServiceManager;

/**
 * The application base: keeps the running Application for the code that has no context at hand, and runs the
 * app-wide set-up (SDKs, ads, Firebase, Adjust's activity callbacks, modules) once the application is created.
 */
public class BaseApplication extends MMCApplication {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.initRiskSdk(this, false);
        AdManager.Companion.getInstance().initAd(this);
        FireBaseManager.Companion.getInstance().init(this);
        registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
        ServiceManager.getMInstance().initModules(this);
    }
}
