package oms.mmc.gmad.adview.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.Arrays

import oms.mmc.gmad.base.BaseAdInfo
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.gmad.utils.GMLog

/**
 * Full-screen (interstitial) ad. Like BannerAdView it tries the sources one at a time in
 * requestList order and moves to the next only when the current one fails to load; with
 * setIsAutoShow(true) a loaded ad shows itself at once.
 */
class FullScreenAdView : BaseAdView, BaseAdInfo.AdCallbackListener {
    private var isAutoShow: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    fun setIsAutoShow(isAutoShow: Boolean) {
        this.isAutoShow = isAutoShow
    }

    /**
     * Codes 0 and 1 are the full-screen codes BaseAdView gives Google and Facebook. Sources whose id
     * is null are skipped.
     */
    private fun initRequestAds() {
        mRequestAdList?.forEach {
            it.onDestroy()
        }
        mRequestAdList = ArrayList<BaseAdInfo>()
        getRequestList().forEach {
            when (it) {
                0 -> mGoogleCodeId?.let { id -> mRequestAdList?.add(GoogleFullScreenAd(context, id, isAutoShow)) }
                1 -> mFacebookCodeId?.let { id -> mRequestAdList?.add(FacebookFullScreenAd(context, id, isAutoShow)) }
            }
        }
        GMLog.i(TAG, "requestList==" + Arrays.toString(mRequestAdList?.toTypedArray()))
        mRequestAdList?.forEach {
            it.adCallbackListener = this
        }
    }

    override fun destroy() {
        mRequestAdList?.forEach {
            it.onDestroy()
        }
    }

    override fun onAdClick(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "fullScreenAdView , onAdClick ,adInfo = $adInfo")
        mAdViewListener?.onAdClicked(adInfo)
    }

    override fun onAdFinish(adInfo: BaseAdInfo, isFinishByUser: Boolean) {}

    override fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String) {
        GMLog.i(TAG, "onAdLoadFailed ,errorCode:$errorCode errMsg:$errMsg adInfo = $adInfo")
        val requestList = mRequestAdList
        if (!requestList.isNullOrEmpty()) {
            // Only the last source's failure reaches the listener, with the number of sources tried.
            if (currentRequestIndex == requestList.size - 1) {
                mAdViewListener?.onAdFailed(currentRequestIndex + 1)
            } else {
                currentRequestIndex++
                startRequest(requestList[currentRequestIndex])
            }
        }
    }

    override fun onAdShow(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "onAdShow ,adInfo = $adInfo")
        mAdViewListener?.onAdShow(adInfo)
    }

    override fun onClickClose(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "fullScreenAdView , onClickClose ,adInfo = $adInfo")
        mAdViewListener?.onCloseAd()
    }

    override fun onLoadAdView(adInfo: BaseAdInfo, adView: View) {}

    override fun onLoadSuccess(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "onLoadSuccess ,adInfo = $adInfo")
        mAdViewListener?.onLoadSuccess()
    }

    fun start() {
        initRequestAds()
        // With no usable source, nothing is requested and onStartRequest is not fired.
        val requestList = mRequestAdList
        if (!requestList.isNullOrEmpty()) {
            currentRequestIndex = 0
            startRequest(requestList[0])
            mAdViewListener?.onStartRequest()
        }
    }
}
