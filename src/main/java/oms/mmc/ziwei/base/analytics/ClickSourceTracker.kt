/*
 * Keeps a list of click path strings for each key, tracing how the user reached a payment button,
 * plus the source given with the latest press. recordPath adds a path to the list for its key.
 * When the path is one of the reset paths, it first empties that list, so each trail starts over
 * at an entry point. Callers share one tracker through instance or getInstance and call
 * addOrderClickSourcePath when the payment button is tapped.
 */
package oms.mmc.ziwei.base.analytics

/**
 * 记录支付按钮点击的来源路径
 */
class ClickSourceTracker {

    //按 key 记录的点击路径
    private val pathsByKey = mutableMapOf<String, MutableList<String>>()
    //遇到这些路径时先清空已有路径
    private val clearOnKeys = mutableListOf(
            HOMEPAGE_TOP_CLICK, HOMEPAGE_ICONS_CLICK, HOMEPAGE_FORTUNE_CLICK,
            HOMEPAGE_FINANCIAL_CLICK, HOMEPAGE_COURSE_CLICK, HOMEPAGE_KNOWLEDGE_CLICK,
            MEASURE_CLICK, COMPASS_START_COMPASS_CLICK, COMPASS_HOMEFS_CLICK, COMPASS_OFFICEFS_CLICK,
            COMPASS_UNITSFS_CLICK, COMPASS_FLEETING_CLICK, COMPASS_BANNER_CLICK, COMPASS_COURSE_CLICK,
            ADVISORY_CLICK, COURSE_CLICK, CALENDAR_TAB_CLICK, POPUPS_CLICK, BOTTOM_BANNER_CLICK,
            SUSPENSION_BTN_CLICK, PUSH_CLICK, SUBSCRIPTION_CLICK, COMPASS_FOREVER_CLICK,
            COMPASS_TAB_CLICK, HOMEPAGE_CLICK, MINE_CLICK
    )

    /**
     * Overwritten on each addOrderClickSourcePath call, including with null when no source is
     * passed.
     */
    private var pendingSource: String? = null

    /**
     * The list for a key is created empty on first use, and duplicate paths are kept. Example:
     * with [homepage_click, detail], recording measure_click leaves [measure_click], while
     * recording detail again gives [homepage_click, detail, detail].
     */
    private fun recordPath(key: String, path: String) {
        val list = pathsByKey.getOrPut(key) { mutableListOf() }
        if (clearOnKeys.contains(path)) list.clear()
        list.add(path)
    }

    /**
     * 支付按钮点击，添加追踪路径
     */
    fun addOrderClickSourcePath(sourcePath: String, source: String? = null) {
        // All payment presses share this one key, so their paths build up in a single list.
        recordPath("order_click|支付按钮点击", sourcePath)
        pendingSource = source
    }

    companion object {
        //首页
        const val HOMEPAGE_CLICK = "homepage_click"
        const val HOMEPAGE_TOP_CLICK = "homepage_top_click"
        const val HOMEPAGE_ICONS_CLICK = "homepage_icons_click"
        const val HOMEPAGE_FORTUNE_CLICK = "homepage_fortune_click"
        const val HOMEPAGE_FINANCIAL_CLICK = "homepage_financial_click"
        const val HOMEPAGE_COURSE_CLICK = "homepage_course_click"
        const val HOMEPAGE_KNOWLEDGE_CLICK = "homepage_knowledge_click"

        //测算
        const val MEASURE_CLICK = "measure_click"

        //罗盘
        const val COMPASS_TAB_CLICK = "compass_tab_click"
        const val COMPASS_FOREVER_CLICK = "compass_forever_click"
        const val COMPASS_START_COMPASS_CLICK = "compass_start_compass_click"
        const val COMPASS_HOMEFS_CLICK = "compass_homefs_click"
        const val COMPASS_OFFICEFS_CLICK = "compass_officefs_click"
        const val COMPASS_UNITSFS_CLICK = "compass_unitsfs_click"
        const val COMPASS_FLEETING_CLICK = "compass_fleeting_click"
        const val COMPASS_BANNER_CLICK = "compass_banner_click"
        const val COMPASS_COURSE_CLICK = "compass_course_click"

        const val ADVISORY_CLICK = "advisory_click" //咨询
        const val COURSE_CLICK = "course_click"

        const val CALENDAR_TAB_CLICK = "calendar_tab_click"
        const val POPUPS_CLICK = "popups_click"
        const val BOTTOM_BANNER_CLICK = "bottom_banner_click"
        const val SUSPENSION_BTN_CLICK = "suspension_btn_click"
        const val PUSH_CLICK = "push_click"
        const val SUBSCRIPTION_CLICK = "subscription_click"

        // 我的
        const val MINE_CLICK = "mine_click"

        /**
         * Created once with the class, so every caller (instance or getInstance) shares the same paths and
         * pending source.
         */
        @JvmField val instance = ClickSourceTracker()
        @JvmStatic
        fun getInstance(): ClickSourceTracker = instance
    }
}
