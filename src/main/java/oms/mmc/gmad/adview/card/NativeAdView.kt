/*
 * Hosts a native ad slot that builds an ordered list of ad sources from request codes, loads them
 * one at a time, and moves to the next source when one fails. Each source reports back through the
 * callback methods here, which forward to mAdViewListener and upload analytics events. start()
 * must run first, because isLoadSuccessCanShow and showNativeAd only look at the sources it
 * creates. The just-load flag, from XML or setIsJustLoadAd, is passed to every native source.
 */
package oms.mmc.gmad.adview.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import oms.mmc.gmad.R
import oms.mmc.gmad.base.BaseAdInfo
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.gmad.event.FireBaseEventUpload
import oms.mmc.gmad.utils.ClickRecordUtils
import oms.mmc.gmad.utils.GMLog

class NativeAdView : BaseAdView, BaseAdInfo.AdCallbackListener {

    /**
     * Read from the isJustLoadNotShowNow XML attribute; setIsJustLoadAd can change it later and
     * also updates the existing sources.
     */
    private var isJustLoad =
        false   //If set to true, ad will be loaded in the background and won't be displayed immediately.


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {

        context.obtainStyledAttributes(attributeSet, R.styleable.NativeAdView).apply {
            isJustLoad = getBoolean(R.styleable.NativeAdView_isJustLoadNotShowNow, false)
            recycle()
        }


        // Runs after the attribute is read, so the sources created by start() get the XML value of
        // isJustLoad.
        if (isAutoLoad) start()

    }


    /**
     * Rebuilds mRequestAdList from the getRequestList codes, destroying the old sources first so a
     * repeated start() does not leave them alive. Codes other than 10 and 11 are ignored, and a
     * code whose unit id is null is skipped, so the list can end up empty.
     */
    private fun createRequestList() {
        mRequestAdList?.forEach {
            it.onDestroy()
        }
        this.mRequestAdList = mutableListOf()

        getRequestList().forEach {
            when (it) {
                // Google
                10 -> {
                    // return@forEach skips only this code and continues with the next one.
                    val adId = mGoogleCodeId ?: return@forEach
                    mRequestAdList?.add(GoogleNativeAd(context, adId))
                }
                // Facebook
                11 -> {
                    val adId = mFacebookCodeId ?: return@forEach
                    mRequestAdList?.add(FacebookNativeAd(context, adId))
                }
            }
        }

        //获取上次点击的ad type
        val lastClickType = ClickRecordUtils.getLastClickType(context)
        //reverse list if clicked
        if (lastClickType != -1) mRequestAdList?.apply {
            // Only the first entry is compared: with [Google, Facebook] and a last click matching
            // the Google entry's type, the list becomes [Facebook, Google], so the other source is
            // tried first.
            if (size > 0 && this[0].getCurrentType() == lastClickType) {
                reverse()
                GMLog.i(TAG, "reverse list because clicked")
            }
        }

        GMLog.i(TAG, "requestList==${mRequestAdList?.toTypedArray().contentToString()}")

        // Every source reports to this view; the just-load flag applies only to BaseNativeAd
        // sources.
        mRequestAdList?.forEach {
            it.setAdCallbackListener(this)
            if (it is BaseNativeAd) it.setIsJustLoad(isJustLoad)
        }
    }


    override fun destroy() {
        super.destroy()
        mRequestAdList?.forEach {
            it.onDestroy()
        }
    }

    /**
     * 判断广告是否加载好了
     */
    fun isLoadSuccessCanShow(): Boolean {
        // Returns true as soon as any native source holds loaded data, whichever index is
        // currently being requested.
        mRequestAdList?.forEach {
            if (it is BaseNativeAd) {
                if (it.isAdDataLoaded()) {
                    return true
                }
            }
        }
        return false
    }


    //********************************Event Callback*********************************/
    override fun onAdClick(adInfo: BaseAdInfo) {
        // Records the clicked type so the next createRequestList moves that source off the first
        // slot.
        ClickRecordUtils.saveLastClickType(context, adInfo.getCurrentType())
        mAdViewListener?.onAdClicked(adInfo)
        FireBaseEventUpload.uploadEvent(context, "nativeAd_click")
        GMLog.i(TAG, "onAdClick ,adInfo = $adInfo")
    }

    override fun onAdFinish(adInfo: BaseAdInfo, reward: Boolean) {

    }

    override fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String) {
        GMLog.i(TAG, "onAdLoadFailed ,errorCode:$errorCode errMsg:$errMsg adInfo = $adInfo")
        // On a failure at index i the next source, i+1, is requested; at the last index onAdFailed
        // gets the source count. For example, two sources that both fail report 2. A null or empty
        // list does nothing.
        if (mRequestAdList != null && mRequestAdList?.size != 0) {
            if (currentRequestIndex == mRequestAdList!!.size - 1) {
                mAdViewListener?.onAdFailed(currentRequestIndex + 1)
            } else {
                currentRequestIndex++
                startRequest(mRequestAdList!![currentRequestIndex])
            }
        }
    }

    override fun onAdShow(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "onAdShow ,adInfo = $adInfo")
        mAdViewListener?.onAdShow(adInfo)
        FireBaseEventUpload.uploadEvent(context, "nativeAd_show")
    }

    override fun onClickClose(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "onClickClose ,adInfo = $adInfo")
        // Hides the whole slot, not just the inner ad view.
        this@NativeAdView.visibility = View.GONE
        mAdViewListener?.onCloseAd()
    }

    override fun onLoadAdView(adInfo: BaseAdInfo, adView: View) {
        GMLog.i(TAG, "onLoadAdView ,adInfo = $adInfo")
        // Replaces any earlier ad view, so the slot holds only one.
        removeAllViews()
        addView(adView)
        mAdViewListener?.onLoadAdView()
    }

    override fun onLoadSuccess(adInfo: BaseAdInfo) {
        FireBaseEventUpload.uploadEvent(context, "nativeAd_load_success")
        mAdViewListener?.onLoadSuccess()
    }

    //*******************************************************************************//

    fun setIsJustLoadAd(isJustLoad: Boolean): NativeAdView {
        this.isJustLoad = isJustLoad
        mRequestAdList?.forEach {
            if (it is BaseNativeAd) {
                it.setIsJustLoad(this@NativeAdView.isJustLoad)
            }
        }
        return this
    }

    /**
     * Inflates every loaded native source, not just the first one, and marks the others as still
     * loading. onFullScreenAdViewStillLoading fires only when none was loaded, and the
     * show-request event is uploaded either way.
     */
    fun showNativeAd() {
        var hasShown = false
        mRequestAdList?.forEach {
            //loaded
            if (it is BaseNativeAd) {
                if (it.isAdDataLoaded()) {
                    it.inflateAd()
                    hasShown = true
                } else {
                    //still loading
                    it.setStillLoadingStatus()
                }
            }
        }
        if (!hasShown) {
            mAdViewListener?.onFullScreenAdViewStillLoading()
        }
        FireBaseEventUpload.uploadEvent(context, "nativeAd_request_show")
    }

    fun start() {
        requestStoragePermissions()
        createRequestList()
        // The request starts at the first source. onStartRequest below fires even when the list is
        // empty and nothing was requested.
        if (!mRequestAdList.isNullOrEmpty()) {
            startRequest(mRequestAdList!![0])
        }
        mAdViewListener?.onStartRequest()
    }


}
