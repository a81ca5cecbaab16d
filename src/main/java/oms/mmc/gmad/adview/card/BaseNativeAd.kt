package oms.mmc.gmad.adview.card

import oms.mmc.gmad.base.BaseAdInfo

/**
 * A native source (10 Google, 11 Facebook). A loaded ad is shown at once unless the view only
 * preloads (just-load); then it waits for inflateAd, or is shown on arrival if a show was asked
 * for while it was still loading.
 */
abstract class BaseNativeAd : BaseAdInfo() {
    private var adDataLoaded = false
    private var justLoad = false
    private var stillLoading = false

    abstract fun getCurrentType(): Int

    final override fun adType(): Int = getCurrentType()

    /** Shows the loaded ad; subclasses render it. */
    open fun inflateAd() {}

    fun setIsJustLoad(isJustLoad: Boolean) {
        justLoad = isJustLoad
    }

    fun isAdDataLoaded(): Boolean = adDataLoaded

    /** A show was asked for before the ad arrived. */
    fun setStillLoadingStatus() {
        e(true)
    }

    /** Whether a show is waiting for the ad. */
    protected fun a(): Boolean = stillLoading

    /** Whether the ad is only preloaded, not shown on arrival. */
    protected fun b(): Boolean = justLoad

    /** Whether an ad is already loaded, so no new one is requested. */
    protected fun c(): Boolean = adDataLoaded

    protected fun d(loaded: Boolean) {
        adDataLoaded = loaded
    }

    protected fun e(waiting: Boolean) {
        stillLoading = waiting
    }
}
