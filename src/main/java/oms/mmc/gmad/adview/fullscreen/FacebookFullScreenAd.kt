/*
 * Wraps a Facebook Audience Network interstitial behind BaseFullScreenAd, turning the SDK's
 * listener events into mCallback calls. requestAd creates a fresh InterstitialAd and loads it.
 * With autoShow the ad is shown as soon as it loads; otherwise callers check canShowNow and call
 * showFullScreenAd. reRequestAd destroys the current instance before loading a new one.
 */
package oms.mmc.gmad.adview.fullscreen

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import oms.mmc.gmad.utils.GMLog

class FacebookFullScreenAd(
    private val context: Context,
    private val adUnitId: String,
    private val autoShow: Boolean
) : BaseFullScreenAd() {

    private val tag = FacebookFullScreenAd::class.java.simpleName
    private var interstitialAd: InterstitialAd? = null

    init {
        // An empty unit id fails at construction rather than at load time.
        if (TextUtils.isEmpty(adUnitId)) throw NullPointerException("广告单元id为空")
    }

    /**
     * Ready only when the ad is loaded and not invalidated; false while no ad has been requested.
     */
    override fun canShowNow(): Boolean =
        interstitialAd?.isAdLoaded == true && interstitialAd?.isAdInvalidated == false


    /**
     * The type passed with every failure callback from this class.
     */
    override fun getCurrentType(): Int = 1


    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    /**
     * Destroying first means the replaced instance stops before requestAd assigns a new one.
     */
    override fun reRequestAd() {
        interstitialAd?.destroy()
        requestAd()
    }

    override fun requestAd() {

        interstitialAd = InterstitialAd(context, adUnitId)
        interstitialAd.apply {
            val adConfig = interstitialAd!!.buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onAdClicked(ad: Ad?) {
                        mCallback?.onAdClick(this@FacebookFullScreenAd)
                        GMLog.e(tag, "onAdClicked")
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        GMLog.e(tag, "onAdLoaded")
                        mCallback?.onLoadSuccess(this@FacebookFullScreenAd)
                        // Auto-show needs the context to be an Activity, since it is cast here,
                        // and it is skipped while that Activity is finishing.
                        if (autoShow && interstitialAd?.isAdLoaded == true) {
                            if (!(context as Activity).isFinishing) {
                                interstitialAd?.show()
                            }
                        }
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        // A null AdError is reported as code 0 with an empty message.
                        mCallback?.onAdLoadFailed(
                            this@FacebookFullScreenAd,
                            getCurrentType(),
                            adError?.errorCode ?: 0,
                            adError?.errorMessage ?: ""
                        )
                        GMLog.e(
                            tag,
                            "onError errorCode:${adError?.errorCode} errorMessage:${adError?.errorMessage}"
                        )
                    }

                    override fun onInterstitialDismissed(ad: Ad?) {
                        // A dismissed interstitial is reported as a user close.
                        mCallback?.onClickClose(this@FacebookFullScreenAd)
                        GMLog.e(tag, "onInterstitialDismissed")
                    }

                    override fun onInterstitialDisplayed(ad: Ad?) {
                        GMLog.e(tag, "onInterstitialDisplayed")
                        mCallback?.onAdShow(this@FacebookFullScreenAd)
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        GMLog.e(tag, "onLoggingImpression")
                    }

                })
                .build()

            interstitialAd?.loadAd(adConfig)
        }
    }

    /**
     * Failures are reported through onAdLoadFailed: -2 when no ad has been requested, -1 while it
     * is still loading, -2 when invalidated. Only a loaded, valid ad is shown.
     */
    override fun showFullScreenAd() {
        if (interstitialAd == null) {
            val error = "ad is not init yet"
            mCallback?.onAdLoadFailed(
                this@FacebookFullScreenAd,
                getCurrentType(),
                -2,
                error
            )
            return
        }
        when {
            interstitialAd?.isAdLoaded != true -> {
                val error = "ad is still loading, please wait"
                mCallback?.onAdLoadFailed(
                    this@FacebookFullScreenAd,
                    getCurrentType(),
                    -1,
                    error
                )
            }
            interstitialAd?.isAdInvalidated == true -> {
                val error = "ad is not init yet"
                mCallback?.onAdLoadFailed(
                    this@FacebookFullScreenAd,
                    getCurrentType(),
                    -2,
                    error
                )
            }

            else -> interstitialAd?.show()
        }

    }
}
