package oms.mmc.gmad.base

import android.view.View

/**
 * One ad source (a network's banner, native or full-screen ad). The ad view that owns it asks it to
 * load with requestAd and hears the outcome through its AdCallbackListener.
 */
abstract class BaseAdInfo {

    /** Where this ad reports; subclasses call it directly. */
    protected var mCallback: AdCallbackListener? = null

    var adCallbackListener: AdCallbackListener?
        get() = mCallback
        @JvmName("assignAdCallbackListener")
        set(value) {
            mCallback = value
        }

    fun setAdCallbackListener(listener: AdCallbackListener?) {
        mCallback = listener
    }

    /**
     * The ad's type code: 0/1 full screen, 10/11 native, 20/21 banner (Google/Facebook). Each kind's
     * base class answers it from its own currentType.
     */
    internal abstract fun adType(): Int

    abstract fun requestAd()

    open fun onDestroy() {}

    interface AdCallbackListener {
        fun onAdClick(adInfo: BaseAdInfo)

        fun onAdFinish(adInfo: BaseAdInfo, isFinishByUser: Boolean)

        fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String)

        fun onAdShow(adInfo: BaseAdInfo)

        fun onClickClose(adInfo: BaseAdInfo)

        fun onLoadAdView(adInfo: BaseAdInfo, adView: View)

        fun onLoadSuccess(adInfo: BaseAdInfo)

        /** Lets a listener read the type code of any ad in its list. */
        fun BaseAdInfo.getCurrentType(): Int = adType()
    }
}
