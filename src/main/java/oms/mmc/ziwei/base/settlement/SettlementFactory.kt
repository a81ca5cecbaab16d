package oms.mmc.ziwei.base.settlement

/**
 * Stateless; every call returns a new settlement object, so callers never share one.
 */
class SettlementFactory {
    companion object {
        // Maps a pay point id to its settlement, or null for unknown ids
        @JvmStatic
        fun getSettlement(payPoint: String): Unlockable? = when (payPoint) {
            "102860001" -> YaoqianSettlement()
            "102860002" -> HepanSettlement()
            "102860003" -> ZiweiSettlement()
            else -> null
        }
    }
}
