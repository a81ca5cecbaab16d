/*
 * Starts the Facebook Audience Network and AdMob SDKs, registers test devices only while GMLog
 * debug mode is on, and feeds activity create and destroy events into the shared
 * ActivityRecordManager so it can report the current activity. setLogOn sets the flag that the
 * test-device methods check, so it must run before them for a device to be registered. One
 * instance is shared through getInstance.
 */
package oms.mmc.gmad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus

import java.util.Arrays

import oms.mmc.gmad.utils.GMLog

class AdManager {

    /**
     * 添加Admob测试设备
     *
     * @param testDevice
     */
    fun addAdmobTestDevice(testDevice: String) {
        // Each call sets a request configuration that lists only this device, so a second call
        // replaces the first device rather than adding to it.
        if(GMLog.isDebug) {
            val testDevices = Arrays.asList(testDevice)
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices).build()
            MobileAds.setRequestConfiguration(configuration)
        }
    }

    /**
     * 添加Fb测试设备
     *
     * @param testDevice
     */
    fun addFbTestDevice(testDevice: String) {
        if(GMLog.isDebug) {
            AdSettings.addTestDevice(testDevice)
        }
    }

    fun initAd(context: Context) {
        AudienceNetworkAds.initialize(context) //初始化Facebook Audience Network
        MobileAds.initialize(context) { initializationStatus: InitializationStatus? -> } //初始化Admob

        // 注册全局ActivityCallback，用来记录当前界面
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    ActivityRecordManager.instance.addActivity(activity)
                }

                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {
                    ActivityRecordManager.instance.removeActivity(activity)
                }

            })
        }
    }

    fun setLogOn(isDebug: Boolean) {
        GMLog.isDebug = isDebug
    }


    companion object {
        private val lock = Any()
        private var instance: AdManager? = null
        /**
         * Double-checked creation: the unlocked null test skips the lock once the instance exists,
         * and the second test under the lock stops two threads from each creating one.
         */
        fun getInstance(): AdManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }
    }
}
