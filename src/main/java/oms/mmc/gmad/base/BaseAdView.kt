/*
 * Base layout for ad views that holds the ad unit ids, an auto-load flag and a listener, and
 * builds the order in which ad platforms are tried. The ids and the flag are first read from XML
 * attributes in init, and setUpSettings may replace the ids, but only before the request list is
 * filled. getRequestList parses an online JSON setting (with a built-in fallback) and picks the
 * section for the concrete subclass. It then tags each platform with a numeric type code and draws
 * platforms one at a time by weight, without replacement. addAdList fills mRequestAdList once, and
 * startRequest logs one entry and calls its requestAd.
 */
package oms.mmc.gmad.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import java.util.Random

import oms.mmc.online.OnlineData
import oms.mmc.gmad.R
import oms.mmc.gmad.adview.banner.BannerAdView
import oms.mmc.gmad.adview.card.NativeAdView
import oms.mmc.gmad.adview.fullscreen.FullScreenAdView
import oms.mmc.gmad.bean.AdConfig
import oms.mmc.gmad.utils.GMLog

open class BaseAdView(context: Context, attr: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attr, defStyleAttr) {
    // 缺少电话状态或存储权限时，一并申请这两个权限
    protected fun requestStoragePermissions() {
        // Both branches cast context to Activity, so a view created with a non-Activity context
        // throws ClassCastException here; the result is delivered to that Activity's
        // onRequestPermissionsResult under request code 1414.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1414)
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1414)
        }
    }



    /**
     * Null until the first addAdList call; setUpSettings treats a non-empty list as a sign that
     * loading has begun.
     */
    protected var mRequestAdList: MutableList<BaseAdInfo>? = null
    protected var currentRequestIndex: Int = 0
    protected var isAutoLoad: Boolean = false
    protected var isSplashAdView: Boolean = false
    protected var mAdViewListener: AdViewListener? = null
    protected var mGoogleCodeId: String? = null
    protected var mFacebookCodeId: String? = null

    protected val TAG = "GM_AD_SDK"

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet) : this(context, attr, 0)

    init {
        // Attributes missing from XML give null ids and false for isAutoLoad; recycle releases the
        // TypedArray, so it must come after all reads.
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.BaseAdView)
        mGoogleCodeId = typeArray.getString(R.styleable.BaseAdView_ad_google_code_id)
        mFacebookCodeId = typeArray.getString(R.styleable.BaseAdView_ad_facebook_code_id)
        isAutoLoad = typeArray.getBoolean(R.styleable.BaseAdView_isAutoLoad , false)
        typeArray.recycle()
    }

    fun addAdList(adList: ArrayList<BaseAdInfo>, isReUseAdInfo: Boolean) {
        // Only the first call fills the list; once it exists, later calls return without adding
        // anything. On the new empty list, inserting at index 0 and appending give the same order.
        if (mRequestAdList == null) {
            mRequestAdList = ArrayList()
            if (isReUseAdInfo){
                mRequestAdList?.addAll(0, adList)
            }else{
                mRequestAdList?.addAll(adList)
            }

        }
    }

    /**
     * Destroy the AdView. The base implementation does nothing;
     * subclasses override this method.
     */
    open fun destroy() {}

    protected fun startRequest(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "BaseAdView , start request ad ,adInfo = $adInfo")
        adInfo.requestAd()
    }


    //默认广告配置 V120
    private var defaultConfigJson = "{\"defaultSetting\":[{\"type\":\"google\",\"percent\":90},{\"type\":\"facebook\",\"percent\":10}],\"feed\":[{\"type\":\"google\",\"percent\":90},{\"type\":\"facebook\",\"percent\":10}]}"
    /**
     * 获取请求的列表
     */
    protected fun getRequestList(): MutableList<Int> {
        // defaultConfigJson is passed as the fallback value, and a fresh AdConfig is parsed on
        // every call, so the removals made below only affect this call's copy.
        val data =  OnlineData.getInstance().getKey("V120_defaultConfigJson",defaultConfigJson)
        GMLog.i(TAG,"data：$data")
        val adConfig = Gson().fromJson<AdConfig>(data, AdConfig::class.java)
        // The subclass checks run in order; a view matching none of them, or one whose section is
        // absent from the JSON, uses defaultSetting, and if that is absent too, an empty list is
        // returned.
        var config  = when {
            this is FullScreenAdView -> adConfig.fullScreen
            this is NativeAdView -> adConfig.feed
            this is BannerAdView -> adConfig.banner
            else -> adConfig.defaultSetting
        }

        //防止全屏广告等等没有配置  就加一个默认的配置
        if (config == null){
            config = adConfig.defaultSetting
        }

        val adTypeList = mutableListOf<Int>()

        config?.let { config ->
            assignAdTypes(config)

            // Each pick removes exactly one platform, so the loop runs once per entry. For a
            // NativeAdView with the default JSON, the first pick is 10 in about 90% of draws, and
            // the lone facebook entry then follows, giving [10, 11]; otherwise the result is [11,
            // 10].
            while (config.isNotEmpty()) {
                adTypeList.add(pickWeightedAdType(config))
            }
        }
        return adTypeList
    }

    private fun assignAdTypes(config: MutableList<AdConfig.PlatformBean>) {
        // A platform whose type is null or is neither google nor facebook keeps whatever adTypeInt
        // it already had; NativeAdView and any other subclass share the else value.
        config.forEach { platform ->
            platform.type?.let { type ->
                when (type) {
                    "google" -> {
                        platform.adTypeInt = when (this) {
                            is FullScreenAdView -> 0
                            is BannerAdView -> 20
                            else -> 10
                        }
                    }
                    "facebook" -> {
                        platform.adTypeInt = when (this) {
                            is FullScreenAdView -> 1
                            is BannerAdView -> 21
                            else -> 11
                        }
                    }
                }
            }
        }
    }

    private fun pickWeightedAdType(config: MutableList<AdConfig.PlatformBean>): Int {
        // Weights are copied by position, so each index in adTypes matches the same index in
        // config until the one removal just before returning.
        val adTypes = config.map { it.percent }.toMutableList()
        var weight = adTypes.sum()
        if (weight <= 0) {
            // Removing the head even when no weight is positive is what lets the while loop in
            // getRequestList finish, at the cost of a -1 entry.
            config.removeAt(0)
            return -1
        }
        // nextInt rejects a non-positive bound, so a zero sum is handled above.
        // With google 90 and facebook 10, randomValue falls in 0..99.
        var randomValue = Random().nextInt(weight)

        // Walk a running total: values below 90 pick google; otherwise 90 is subtracted and the
        // rest is checked against facebook's 10.
        adTypes.forEachIndexed { index, percent ->
            if (randomValue < percent) {
                // 选择当前广告类型，并从数组中移除
                val selectedAdType = config[index].adTypeInt
                config.removeAt(index)
                return selectedAdType
            }
            randomValue -= percent
        }
        // 未选中任何类型时，移除第一个元素并返回 -1
        config.removeAt(0)
        // With all weights non-negative, some index always satisfies randomValue < percent, so
        // this path is reached only when negative weights are configured.
        return -1
    }

    /**
     * 设置调试模式 测指定的广告类型
     */
    private var debugAdType = -1
    private var debugAdSubType = -1

    fun setDebugModelAdType(type: Int, subType: Int) {
        debugAdType = type
        debugAdSubType = subType
    }

    /**
     * set up setting
     * using adcode set up adview
     * google adcode
     * facebook adcode
     */
    fun setUpSettings(googleCodeId: String?, facebookCodeId: String?) {
        // Throws once any ad info has been added through addAdList, so the ids must be set before
        // loading starts.
        if (mRequestAdList?.isNotEmpty() == true) {
            throw IllegalStateException("要在start()之前调用该方法")
        }
        // A null or empty argument keeps the id taken from XML, so one platform's id can be
        // changed on its own.
        if (!googleCodeId.isNullOrEmpty()) {
            this.mGoogleCodeId = googleCodeId
        }

        if (!facebookCodeId.isNullOrEmpty()) {
            this.mFacebookCodeId = facebookCodeId
        }
    }

    fun setOnAdViewListener(listener: AdViewListener) {
        this.mAdViewListener = listener
    }

    /**
     * The interface callback指示广告加载状态
     */
    abstract class AdViewListener {

        /**
         * 开始
         */
        open fun onStartRequest() {
            // Every callback has a default body that only logs, so a listener overrides just the
            // events it cares about.
            GMLog.d("gm_ad_sdk", "onStartRequest")
        }

        /**
         * 加载成功
         */
        open fun onLoadSuccess() {
            GMLog.d("gm_ad_sdk", "onLoadSuccess")
        }

        /**
         * 加载失败
         */
        open fun onAdFailed(failedCount: Int) {
            GMLog.d("gm_ad_sdk", "onAdFailed failedCount:$failedCount")
        }

        /**
         * 加载广告view
         */
        open fun onLoadAdView() {
            GMLog.w("gm_ad_sdk", "onLoadAdView")
        }

        /**
         * 广告展示
         */
        open fun onAdShow(adInfo: BaseAdInfo) {
            GMLog.w("gm_ad_sdk", "onAdShow")
        }

        /**
         * 广告被关闭
         */
        open fun onCloseAd() {
            GMLog.w("gm_ad_sdk", "onCloseAd")
        }

        /**
         * 广告点击事件中出现
         */
        open fun onAdClicked(adInfo: BaseAdInfo) {
            GMLog.w("gm_ad_sdk", "onAdClicked")
        }

        open fun onFullScreenAdViewStillLoading() {
            GMLog.d("gm_ad_sdk", "onFullScreenAdViewStillLoading")
        }

        open fun onSplashAdFinished(){
            GMLog.w("gm_ad_sdk", "onSplashAdFinished")
        }
    }
}
