/*
 * Holds the relationship-analysis endpoint, built from the inherited API host.
 */
package oms.mmc.ziwei.hepan.common

import oms.mmc.ziwei.base.common.ApiHosts

object HePanUrls : ApiHosts() {

    val URL_HE_PAN: String = getApiHost() + "/algorithm/ziweijingsuan/renjiguanxi"
}
