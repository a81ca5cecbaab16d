/*
 * Builds each endpoint URL once, when the object initializes, by appending a fixed path to a host
 * value inherited from ApiHosts. USER_TYPE uses fslpApiHost, and every other URL uses apiHost.
 */
package oms.mmc.ziwei.base.common

object ApiUrls : ApiHosts() {

    @JvmField
    val BA_ZI_YUN_SHI = "$apiHost/algorithm/v1/bazi/yunshi"
    @JvmField
    val BA_ZI_PAI_PAN = "$apiHost/algorithm/v1/bazi/paipan"
    @JvmField
    val BA_ZI_LIU_NIAN = "$apiHost/algorithm/v2/bazi/liunian"
    @JvmField
    val BA_ZI_SHI_NIAN = "$apiHost/algorithm/v2/bazi/shinian"
    @JvmField
    val USER_TYPE = "$fslpApiHost/user/type"

    //v2 接口
    @JvmField
    val V2_AD_INFO = "$apiHost/operating/v2/admin/location"


    //重点板块广告位
    @JvmField
    val AD_GET_SECTION_AD = "$apiHost/calravio-ad/section/ad"

}
