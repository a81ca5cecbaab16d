/*
 * Bundles one HePanAnalysisBean and one HePanAnalysisBeanDecList into a serializable result.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class HePanData(
        val geXingTeDian: HePanAnalysisBean,
        val huDongFenXi: HePanAnalysisBeanDecList
) : Serializable
