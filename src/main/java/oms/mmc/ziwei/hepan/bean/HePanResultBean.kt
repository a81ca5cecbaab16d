/*
 * Holds a serializable response with status fields and a HePanData payload.
 */
package oms.mmc.ziwei.hepan.bean

import java.io.Serializable

data class HePanResultBean(
    val ret: Int,
    val msg: String,
    val subCode: String,
    val subMsg: String,
    val data: HePanData
) : Serializable
