/*
 * Caches a date number and an index for today's draw under two fixed keys, read and written
 * through PreferenceUtils' static helpers; both getters read 0 when nothing is saved yet.
 */
package oms.mmc.ziwei.base.utils

/**
 * 今日一签的每日缓存
 */
class QianPrefs : PreferenceUtils() {

    /**
     * Calls getData on every access, so it reflects the latest save.
     */
    val todayQianDate: Long get() {
        return PreferenceUtils.getData("today_qian_date", 0L)
    }

    val todayQianIndex: Int get() {
        return PreferenceUtils.getData("today_qian_index", 0)
    }

    fun saveTodayQianDate(l: Long) {
        PreferenceUtils.saveData("today_qian_date", l)
    }

    fun saveTodayQianIndex(i: Int) {
        PreferenceUtils.saveData("today_qian_index", i)
    }

    companion object {
        @JvmStatic
        val instance: QianPrefs = QianPrefs()
        @JvmName("getInstanceFunction") fun getInstance() = instance
    }
}
