/*
 * Requests chart data for a person through ZiWeiCoreRequestManager, using the mingPanKan type
 * string, and passes the result to a callback. When the view model is cleared, it cancels by that
 * same string.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class ZiWeiMingPanViewModel : BaseViewModel() {
    fun getTianPanData(
        name: String?,
        birthday: String?,
        gender: String?,
        callback: (data:ZiWeiDataBean?) -> Unit
    ) {
        // With no activity, no request is made and the callback is never invoked.
        activity?.let {
            ZiWeiCoreRequestManager.getInstance().requestZiweiData(it, name, gender,birthday, 0, -1, "",
                ZiWeiRequestType.mingPanKan.toString(), ZiWeiRequestType.mingPanKan.toString()) {
                callback(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The cancel string matches the mingPanKan strings passed in getTianPanData.
        ZiWeiCoreRequestManager.getInstance()
            .cancel(ZiWeiRequestType.mingPanKan.toString())
    }
}
