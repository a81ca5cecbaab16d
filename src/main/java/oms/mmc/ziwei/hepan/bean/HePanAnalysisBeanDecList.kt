/*
 * A titled group of DecListBean entries, each with several lines.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class HePanAnalysisBeanDecList(
    val title: String,
    val dec: List<DecListBean>
) : Serializable
