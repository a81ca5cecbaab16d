/*
 * A centered popup collects a new contact's name, gender and birth date, then registers it on the
 * server and saves it locally. The gender radio group and the lunar date picker write to the
 * fields male, accurateHour and birthdayMillis as the user interacts. On the add button, the name
 * is checked, then the chosen birth text, and only then does submitRecord send everything through
 * CouponApi.addRecord. The result goes back to the caller as a boolean through callback, and the
 * popup closes whether the request worked or not.
 */
package oms.mmc.ziwei.userprofile.ui.dialog

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity

import com.talvavan.pay.PayHelper
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.model.RecordModel
import com.lxj.xpopup.core.CenterPopupView

import java.util.Calendar
import java.util.regex.Pattern

import oms.mmc.utils.DeviceUtils2
import oms.mmc.widget.LunarDateTimePopup
import oms.mmc.widget.LunarDateTimeView
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.pay.RecordSaver
import oms.mmc.ziwei.userprofile.utils.RecordModelHelper

class InputUserDialog(private val activity: FragmentActivity, private val callback: (b: Boolean) -> Unit) :
    CenterPopupView(activity), View.OnClickListener {

    /**
     * Starts as male; it changes only when a gender radio button is checked.
     */
    private var male = true
    /**
     * Set from the picker's accurate flag and stored inverted as isDefaultHour.
     */
    private var accurateHour = false

    private var nameEdit: AppCompatEditText? = null

    /**
     * 出生日期 button 触发dialog
     */
    private var birthdayButton: Button? = null

    /**
     * 时间选择器
     */
    private var datePicker: LunarDateTimePopup? = null

    /**
     * 性别
     */
    private var genderGroup: RadioGroup? = null

    /**
     * 添加
     */
    private var addButton: AppCompatButton? = null
    /**
     * Stays 0 until the picker delivers a date that passes every check in onBirthdaySelected.
     */
    private var birthdayMillis: Long = 0

    override fun onClick(v: View?) {
        if (v == birthdayButton) {
            // Hides any keyboard left open by the name field before the picker opens at the
            // bottom.
            hideKeyboard()
            datePicker?.showAtLocation(this, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (v == addButton) {
            if (validateName()) {
                val birth = birthdayButton?.text.toString()
                // Empty button text means no valid date has been accepted yet, because the text is
                // set only after the date checks pass.
                if ("" == birth) {
                    Toast.makeText(activity, R.string.ziwei_tips_input_birthday_hint, Toast.LENGTH_SHORT).show()
                    // datePicker is created in onCreate, so it is non-null by the time the user
                    // can click.
                    datePicker!!.showAtLocation(this, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    return
                }
                submitRecord()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        nameEdit = findViewById(R.id.vInputNameEdt)
        birthdayButton = findViewById(R.id.vInputBirthdayEdt)
        birthdayButton?.setOnClickListener(this)
        genderGroup = findViewById(R.id.vGenderRadioGp)
        genderGroup?.setOnCheckedChangeListener { group, checkedId -> onGenderChecked(group, checkedId) }
        addButton = findViewById(R.id.vAddPerBtn)
        addButton?.setOnClickListener(this)
        datePicker = LunarDateTimePopup(activity, LunarDateTimeView.OnDateTimeSetListener { view, type, iSubYear, month, day, hour, date, isAccurate ->
            onBirthdaySelected(
                view,
                type,
                iSubYear,
                month,
                day,
                hour,
                date,
                isAccurate
            )
        })
        // The picker opens with accurate hour turned off; the user's later choice comes back as
        // isAccurate.
        datePicker?.setAccurateHour(false)
    }

    private fun onGenderChecked(group: RadioGroup, checkedId: Int) {
        // Any other checked id leaves the current gender as it is.
        when (checkedId) {
            R.id.vMaleRadioBtn -> {

                male = true
            }
            R.id.vFemaleRadioBtn -> {

                male = false
            }
            else -> {
            }
        }
    }

    private fun onBirthdaySelected(
        view: LunarDateTimeView?,
        type: Int,
        iSubYear: Int,
        month: Int,
        day: Int,
        hour: Int,
        date: String?,
        isAccurate: Boolean
    ) {
        // Today's year, month (1-based) and day are read before the same Calendar is reused to
        // build the birth time.
        val now = Calendar.getInstance()
        val nowYear = now[Calendar.YEAR]
        val nowMonth = now[Calendar.MONTH] + 1
        val nowDay = now[Calendar.DAY_OF_MONTH]
        // Resetting the time to 0 clears the millisecond field, which set(...) below does not
        // touch, so the stored birth time has no leftover milliseconds.
        now.timeInMillis = 0
        now.set(iSubYear, month - 1, day, hour, 0, 0)
        // Years before 1910 and years after the current one are rejected with a toast, and nothing
        // is stored.
        if (iSubYear < 1910) {
            Toast.makeText(context, R.string.ziwei_tips_too_long_ago, Toast.LENGTH_SHORT).show()
            return
        } else if (iSubYear > nowYear) {
            ToastUtils.show(activity, R.string.ziwei_tips_out_of_current_time)
            return
        }
        // For the current year only, a later month is rejected. For the current month, a later day
        // is rejected. Example: on day 10 of month 5, month 6 fails, month 5 day 11 fails, and
        // month 5 day 10 is accepted.
        if (month > nowMonth && iSubYear == nowYear) {
            ToastUtils.show(activity, R.string.ziwei_tips_out_of_current_time)
            return
        }
        if (day > nowDay && iSubYear == nowYear && month == nowMonth) {
            ToastUtils.show(activity, R.string.ziwei_tips_out_of_current_time)
            return
        }
        // The three fields are updated together, only after every check has passed.
        birthdayMillis = now.timeInMillis
        birthdayButton?.text = date
        accurateHour = isAccurate
    }

    override fun getImplLayoutId(): Int {
        return R.layout.ziwei_common_input_message
    }

    /**
     * The record is always marked solar. Its birthday and timezone come from PayHelper, based on
     * birthdayMillis.
     */
    private fun submitRecord() {
        val record = RecordModel()
        val name = nameEdit?.text.toString().trim { it <= ' ' }
        record.name = name
        record.isSolar = true
        record.isMale = male
        record.isDefaultHour = !accurateHour
        record.timezone = PayHelper.getTimezoneOffset()
        record.birthday = PayHelper.getNeedTime(birthdayMillis)
        // The device UUID and the current user id go to addRecord together with the "contact" tag.
        val fv = DeviceUtils2.getUUID(activity)
        val userid = RecordModelHelper.mInstance.getUserId()
        //处理网络请求
        val dialog = ProgressDialog(activity)
        dialog.setTitle("正在操作，请稍候...")
        // A progress dialog that cannot be cancelled blocks the UI until the request's callback
        // runs.
        dialog.setCancelable(false)
        dialog.show()
        CouponApi.addRecord(
            activity, InputUserDialog::class.java.name,
            fv, userid, "contact", record
        ) { id: String? ->
            dialog.dismiss()
            // A non-empty id means success. The record takes that id, is saved locally and becomes
            // the default person, and then callback(true) runs. Otherwise an error toast shows and
            // callback(false) runs.
            if (!TextUtils.isEmpty(id)) {
                record.id = id
                // 保存数据
                RecordSaver.saveRecord(activity, record, false)
                LocalSettings.getInstance().setDefaultPersonId(id)
                callback(true)
            } else {
                Toast.makeText(activity, R.string.pay_net_error, Toast.LENGTH_SHORT).show()
                callback(false)
            }
            // The popup is dismissed after either outcome.
            dismiss()
        }
    }

    private fun validateName(): Boolean {
        // Trimming removes spaces and control characters, all of which sort at or below ' ', from
        // both ends.
        val name = nameEdit?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.ziwei_tips_imput_family_name, Toast.LENGTH_SHORT).show()
            return false
        } else if (name.length > 6) {
            Toast.makeText(activity, R.string.ziwei_no_more_6_size, Toast.LENGTH_SHORT).show()
            return false
        }
        // Finding even one character outside this range fails the check. Inner spaces, digits and
        // Latin letters all cause a rejection.
        val pattern = Pattern.compile("[^\\u4e00-\\u9fa5]")
        val matcher = pattern.matcher(name)
        if (matcher.find()) {
            Toast.makeText(activity, R.string.ziwei_must_chinese, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(birthdayButton?.windowToken, 0)
    }
}
