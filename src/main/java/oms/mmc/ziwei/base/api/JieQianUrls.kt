/*
 * Holds the endpoint JieQianApi calls, built once from the host that ApiHosts.getApiHost() returns
 * plus a fixed path.
 */
package oms.mmc.ziwei.base.api

import oms.mmc.ziwei.base.common.ApiHosts

object JieQianUrls : ApiHosts() {

    val JIE_QIAN_URL: String = ApiHosts.getApiHost() + "/algorithm/v2/hdx"
}
