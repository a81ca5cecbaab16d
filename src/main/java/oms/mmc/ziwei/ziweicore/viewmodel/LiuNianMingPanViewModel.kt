/*
 * Requests the current year's liuNianYunCheng data through ZiWeiCoreRequestManager and passes the
 * result to the caller's callback. onCleared cancels that request under the same type string when
 * the view model is destroyed.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class LiuNianMingPanViewModel : BaseViewModel() {
    /**
     * 启动当前年的流年运程数据获取
     *
     * @param name     姓名
     * @param birthday 生日
     * @param sex      性别
     */
    fun getLiuNianPanData(
        name: String?,
        birthday: String?,
        sex: String?,
        callback: Function1<ZiWeiDataBean?, Unit>
    ) {
        // With no activity the run block is skipped, so no request is made and the callback is
        // never invoked.
        val activity = activity
        // 使用当前年的流年命盘信息
        activity?.run {
            // The last argument is the string that onCleared cancels, so the two must stay equal.
            ZiWeiCoreRequestManager.getInstance()
                .requestZiweiData(
                    activity,
                    name,
                    sex,
                    birthday,
                    AppConfig.CURRENT_YEAR,
                    -1,
                    "",
                    ZiWeiRequestType.liuNianYunCheng.toString(),
                    ZiWeiRequestType.liuNianYunCheng.toString()
                ) {
                    callback.invoke(it)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 取消流年运程的请求
        ZiWeiCoreRequestManager.getInstance()
            .cancel(ZiWeiRequestType.liuNianYunCheng.toString())
    }
}
