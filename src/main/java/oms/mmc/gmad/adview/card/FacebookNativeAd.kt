/*
 * Wraps a Facebook Audience Network native ad as a BaseNativeAd card. requestAd builds a fresh
 * NativeAd and loads it asynchronously. Its listener forwards failures and clicks to mCallback. On
 * load it either renders at once or leaves rendering to a later inflateAd call, depending on b()
 * and a(). Rendering reuses the layout inflated at construction: it fills the text views from the
 * ad metadata, registers the clickable views, and hands the layout to mCallback. onDestroy
 * releases whichever ad nativeAd holds at the time.
 */
package oms.mmc.gmad.adview.card

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import oms.mmc.gmad.R
import oms.mmc.gmad.utils.GMLog

/**
 * desc  :脸书原生广告
 */
class FacebookNativeAd(private val context: Context, private val adUnitId: String) :
        BaseNativeAd() {
    /**
     * Holds the ad from the latest requestAd; while it is null, renderAd and registerAdViews do
     * nothing at all.
     */
    private var nativeAd: NativeAd? = null
    private val logTag = FacebookNativeAd::class.java.simpleName
    /**
     * Inflated once with no parent, then reused by every render and passed to
     * mCallback.onLoadAdView each time.
     */
    private val adLayout: NativeAdLayout = LayoutInflater.from(context).inflate(R.layout.gmlib_facebok_native_ad, null) as NativeAdLayout

    init {
        // A null or empty id fails at construction, so requestAd is never reached with an empty
        // id.
        if (TextUtils.isEmpty(adUnitId)) throw NullPointerException("广告单元id为空")
    }

    /**
     * Only a loaded ad is shown: an unloaded one triggers e(true) and returns, while an
     * invalidated one returns silently with no callback.
     */
    private fun renderAd() {
        nativeAd?.apply {
            if (!isAdLoaded) {
                e(true)
                return
            }
            if (isAdInvalidated) return
            val adView = adLayout.findViewById<RelativeLayout>(R.id.native_ad_container).apply {
                visibility = View.VISIBLE
            }
            // 广告注册的点击事件以及前往应用的提示
            registerAdViews(adView)
            mCallback?.onLoadAdView(this@FacebookNativeAd, adLayout)
        }
    }

    private fun registerAdViews(adView: View) {
        nativeAd?.apply {
            // Clears any earlier registration so that a repeated render rebinds the same views
            // instead of stacking registrations.
            unregisterView()
            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(context, this, adLayout)
            // Emptying the container first keeps exactly one options view at index 0 across
            // repeated renders.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            // Create native UI using the ad metadata.
            val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<TextView>(R.id.native_ad_call_to_action)
            // 设置广告的基本信息
            nativeAdTitle.text = advertiserName
            nativeAdBody.text = adBodyText
            nativeAdSocialContext.text = adSocialContext
            // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad
            // has no call to action.
            nativeAdCallToAction.visibility = if (hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = adCallToAction
            sponsoredLabel.text = sponsoredTranslation
            // The icon is not in this list; registerViewForInteraction receives it separately
            // below.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.apply {
                add(nativeAdTitle)
                add(nativeAdCallToAction)
                add(nativeAdMedia)
                add(nativeAdSocialContext)
                add(nativeAdBody)
                add(sponsoredLabel)
            }
            // Register the views to listen for clicks.
            registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
            // onAdShow is reported here, when the views are registered, not from
            // onLoggingImpression, which only logs.
            mCallback?.onAdShow(this@FacebookNativeAd)
        }
    }

    override fun getCurrentType(): Int {
        // Type code reported to mCallback.onAdLoadFailed for this network.
        return 11
    }

    override fun inflateAd() {
        super.inflateAd()
        // Runs after the base step; if the ad has not loaded yet, renderAd takes its e(true) path.
        renderAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup and does nothing when no request was ever made.
        nativeAd?.destroy()
    }

    override fun requestAd() {
        // When c() is true, no ad is created and no load starts.
        if (c()) return
        // Each request replaces the field with a new instance, which the listener below reports
        // on.
        nativeAd = NativeAd(context, adUnitId)
        nativeAd?.apply {
            val loadAdConfig = buildLoadAdConfig().withAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad?) {
                    // Native ad finished downloading all assets
                    GMLog.e(logTag, "onMediaDownloaded")
                }

                override fun onAdClicked(ad: Ad?) {
                    // Native ad clicked
                    mCallback?.onAdClick(this@FacebookNativeAd)
                    GMLog.e(logTag, "onAdClicked")
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    // Native ad failed to load
                    GMLog.e(logTag, "onError errorCode:" + adError?.errorCode + " errorMessage:" + adError?.errorMessage)
                    // A null error is reported as code 0 with an empty message.
                    mCallback?.onAdLoadFailed(this@FacebookNativeAd, getCurrentType(), adError?.errorCode
                            ?: 0, adError?.errorMessage
                            ?: "")
                }

                override fun onAdLoaded(ad: Ad?) {
                    // Native ad is loaded and ready to be displayed
                    GMLog.e(logTag, "onAdLoaded")
                    // d(true) runs before onLoadSuccess. The ad is then rendered immediately and
                    // e(false) is called only when b() is false or a() is true; otherwise display
                    // waits for inflateAd.
                    d(true)
                    mCallback?.onLoadSuccess(this@FacebookNativeAd)
                    if (!b() || a()) {
                        renderAd()
                        e(false)
                    }
                }

                override fun onLoggingImpression(ad: Ad?) {
                    // Native ad impression
                    GMLog.e(logTag, "onLoggingImpression")
                }
            }).build()
            // Returns at once; the result arrives later through the listener's onAdLoaded or
            // onError.
            loadAd(loadAdConfig)
        }
    }
}
