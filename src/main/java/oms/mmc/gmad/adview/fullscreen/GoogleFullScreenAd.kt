/*
 * Loads one AdMob interstitial for a unit id and reports loading, showing, clicks, closing and
 * failures to the owner's callback listener. requestAd starts a load. On success the ad is kept in
 * interstitialAd, gets a content callback and, when autoShow is set, is shown at once.
 * interstitialAd is cleared once the ad shows or fails to show, so canShowNow turns false and
 * showFullScreenAd reports -1 until a new load succeeds.
 */
package oms.mmc.gmad.adview.fullscreen

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import oms.mmc.gmad.utils.GMLog

/**
 * Google (AdMob) interstitial ad, type 0; with autoShow set, it shows as soon as it loads.
 */
class GoogleFullScreenAd(
    private val context: Context,
    private val adUnitId: String,
    private val autoShow: Boolean
) : BaseFullScreenAd() {

    private val tag = "GM_AD_SDK"
    private var interstitialAd: InterstitialAd? = null

    init {
        // An empty id is rejected when the source is built, not when it loads.
        if (TextUtils.isEmpty(adUnitId)) throw NullPointerException("广告单元id为空")
    }

    override fun canShowNow(): Boolean = interstitialAd != null

    override fun getCurrentType(): Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the content callback stops a still-open ad from reporting to an owner that is
        // being destroyed.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    override fun reRequestAd() {
        // Dropping the old ad first keeps canShowNow false until the new load arrives.
        interstitialAd = null
        requestAd()
    }

    override fun requestAd() {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                GMLog.i(tag, "onAdLoaded")
                interstitialAd = ad
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        // An interstitial shows once; a later show needs a new load.
                        interstitialAd = null
                        mCallback?.onAdShow(this@GoogleFullScreenAd)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        mCallback?.onClickClose(this@GoogleFullScreenAd)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        // A show failure is reported as a load failure, so a FullScreenAdView
                        // owner moves on to its next source or reports onAdFailed.
                        mCallback?.onAdLoadFailed(this@GoogleFullScreenAd, getCurrentType(), adError.code, adError.message)
                    }

                    override fun onAdClicked() {
                        mCallback?.onAdClick(this@GoogleFullScreenAd)
                    }
                }
                // onLoadSuccess fires before any auto show, so the listener hears of the load
                // first.
                mCallback?.onLoadSuccess(this@GoogleFullScreenAd)
                // With autoShow, the context must be an Activity that is not finishing.
                if (autoShow && !(context as Activity).isFinishing) {
                    ad.show(context as Activity)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                GMLog.i(tag, "onAdFailedToLoad errorCode:${loadAdError.code}")
                mCallback?.onAdLoadFailed(this@GoogleFullScreenAd, getCurrentType(), loadAdError.code, loadAdError.message)
            }
        })
    }

    override fun showFullScreenAd() {
        // As FacebookFullScreenAd: -1 means still loading (or already shown).
        val ad = interstitialAd
        if (ad == null) {
            mCallback?.onAdLoadFailed(this, getCurrentType(), -1, "ad is still loading, please wait")
            return
        }
        // interstitialAd is cleared only when the SDK reports the ad as shown, not here.
        ad.show(context as Activity)
    }
}
