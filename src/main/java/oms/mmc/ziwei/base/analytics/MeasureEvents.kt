/*
 * Builds the measure page's tracking calls. Each method fixes a "module|title" key, packs its
 * arguments into a parameter map and forwards to EventLogger. The view timer and the view event
 * share one tag, so the time spent on the page is measured between the two calls.
 */
package oms.mmc.ziwei.base.analytics

/**
 * 测算页面埋点
 */
object MeasureEvents {

    /**
     * Pairs are inserted in order, so a repeated key keeps its last value.
     */
    private fun toParamMap(vararg pairs: Pair<String, String>): HashMap<String, String> {
        val map = HashMap<String, String>()
        pairs.forEach { (key, value) -> map[key] = value }
        return map
    }

    @JvmStatic
    fun addClickEvent(key: String, map: HashMap<String, String>? = null) {
        EventLogger.addClickEvent(key, map)
    }

    /** 测算页   浏览开始计时*/
    @JvmStatic
    fun startMeasureViewTimer() {
        EventLogger.startScanTimer("measure_view|测算全页浏览")
    }

    /** 测算页   浏览停留埋点*/
    @JvmStatic
    fun measureView() {
        // The same string serves as both scan tag and key. The key splits into module
        // "measure_view" and title "测算全页浏览".
        EventLogger.addScanEvent("measure_view|测算全页浏览", "measure_view|测算全页浏览")
    }

    /**测算页   点击按钮*/
    @JvmStatic
    fun measureClick(element_name: String, location: String, banner_id: String, element_type: String) {
        EventLogger.addClickEvent("measure_click|测算", toParamMap(
                "\$element_name" to element_name,
                "location" to location,
                "banner_id" to banner_id,
                "\$element_type" to element_type
        ))
    }

    /**测算页   点击悬浮按钮	*/
    @JvmStatic
    fun suspensionBtnClick(banner_id: String, element_type: String) {
        EventLogger.addClickEvent("suspension_btn_click|悬浮按钮", toParamMap(
                "banner_id" to banner_id,
                "\$element_type" to element_type
        ))
    }

    /**测算页   点击弹窗	*/
    @JvmStatic
    fun popupsClick(banner_id: String, element_type: String) {
        EventLogger.addClickEvent("popups_click|弹窗", toParamMap(
                "banner_id" to banner_id,
                "\$element_type" to element_type
        ))
    }


    @JvmStatic
    fun getContentType(contentType: String): String {
        // Matching is exact and case-sensitive. For example, "model" gives "2", "internal-url"
        // gives "5", and any other value gives "9".
        return when {
            contentType == "internal-url" -> "5"
            contentType == "model" -> "2"
            else -> "9"
        }
    }
}
