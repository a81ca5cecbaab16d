package oms.mmc.ziwei.ziweicore.repository

/**
 * The parts of the chart answer the server can return. The name of each constant is the value sent
 * in the `filter` parameter (several joined by ","), and the field name under `data` in the
 * answer (see ZiWeiDataBean).
 */
enum class ZiWeiRequestType {
    mingPanKan,
    mingPanDetail,
    daShiZengYan,
    liuNianXiangPi,
    liuNianYunCheng,
    liuYueMingPan,
    liuRiMingPan,
    liuYueYunCheng;

    /**
     * Lets callers build a filter list as `mingPanKan + "," + mingPanDetail`.
     */
    operator fun plus(other: String): String = name + other
}
