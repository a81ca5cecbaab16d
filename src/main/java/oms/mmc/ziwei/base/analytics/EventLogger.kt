/*
 * Sends click, play and scan analytics events through LogManager. Each public entry point ignores
 * an empty key and splits the key into a module and an optional title with parseKey. It then hands
 * these, with any extra parameters, to a private builder method that ends with
 * build().logConvertJson(). Scan events come in pairs: startScanTimer opens a timer under a tag,
 * and addScanEvent closes it through addEventScanEnd with the same tag.
 */
package oms.mmc.ziwei.base.analytics

import android.text.TextUtils

import analytics.sdk.log.core.LogManager
import oms.mmc.config.AppConfig

/**
 * Thin wrapper over LogManager that splits keys of the form
 * `module|title` before logging.
 */
object EventLogger {

    @JvmStatic
    fun addClickEvent(key: String, map: HashMap<String, String>? = null) {
        if (TextUtils.isEmpty(key)) return
        val parsed = parseKey(key)
        logClick(parsed.first, parsed.second, map)
        if (AppConfig.Debug) {
            val message = "event_id:\$Click, \$module:${parsed.first}, \$title:${parsed.second}, params:$map"
        }
    }

    @JvmStatic
    fun addPlayEvent(key: String, map: HashMap<String, String>? = null) {
        if (TextUtils.isEmpty(key)) return
        val parsed = parseKey(key)
        logPlay(parsed.first, parsed.second, map)
        if (AppConfig.Debug) {
            val message = "event_id:\$play, \$module:${parsed.first}, \$title:${parsed.second}, params:$map"
        }
    }

    /** 开始浏览计时埋点*/
    fun startScanTimer(tag: String) {
        LogManager.getInstance().addEventScanStart(tag)
    }

    @JvmStatic
    fun addScanEvent(tag: String, key: String, map: HashMap<String, String>? = null) {
        if (TextUtils.isEmpty(key)) return
        val parsed = parseKey(key)
        logScan(tag, parsed.first, parsed.second, map)
        if (AppConfig.Debug) {
            val message = "event_id:\$Scan, \$module:${parsed.first}, \$title:${parsed.second}, params:$map"
        }
    }

    /**
     * Only a key that splits into exactly two parts is divided. "measure_click|测算" gives
     * ("measure_click", "测算"), while "a|b|c" splits into three parts and stays whole as the module
     * with a null title. "a|" gives an empty title, which the builders then skip.
     */
    private fun parseKey(key: String): Pair<String, String?> {
        var module = key
        var title: String? = null
        if (key.contains("|")) {
            val parts = key.split("|")
            if (parts.size == 2) {
                module = parts[0]
                title = parts[1]
            }
        }
        return module to title
    }

    private fun logClick(module: String, title: String?, params: HashMap<String, String>?) {
        // Unlike the play and scan builders, this passes the whole parameter map in one
        // putCustomProperty call.
        val builder = LogManager.getInstance().addEventClick().putModuleName(module)
        if (!title.isNullOrEmpty()) {
            builder.putTitle(title)
        }
        if (!params.isNullOrEmpty()) {
            builder.putCustomProperty(params)
        }
        builder.build().logConvertJson()
    }

    /** 播放埋点
     * @param module 模块
     * @param title 标题
     * @param params 参数
     */
    private fun logPlay(module: String, title: String?, params: HashMap<String, String>?) {
        // Play is sent as a custom event named "$play". The module and title are stored as
        // "$module" and "$title" properties before the caller's entries are added one by one.
        val builder = LogManager.getInstance().addEventCustom("\$play").putCustomProperty("\$module", module)
        if (!title.isNullOrEmpty()) builder.putCustomProperty("\$title", title)
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                builder.putCustomProperty(key, value)
            }
        }
        builder.build().logConvertJson()
    }

    /**浏览埋点
     * @param module 模块
     * @param title 标题
     * @param params 参数
     */
    private fun logScan(tag: String, module: String, title: String?, params: HashMap<String, String>?) {
        // The tag must match the one given to startScanTimer. The title is set through
        // putScanPageTitle rather than as a custom property.
        val builder = LogManager.getInstance().addEventScanEnd(tag).putCustomProperty("\$module", module)
        if (!title.isNullOrEmpty()) builder.putScanPageTitle(title)
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                builder.putCustomProperty(key, value)
            }
        }
        builder.build().logConvertJson()
    }
}
