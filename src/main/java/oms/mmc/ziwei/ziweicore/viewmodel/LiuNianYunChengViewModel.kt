/*
 * Requests liuNianXiangPi and liuNianYunCheng data together for the current year and hands the
 * result to the caller's callback. onCleared cancels that request by the combined key when the
 * view model goes away.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class LiuNianYunChengViewModel : BaseViewModel() {
    /**
     * 启动当前年的流年数据获取
     *
     * @param name     姓名
     * @param birthday 生日
     * @param sex      性别
     */
    fun getLiuNianYunChengData(
        name: String?,
        birthday: String?,
        sex: String?,
        callback: Function1<ZiWeiDataBean?, Unit>
    ) {
        // If there is no activity, nothing is requested and the callback never runs.
        val activity = activity
        // 使用当前年的流年命盘信息
        activity?.run {
            ZiWeiCoreRequestManager.getInstance()
                .requestZiweiData(
                    activity,
                    name,
                    sex,
                    birthday,
                    AppConfig.CURRENT_YEAR,
                    -1,
                    "",
                    ZiWeiRequestType.liuNianXiangPi.toString() + ","
                            + ZiWeiRequestType.liuNianYunCheng.toString(),
                    "liuNianXiangPi,liuNianYunCheng"
                ) {
                    callback.invoke(it)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 取消流年的请求
        ZiWeiCoreRequestManager.getInstance()
            .cancel("liuNianXiangPi,liuNianYunCheng")
    }
}
