/*
 * Loads a standard-size banner through the Google Mobile Ads SDK for one ad unit id and passes the
 * results on to mCallback with type 20. requestAd builds a fresh AdView, keeps it for onDestroy,
 * starts the load and attaches a listener that logs every lifecycle event. Only clicks, load
 * failures and successful loads reach the callback.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import oms.mmc.gmad.utils.GMLog

class GoogleBannerAd(private val context: Context,
                     private val adUnitId: String) : BaseBannerAd() {
    private var adView: AdView? = null
    /**
     * Tag shared by all of this class's listener log messages.
     */
    internal val logTag = "GM_AD_SDK"

    override fun onDestroy() {
        adView?.destroy()
    }

    override val currentType: Int
        get() = 20

    override fun requestAd() {
        // ad holds the banner object itself, because inside the listener this refers to the
        // listener.
        val ad = this
        val view = AdView(context)
        this.adView = view
        view.setAdSize(AdSize.BANNER)
        view.setAdUnitId(adUnitId)

        view.loadAd(AdRequest.Builder().build())

        view.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                GMLog.i(logTag, "onAdClicked this${this@GoogleBannerAd}")
                mCallback?.onAdClick(ad)
            }

            // Closes, impressions and opens are only logged and are not forwarded to the callback.
            override fun onAdClosed() {
                super.onAdClosed()
                GMLog.i(logTag, "onAdClosed this${this@GoogleBannerAd}")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                GMLog.i(logTag, "onAdFailedToLoad errorCode:$loadAdError this${this@GoogleBannerAd}")

                // Only the numeric error code is passed on and the message is left empty, while
                // the full error appears only in the log.
                mCallback?.onAdLoadFailed(ad, currentType, loadAdError.getCode(), "")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                GMLog.i(logTag, "onAdImpression this${this@GoogleBannerAd}")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                GMLog.i(logTag, "onAdLoaded this${this@GoogleBannerAd}")

                mCallback?.onLoadSuccess(ad)
                // Hands over the same AdView that was loaded, for the host to attach to its
                // layout.
                mCallback?.onLoadAdView(ad, view)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                GMLog.e(logTag, "onAdOpened this${this@GoogleBannerAd}")
            }
        }
    }
}
