/*
 * A title with one description text, serializable for passing between components.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class DecBean(
    val title: String,
    val dec: String
) : Serializable
