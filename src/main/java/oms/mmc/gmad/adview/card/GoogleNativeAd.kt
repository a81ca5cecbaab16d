/*
 * Wraps a Google Mobile Ads native ad as a BaseNativeAd card. requestAd builds an AdLoader, and
 * its forNativeAd callback replaces the stored ad, destroying the previous one, then may show it
 * immediately depending on b() and a(). The AdListener forwards load failures, clicks and
 * impressions to mCallback and only logs the other events. Showing reuses the NativeAdView
 * inflated at construction. populateAdView binds each asset view, fills it or hides it when the
 * asset is absent, and finally attaches the ad. inflateAd shows the stored ad on demand, or calls
 * e(true) when none has arrived.
 */
package oms.mmc.gmad.adview.card

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import oms.mmc.gmad.R
import oms.mmc.gmad.utils.GMLog

/**
 * desc  :展示原生广告
 */
class GoogleNativeAd(private val context: Context, private val adUnitId: String) :
        BaseNativeAd() {

    /**
     * Latest ad delivered by the loader, replaced in the forNativeAd callback and null until the
     * first delivery.
     */
    private var nativeAd: NativeAd? = null
    private val logTag = "GM_AD_SDK"
    /**
     * Inflated once with no parent and reused for every ad this object shows.
     */
    private val adView: NativeAdView = LayoutInflater.from(context)
            .inflate(R.layout.gmlib_google_native_ad, null) as NativeAdView

    init {
        if (TextUtils.isEmpty(adUnitId)) throw NullPointerException("广告单元id为空")
    }

    override fun getCurrentType(): Int {
        // Type code reported to mCallback.onAdLoadFailed for this network.
        return 10
    }

    override fun inflateAd() {
        super.inflateAd()
        // With an ad present, the view goes to mCallback before it is populated; with none,
        // e(true) is called instead.
        nativeAd?.also {
            if (mCallback != null) {
                mCallback!!.onLoadAdView(this@GoogleNativeAd, adView)
            }
            populateAdView(it, adView)
        } ?: run {
            e(true)
        }
    }

    override fun onDestroy() {
        // Destroys only the ad currently held; a null field makes this a no-op.
        nativeAd?.destroy()
    }

    override fun requestAd() {
        // When c() is true, no loader is built and no request is sent.
        if (c()) return
        AdLoader.Builder(context, adUnitId)
                .forNativeAd { nativeAd ->
                    // 先销毁旧广告
                    this.nativeAd?.apply {
                        // Destroying the previous ad before replacing it keeps at most one live ad
                        // in this object.
                        destroy()
                    }
                    this.nativeAd = nativeAd
                    // Same order as the Facebook card: d(true), then onLoadSuccess, then an
                    // immediate show and e(false) only when b() is false or a() is true.
                    d(true)
                    mCallback?.onLoadSuccess(this@GoogleNativeAd)
                    if (!b() || a()) {
                        mCallback?.onLoadAdView(this@GoogleNativeAd, adView)
                        this.nativeAd?.apply {
                            populateAdView(this, adView)
                        }
                        e(false)
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Only the error code is forwarded; the message is always passed as an
                        // empty string.
                        mCallback?.onAdLoadFailed(this@GoogleNativeAd, getCurrentType(), error.code, "")
                        GMLog.i(logTag, "onAdFailedToLoad")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        GMLog.i(logTag, "onAdClicked")
                        mCallback?.onAdClick(this@GoogleNativeAd)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        GMLog.i(logTag, "onAdClosed")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        GMLog.i(logTag, "onAdImpression")
                        // Here onAdShow follows the SDK's impression event rather than the moment
                        // the view is populated.
                        mCallback?.onAdShow(this@GoogleNativeAd)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        GMLog.i(logTag, "onAdLoaded")
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        GMLog.i(logTag, "onAdOpened")
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build().loadAd(AdRequest.Builder().build())
    }

    /**
     * 渲染开始
     */
    private fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        val mediaView: MediaView = adView.findViewById<MediaView>(R.id.ad_media).also {
            // CENTER_CROP fills the media area and crops whatever overflows it.
            it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        // Assigning these views tells NativeAdView which child holds which asset; they must be set
        // before setNativeAd at the end.
        adView.mediaView = mediaView
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline is set without a null check.
        (adView.headlineView as TextView).text = nativeAd.headline

        // The other assets may be missing, so check them before displaying.
        if (nativeAd.body == null) {
            // The !! calls rely on the layout containing each id. A missing body uses GONE and
            // collapses its space, while the other missing assets use INVISIBLE and keep theirs.
            adView.bodyView!!.visibility = View.GONE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Attaching the ad comes last, so the SDK sees every asset view already bound and filled.
        adView.setNativeAd(nativeAd)
    }

}
