/*
 * Keeps one process-wide AdPolicy and answers whether ads should show, deferring to that policy
 * once it is set and answering true before then.
 */
package oms.mmc.ziwei.base.manager

class GmAdManager {

    private var adController: AdPolicy? = null

    fun getAdController(): AdPolicy? {
        return adController
    }

    fun setAdController(controller: AdPolicy) {
        adController = controller
    }

    /**
     * 是否需要显示广告
     */
    fun isNeedShowAd(): Boolean {
        if (adController != null) {
            return adController?.isNeedShowAd() ?: true
        }
        return true
    }

    companion object {

        /**
         * Created on first access; lazy's default mode synchronizes that creation across threads.
         */
        @JvmStatic
        val instance: GmAdManager by lazy { GmAdManager() }
    }
}
