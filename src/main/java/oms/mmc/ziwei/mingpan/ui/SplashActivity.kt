/*
 * Shows an optional full-screen ad and then opens `MainActivity`. Navigation starts from whichever
 * comes first: the ad not being needed, an ad failure, the ad closing, or a 6-second timeout.
 * `hasNavigated` makes sure only the first trigger starts `MainActivity`. Once the ad is shown,
 * the timeout is cancelled, so a visible ad stays until it is closed or fails.
 */
package oms.mmc.ziwei.mingpan.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import oms.mmc.gmad.adview.fullscreen.FullScreenAdView
import oms.mmc.gmad.base.BaseAdInfo
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.ziwei.base.manager.GmAdManager
import oms.mmc.ziwei.main.MainActivity

class SplashActivity : AppCompatActivity() {

    private var adView: FullScreenAdView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutMillis = 6000L // 广告加载/启动超时时间
    /**
     * Several callbacks and the timeout can all reach `navigateToMain`, and this flag limits them
     * to one launch.
     */
    private var hasNavigated = false

    /**
     * 跳转到主页面，并延迟结束当前页面
     */
    private fun navigateToMain() {
        if (isFinishing || hasNavigated) return
        hasNavigated = true
        
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        
        // 延迟 600ms 执行 finish
        handler.postDelayed({
            finish()
        }, 600L)
    }

    private val timeoutRunnable = Runnable {
        // 超时后直接跳转
        navigateToMain()
    }

    private fun loadAd() {
        // 判断是否需要显示全屏广告
        if (!GmAdManager.instance.isNeedShowAd()) {
            navigateToMain()
            return
        }

        adView = FullScreenAdView(this)
        adView?.setUpSettings("YOUR_AD_UNIT_ID", "")
        adView?.setIsAutoShow(true)
        
        adView?.setOnAdViewListener(object : BaseAdView.AdViewListener() {
            override fun onAdFailed(msg: Int) {
                super.onAdFailed(msg)
                // 广告加载失败，直接进入主页
                navigateToMain()
            }

            override fun onAdShow(adInfo: BaseAdInfo) {
                super.onAdShow(adInfo)
                // 广告已展示，移除超时任务
                handler.removeCallbacks(timeoutRunnable)
            }

            override fun onCloseAd() {
                super.onCloseAd()
                // 广告关闭，进入首页
                navigateToMain()
            }
        })

        adView?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadAd()
        
        // 启动超时监听
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    override fun onDestroy() {
        adView?.destroy()
        // Removing the pending timeout keeps it from firing after the activity is destroyed.
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }
}
