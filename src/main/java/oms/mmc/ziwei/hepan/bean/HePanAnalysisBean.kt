/*
 * A titled group of DecBean entries, each holding one description.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class HePanAnalysisBean(
    val title: String,
    val dec: List<DecBean>
) : Serializable
