/*
 * Holds one page's fragment, tab name and index; -1 means no index.
 */
package oms.mmc.fastpager

import androidx.fragment.app.Fragment

data class FastPager(
    var fragment: Fragment,
    var tabName: String = "",
    var index: Long = -1
)
