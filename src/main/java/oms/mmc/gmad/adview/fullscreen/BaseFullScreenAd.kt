/*
 * Declares what each full-screen source must answer: its type code, whether an ad is ready, and
 * how to reload and show it.
 */
package oms.mmc.gmad.adview.fullscreen

import oms.mmc.gmad.base.BaseAdInfo

/**
 * A full-screen source (0 Google interstitial, 1 Facebook interstitial).
 */
abstract class BaseFullScreenAd : BaseAdInfo() {
    abstract fun getCurrentType(): Int

    final override fun adType(): Int = getCurrentType()

    abstract fun canShowNow(): Boolean

    abstract fun reRequestAd()

    abstract fun showFullScreenAd()
}
