/*
 * Builds the item list for a Zi Wei chart menu page. It fetches a chart's palace details and a
 * master display config at the same time, then hands a three-part list to the base page class.
 * loadData is the entry point: it starts both suspend helpers with async, waits for both, and adds
 * a contact header, a twelve-palace bean and the config string in that order. The chart request is
 * tagged with a type string that onCleared reuses to cancel it, so the request and the cancel must
 * use the same tag. Both helpers read the base class's activity.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.online.OnlineData
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.TwelveGongDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanMenuContactBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class ZiWeiMingPanMenuViewModel : BaseBCPageViewModel() {

    /**
     * Wraps the callback-based request manager as a suspend call. If the response carries chart
     * details, it resumes with twelve palace beans ordered by display slot. If the response or its
     * detail list is null, it resumes with an empty list.
     */
    private suspend fun requestMingPanData(name: String?, gender: String?, birthday: String?): MutableList<ZiWeiMingPanDetailBean> =
            suspendCancellableCoroutine { cancellableContinuation ->
                activity?.also {
                    // Passes birthday before gender, unlike this method's own parameter order. The
                    // last two arguments both use the chart-detail type string, the same tag
                    // onCleared cancels with.
                    ZiWeiCoreRequestManager.instance.requestZiweiData(
                            it,
                            name,
                            birthday,
                            gender,
                            0,
                            -1,
                            "",
                            ZiWeiRequestType.mingPanDetail.toString(),
                            ZiWeiRequestType.mingPanDetail.toString()
                    ) {
                        val data =
                                it?.data?.mingPanDetail?.let { mingPanDetail ->
                                    // One slot per palace, in a fixed display order
                                    mutableListOf(
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean(),
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean(),
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean(),
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean(),
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean(),
                                            ZiWeiMingPanDetailBean(), ZiWeiMingPanDetailBean()
                                    ).apply {
                                        // Each returned bean is matched against the localized
                                        // palace names. A bean whose gong_wei matches none of them
                                        // is not placed, and any unmatched slot keeps its empty
                                        // default bean. If two beans share a name, the later one
                                        // wins. For example, a bean whose gong_wei equals the
                                        // string for ziwei_fuqi_gong lands at index 2.
                                        mingPanDetail.forEach { bean ->
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_ming_gong)) this[0] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_caibo_gong)) this[1] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_fuqi_gong)) this[2] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_shiye_gong)) this[3] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_tianzhai_gong)) this[4] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_xiongdi_gong)) this[5] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_fumu_gong)) this[6] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_zinv_gong)) this[7] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_fude_gong)) this[8] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_jiaoyou_gong)) this[9] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_ji_e_gong)) this[10] = bean
                                            if (bean.gong_wei == activity!!.getString(R.string.ziwei_qianyi_gong)) this[11] = bean
                                        }
                                    }
                                } ?: mutableListOf()
                        cancellableContinuation.resume(data)
                    }
                }
            }

    /**
     * Resumes with the value OnlineData returns for the master key, passing a built-in JSON string
     * as the default.
     */
    private suspend fun getMasterConfig(): String = suspendCancellableCoroutine { cancellableContinuation ->
        if (activity!= null) {
            cancellableContinuation.resume(
                    OnlineData.getInstance().getKey(
                            "mingpan_menu_master",
                            "{\"icon\":\"https://img-oss.cdn.example/image/d32fbc384503fc-220x220.png\",\"master_name\":\"明月大师\"}"))
        }
    }

    /**
     * Runs in the UI launch scope. The header uses the given name, gender, birthday and
     * defaultHour only when all three strings are non-null; otherwise it uses empty strings with
     * defaultHour set to true.
     */
    fun loadData(name: String?, gender: String?, birthday: String?, defaultHour: Boolean) {
        doUILaunch {
            val gongWeiListData = async { requestMingPanData(name, gender, birthday) }
            val dashiBottom = async { getMasterConfig() }

            val data = arrayListOf<Any>()
            val dashiData = mutableListOf(dashiBottom.await())
            // Both requests were already started above, so the two waits overlap rather than
            // running one after the other.
            val gongWeiList = gongWeiListData.await()
            val twelveGong = TwelveGongDataBean(gongWeiList)
            data.addAll(mutableListOf<ZiWeiMingPanMenuContactBean>().also {
                it.add(
                        if (name != null && gender != null && birthday != null) ZiWeiMingPanMenuContactBean(name, gender, birthday, defaultHour)
                        else ZiWeiMingPanMenuContactBean("", "", "", true)
                )
            })
            // The final list order is the contact header, then the twelve-palace bean, then the
            // master config string.
            data.add(twelveGong)
            data.addAll(dashiData)
            handleData(data, 10)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the chart request by the same type tag it was sent with.
        ZiWeiCoreRequestManager.instance.cancel(ZiWeiRequestType.mingPanDetail.toString())
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun onLoadData(recyclerView: com.scwang.smart.refresh.layout.api.RefreshLayout, dataCount: Int) {
        super.onLoadData(recyclerView, dataCount)
    }
}
