/*
 * Holds per-topic unlock flags, where 1 means unlocked, plus the liunian list.
 */
package oms.mmc.ziwei.userprofile.bean

import java.io.Serializable

//解锁情况
data class UnlockBean(
    var marriage: Int = 0,
    var fortune: Int = 0,
    var cause: Int = 0,
    var health: Int = 0,
    var master: Int = 0,
    var liunian: MutableList<Int> = mutableListOf()
) : Serializable {

    // 判断是否有解锁
    val isPay: Boolean get() {
        // For example, all flags 0 with one liunian entry still gives true.
        return marriage == 1 || fortune == 1 || cause == 1 || health == 1 || master == 1 || liunian.size > 0
    }
}
