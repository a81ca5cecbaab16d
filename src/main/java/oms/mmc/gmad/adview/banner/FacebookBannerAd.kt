/*
 * Loads a 50dp-high banner through the com.facebook.ads SDK for one ad unit id and passes the
 * results on to mCallback. Each call to requestAd creates a new AdView and keeps it for onDestroy.
 * When the load succeeds, that same AdView is handed to the callback to be shown. Errors pass on
 * the SDK's code and message together with type 21.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

class FacebookBannerAd(private val context: Context,
                       private val adUnitId: String) : BaseBannerAd() {
    private var adView: AdView? = null

    override fun onDestroy() {
        adView?.destroy()
    }

    override val currentType: Int
        get() = 21

    override fun requestAd() {
        // ad holds the banner object itself, because inside apply and the listener this refers to
        // other receivers.
        val ad = this
        this.adView = AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50)
        adView?.apply {
            val view = this
            loadAd(buildLoadAdConfig()
                    .withAdListener(object : AdListener {
                        override fun onError(facebookAd: Ad, adError: AdError) {
                            mCallback?.onAdLoadFailed(ad, currentType, adError.errorCode, adError.errorMessage)
                        }

                        override fun onAdLoaded(facebookAd: Ad) {
                            // onLoadSuccess is sent before onLoadAdView, so the host learns of the
                            // success before it receives the view.
                            mCallback?.onLoadSuccess(ad)
                            mCallback?.onLoadAdView(ad, view)
                        }

                        override fun onAdClicked(facebookAd: Ad) {
                            mCallback?.onAdClick(ad)
                        }

                        override fun onLoggingImpression(facebookAd: Ad) {
                        }
                    }).build())
        }
    }
}
