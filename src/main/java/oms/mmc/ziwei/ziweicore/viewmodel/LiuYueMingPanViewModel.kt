/*
 * Requests liuYueMingPan data keyed by today's date and delivers the result to a callback.
 * onCleared cancels that request under the liuYueMingPan type string.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class LiuYueMingPanViewModel : BaseViewModel() {
    /**
     * 启动当天日期的流月数据获取
     *
     * @param name     姓名
     * @param birthday 生日
     * @param sex      性别
     */
    fun getLiuYuePanData(
        name: String?,
        birthday: String?,
        sex: String?,
        callback: Function1<ZiWeiDataBean?, Unit>
    ) {
        // 使用当天日期的流月命盘信息
        val calendar = Calendar.getInstance()
        // Taken from the clock at call time, so the date sent follows the day the call is made.
        val date = DateUtils.getDateStr(calendar)

        val activity = activity
        // When activity is null, no request goes out and the callback is never invoked.
        activity?.run {
            ZiWeiCoreRequestManager.getInstance().requestZiweiData(
                activity,
                name,
                sex,
                birthday,
                0,
                -1,
                date,
                ZiWeiRequestType.liuYueMingPan.toString(),
                ZiWeiRequestType.liuYueMingPan.toString()
            ) {
                callback.invoke(it)
            }
        }


    }

    override fun onCleared() {
        super.onCleared()
        // 取消流月的请求
        ZiWeiCoreRequestManager.getInstance()
            .cancel(ZiWeiRequestType.liuYueMingPan.toString())
    }
}
