// Stand-in for the maker's fast library (oms.mmc.fast.base.util): safeLet through an object, handing on to oms.mmc.fast.base.ext.safeLet.
package oms.mmc.fast.base.util

import oms.mmc.fast.base.ext.safeLet as safeLetAll

object SafeLetUtils {
    inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
        safeLetAll(p1, p2, block)

    inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? =
        safeLetAll(p1, p2, p3, block)

    inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(
        p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?
    ): R? = safeLetAll(p1, p2, p3, p4, block)
}
