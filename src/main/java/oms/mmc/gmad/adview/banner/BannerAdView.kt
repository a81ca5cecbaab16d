/*
 * Shows a banner by trying ad sources one after another, in the order given by a list of type
 * codes, and falling back to the next source when one fails. start builds the source list once,
 * makes this view the callback listener of each source and requests the first one. Each load
 * failure moves currentRequestIndex forward and requests the next source, and a failure on the
 * last source is reported to mAdViewListener. A loaded ad view replaces whatever this container
 * holds, and clicks, shows and closes are passed on to the listener.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.Arrays

import oms.mmc.gmad.base.BaseAdInfo
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.gmad.utils.GMLog

class BannerAdView : BaseAdView, BaseAdInfo.AdCallbackListener {
    /**
     * Guards start so the list is built and the first request is sent only once per view, even
     * when the constructor has already auto-started and start is called again.
     */
    private var started: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?,
                defStyle: Int) : super(context, attributeSet, defStyle){
        requestStoragePermissions()
        // When isAutoLoad is set, loading begins during construction, right after the permission
        // request.
        if (isAutoLoad) {
            start()
        }
    }

    /**
     * 初始化请求广告数组
     */
    private fun initRequestAds() {
        // The order of getRequestList sets the fallback order. Code 20 adds a Google source and
        // code 21 a Facebook source, but only when the matching code id is non-null, and other
        // codes are skipped. For example, [21, 20] with only mGoogleCodeId set yields a single
        // Google source.
        mRequestAdList = ArrayList<BaseAdInfo>()
        getRequestList().forEach {
            when (it) {
                // Google banner
                20 -> {
                    mGoogleCodeId?.let { it1 ->
                        mRequestAdList?.add(GoogleBannerAd(context, it1))
                    }
                }
                // Facebook banner
                21 -> {
                    mFacebookCodeId?.let { it2 ->
                        mRequestAdList?.add(FacebookBannerAd(context, it2))
                    }
                }
            }
        }
        GMLog.i(TAG, "requestList==" + Arrays.toString(mRequestAdList?.toTypedArray()))
        // Every source reports back to this view, which drives the fallback in onAdLoadFailed.
        mRequestAdList?.forEach {
            it.adCallbackListener = this
        }
    }

    override fun destroy() {
        mRequestAdList?.forEach {
            it.onDestroy()
        }
    }

    fun getFacebookAdPointId(): String? {
        return mFacebookCodeId
    }

    fun getGoogleAdPointId(): String? {
        return mGoogleCodeId
    }

    override fun onAdClick(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "feedAdView , onAdClick ,adInfo = $adInfo")
        mAdViewListener?.onAdClicked(adInfo)
    }

    override fun onAdFinish(adInfo: BaseAdInfo, isFinishByUser: Boolean) {}

    override fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String) {
        GMLog.i(TAG, "onAdLoadFailed ,errorCode:$errorCode errMsg:$errMsg adInfo = $adInfo")
        val requestList = mRequestAdList
        if (requestList.isNullOrEmpty()) {
        } else {
            // Example: with two sources, a failure at index 0 moves to index 1 and requests that
            // source, and a failure at index 1 reports onAdFailed(2), the number of sources tried.
            if (currentRequestIndex == requestList.size - 1) {
                mAdViewListener?.onAdFailed(currentRequestIndex + 1)


            } else {
                // fall back to the next ad source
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
        GMLog.i(TAG, "feedAdView , onClickClose ,adInfo = $adInfo")
        // Hides the whole banner container, not only the ad child.
        this.visibility = View.GONE
        mAdViewListener?.onCloseAd()
    }

    override fun onLoadAdView(adInfo: BaseAdInfo, adView: View) {
        GMLog.i(TAG, "onLoadAdView ,adInfo = $adInfo")
        // Drops any earlier ad view so that only the latest loaded one stays inside this
        // container.
        removeAllViews()
        this.addView(adView)
    }

    override fun onLoadSuccess(adInfo: BaseAdInfo) {}

    fun start() {
        if (started) {
            return
        }
        started = true
        initRequestAds()
        // When no source was built, nothing is requested and onStartRequest is not sent.
        if (mRequestAdList != null && mRequestAdList!!.size > 0) {
            mRequestAdList?.let { startRequest(it[0]) }
            mAdViewListener?.onStartRequest()
        }
    }
}
