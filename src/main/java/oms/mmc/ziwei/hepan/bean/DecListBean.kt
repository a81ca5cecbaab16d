/*
 * A title with several description lines, serializable for passing between components.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class DecListBean(
    val title: String,
    val dec: List<String>
) : Serializable
