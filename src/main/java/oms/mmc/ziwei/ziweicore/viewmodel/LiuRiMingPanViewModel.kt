/*
 * Requests liuRiMingPan data for today's date and returns it through a callback. onCleared cancels
 * the request under the liuRiMingPan type string.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class LiuRiMingPanViewModel : BaseViewModel() {
    /**
     * 启动当天的流日数据获取
     *
     * @param name     姓名
     * @param birthday 生日
     * @param sex      性别
     */
    fun getLiuRiPanData(
        name: String?,
        birthday: String?,
        sex: String?,
        callback: (ZiWeiDataBean?) -> Unit
    ) {
        // The date is read when the call runs, so each call asks for the day on which it is made.
        val calendar: Calendar = Calendar.getInstance()
        val date: String = DateUtils.getDateStr(calendar)

        // A missing activity skips the request, and the callback is never called.
        val activity = activity
        // 使用当天的流日命盘信息
        activity?.run {
            ZiWeiCoreRequestManager.getInstance().requestZiweiData(
                activity,
                name,
                sex,
                birthday,
                0,
                -1,
                date,
                ZiWeiRequestType.liuRiMingPan.toString(),
                ZiWeiRequestType.liuRiMingPan.toString()
            ) {
                callback.invoke(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 取消流日的请求
        ZiWeiCoreRequestManager.getInstance()
            .cancel(ZiWeiRequestType.liuRiMingPan.toString())
    }
}
