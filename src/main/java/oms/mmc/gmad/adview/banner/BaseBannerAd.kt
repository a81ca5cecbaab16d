package oms.mmc.gmad.adview.banner

import oms.mmc.gmad.base.BaseAdInfo

/**
 * A banner source; currentType is 20 for Google and 21 for Facebook.
 */
abstract class BaseBannerAd : BaseAdInfo() {
    abstract val currentType: Int

    final override fun adType(): Int = currentType
}
