package oms.mmc.ziwei.base.bean

/**
 * The four month scores (流月) that FortuneScoreView shows, in the order of the chart's month
 * analysis (googView): whole, emotion, work, wealth. Built by the pages from the fetched chart;
 * never read from JSON.
 */
data class LiuYueScoresBean(
    val vp1score: Int,
    val vp2score: Int,
    val vp3score: Int,
    val vp4score: Int,
) {
    val scWhole: Int get() = vp1score
    val scEmotion: Int get() = vp2score
    val scWork: Int get() = vp3score
    val scWealth: Int get() = vp4score
}
