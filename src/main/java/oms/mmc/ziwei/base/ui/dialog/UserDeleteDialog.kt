/*
 * A confirmation popup for deleting one saved record: confirm deletes it on the server and then
 * from local contacts, while cancel only closes the popup. The device UUID and the logged-in user
 * id are read once in onCreate and passed to the delete request.
 */
package oms.mmc.ziwei.base.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.model.RecordModel
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.util.DeviceUtils2
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.LocalSettings

class UserDeleteDialog(context: Activity, private val record: RecordModel, private val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    private val activity: Activity = context

    override fun getImplLayoutId() = R.layout.dialog_delete_user

    override fun onCreate() {
        super.onCreate()
        val uUID = DeviceUtils2.getUUID(activity)
        val userId = LoginManager.getMsgHandler().userId
        findViewById<Button>(R.id.vSureBtn).setOnClickListener { onDeleteClick(uUID, userId, it) }
        findViewById<Button>(R.id.vCancelBtn).setOnClickListener { onCancelClick(it) }
    }

    private fun onDeleteClick(uUID: String?, userId: String?, it: View?) {
        // The default person is never sent for deletion: a message is shown, the popup closes and
        // callback is not called at all.
        if (LocalSettings.getInstance().defaultPersonId == record.id) {
            // 删除了默认的人
            ToastUtils.show(activity, activity.getString(R.string.ziwei_cannot_delete_default_user))
            dismiss()
            return
        }
        CouponApi.delRecord(activity, UserDeleteDialog::class.java.simpleName, record.id, uUID, userId) { onDeleteResult(it) }
    }

    private fun onDeleteResult(it: Int?) {
        // A result above zero counts as success; null, zero or a negative value is reported as a
        // network error and callback receives false.
        if (it != null && it > 0) {
            // success
            ToastUtils.show(activity, "删除成功")
            // delete contact
            ZiWeiContactManager.getInstance().deleteById(record.id)
            dismiss()
            callback(true)
        } else {
            // failed
            ToastUtils.show(activity, activity.getString(R.string.pay_net_error))
            callback(false)
            dismiss()
        }
    }

    private fun onCancelClick(it: View?) {
        dismiss()
    }
}
