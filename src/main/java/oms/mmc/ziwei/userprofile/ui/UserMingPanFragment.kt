/*
 * Shows the user's saved chart records in a paged list, with an entry form (name, birthday,
 * gender) for adding a new person when the list is empty. The view model's load-finished callback
 * drives updateListVisibility, which switches between the form and the list. Adding a person goes
 * through onClick, then validateName and the birthday check, then createRecord. createRecord posts
 * the record, saves it locally, makes it the default person, reloads the list and opens the chart
 * module. The defaultPersonId field caches the last id the list was loaded for, so onResume
 * reloads only when that id has changed.
 */
package oms.mmc.ziwei.userprofile.ui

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.talvavan.pay.PayHelper
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.model.RecordModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.base.BaseBCPageFragment
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.util.DeviceUtils2
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.view.StatusView
import oms.mmc.widget.LunarDateTimePopup
import oms.mmc.widget.LunarDateTimeView
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.adapter.AddPersonAdapter
import oms.mmc.ziwei.userprofile.adapter.UserRecordAdapter
import oms.mmc.ziwei.userprofile.pay.RecordSaver
import oms.mmc.ziwei.userprofile.utils.RecordModelHelper
import oms.mmc.ziwei.userprofile.viewmodel.UserListViewModel

/**
 * Each of the button's and picker's listeners write into the form fields below, and createRecord
 * reads them when the record is built.
 */
class UserMingPanFragment : BaseBCPageFragment(), View.OnClickListener {

    private var refreshLayout: SmartRefreshLayout? = null
    private var statusView: StatusView? = null
    private var messageLayout: ConstraintLayout? = null
    private var nameEdit: AppCompatEditText? = null
    private var birthdayButton: Button? = null
    private var genderGroup: RadioGroup? = null
    private var addPersonButton: AppCompatButton? = null

    /**
     * Set by the gender radio group; starts as male when no radio is checked.
     */
    private var male = true
    /**
     * Taken from the picker's isAccurate flag on an accepted pick; createRecord stores its inverse
     * as isDefaultHour.
     */
    private var accurateHour = false
    private var birthdayPicker: LunarDateTimePopup? = null
    /**
     * Holds epoch millis only for a birthday that passed the picker's range checks; it stays 0
     * until then.
     */
    private var birthdayMillis: Long = 0

    private var defaultPersonId: String? = null


    override fun setupBCPageConfig(): AdBlockConfig {
        return AdBlockConfig()
    }

    override fun createViewModel(): BaseBCPageViewModel {
        // The viewModels delegate scopes the view model to this fragment; the callback set here is
        // what refreshes the form and list visibility after each load.
        val viewModel: UserListViewModel by viewModels()
        return viewModel.apply {
            activity = getLifecycleActivity()
            onLoadDataFinish = {
                updateListVisibility()
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        refreshLayout = view.findViewById(R.id.vSmartRefresh)
        statusView = view.findViewById(R.id.vStatusView)
        messageLayout = view.findViewById(R.id.vZiWeiInputMessageLayout)
        nameEdit = view.findViewById(R.id.vInputNameEdt)
        birthdayButton = view.findViewById(R.id.vInputBirthdayEdt)
        birthdayButton?.setOnClickListener(this)
        genderGroup = view.findViewById(R.id.vGenderRadioGp)
        genderGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.vMaleRadioBtn) {
                male = true
            } else if (checkedId == R.id.vFemaleRadioBtn) {
                male = false
            }
        }
        addPersonButton = view.findViewById(R.id.vAddPerBtn)
        addPersonButton?.setOnClickListener(this)
        // The listener checks the picked date against the current date before storing anything, so
        // a rejected pick leaves the earlier birthday and button text unchanged.
        birthdayPicker = LunarDateTimePopup(getLifecycleActivity(),
            LunarDateTimeView.OnDateTimeSetListener { _, _, year, month, day, hour, date, isAccurate ->
                val instance = Calendar.getInstance()
                val yearNow = instance[Calendar.YEAR]
                val monthNow = instance[Calendar.MONTH] + 1
                val dayNow = instance[Calendar.DAY_OF_MONTH]
                // Resetting to epoch zero first clears the milliseconds field, which set() does
                // not touch, so the stored millis depend only on year, month, day and hour.
                instance.timeInMillis = 0L
                // The picker month is 1-based, as the comparisons with monthNow show, so it is
                // shifted to Calendar's 0-based month; month 3 becomes Calendar month 2.
                instance.set(year, month - 1, day, hour, 0, 0)
                if (year < 1910) {
                    Toast.makeText(
                        getLifecycleActivity(),
                        R.string.ziwei_tips_too_long_ago,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnDateTimeSetListener
                }
                // These three checks reject any year, month or day after today, checking each
                // field only when the larger ones match the current date. The hour is never
                // compared, so a later hour today is accepted.
                if (year > yearNow) {
                    ToastUtils.show(getLifecycleActivity(), R.string.ziwei_tips_out_of_current_time)
                    return@OnDateTimeSetListener
                }
                if (month > monthNow && year == yearNow) {
                    ToastUtils.show(getLifecycleActivity(), R.string.ziwei_tips_out_of_current_time)
                    return@OnDateTimeSetListener
                }
                if (day > dayNow && year == yearNow && month == monthNow) {
                    ToastUtils.show(getLifecycleActivity(), R.string.ziwei_tips_out_of_current_time)
                    return@OnDateTimeSetListener
                }
                birthdayMillis = instance.timeInMillis
                birthdayButton?.text = date
                accurateHour = isAccurate
            })

        // The picker starts with the accurate hour turned off.
        birthdayPicker?.setAccurateHour(false)
    }

    override fun configure(config: FastListConfig) {
        config.layoutId = R.layout.fragment_contacts
        config.isEnableLoadMore = true
    }

    override fun onClick(v: View?) {
        if (v === birthdayButton) {
            hideKeyboard()
            if (birthdayPicker != null) {
                birthdayPicker!!.showAtLocation(
                    getLifecycleActivity()?.window?.decorView,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            }
        } else if (v === addPersonButton) {
            if (validateName()) {
                // The button text is set only by an accepted pick, so empty text means no valid
                // birthday yet, and the picker is reopened.
                if ("" == birthdayButton?.text.toString()) {
                    Toast.makeText(
                        getLifecycleActivity(),
                        R.string.ziwei_tips_input_birthday_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                    birthdayPicker!!.showAtLocation(
                        getLifecycleActivity()?.window?.decorView,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )
                    return
                }
                createRecord()
            }
        }
    }

    private fun createRecord() {
        val mRecord = RecordModel()
        val name = nameEdit?.text.toString()
        // Trims with the same rule that validateName uses, so the saved name is the one that was
        // checked.
        mRecord.name = name.trim { it <= ' ' }
        mRecord.solar = true
        mRecord.isMale = male
        // isDefaultHour is true when the picker did not report an accurate hour.
        mRecord.isDefaultHour = !accurateHour
        mRecord.timezone = PayHelper.getTimezoneOffset()
        // PayHelper formats the stored millis into the record's birthday value.
        mRecord.birthday = PayHelper.getNeedTime(birthdayMillis)

        val contactInfo = "contact"
        val uuid = DeviceUtils2.getUUID(getLifecycleActivity())
        val userId = RecordModelHelper.mInstance.getUserId()
        // The dialog cannot be cancelled, so the screen stays blocked until the addRecord callback
        // dismisses it, on success or failure.
        val waitpd = ProgressDialog(getLifecycleActivity())
        waitpd.setTitle("正在操作，请稍候...")
        waitpd.setCancelable(false)
        waitpd.show()
        CouponApi.addRecord(
            getLifecycleActivity(),
            UserMingPanFragment::class.java.name,
            uuid,
            userId,
            contactInfo,
            mRecord
        ) { id: String? ->
            waitpd.dismiss()
            // A null or empty id from the server counts as failure and only a network-error toast
            // is shown; nothing is saved.
            if (!TextUtils.isEmpty(id)) {
                mRecord.id = id
                // The record is saved locally and made the default before refreshUser, which
                // caches the new id so that the next onResume does not reload the list again.
                RecordSaver.saveRecord(getLifecycleActivity(), mRecord, false)
                LocalSettings.getInstance().defaultPersonId = id

                refreshUser()

                ActionDispatcher.getInstance().openModule(getLifecycleActivity(), "ziwei_paipan", "")
            } else {
                Toast.makeText(getLifecycleActivity(), R.string.pay_net_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onItemRegister(adapter: RAdapter) {
        adapter.run {
            // Items are routed by class: String items to AddPersonAdapter, whose callback also
            // opens the chart module, and RecordModel items to UserRecordAdapter.
            register(String::class.java, AddPersonAdapter(getLifecycleActivity(), ::updateUserAndGoToMingPan))
            register(RecordModel::class.java, UserRecordAdapter(getLifecycleActivity(), ::udpateUser))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list when the default person was changed while this fragment was not
        // resumed.
        if (defaultPersonId != LocalSettings.getInstance().defaultPersonId) {
            refreshUser()
        }
    }

    /**
     * Does nothing when isList is false; otherwise it reloads this list and asks the other two
     * tabs to refresh.
     */
    private fun udpateUser(isList: Boolean) {
        if (isList) {
            refreshUser()
            refreshYunShiTab()
            refreshHomeTabYunShi()
        }
    }

    /**
     * 首页tab 紫微 全局刷新
     *
     * 获得首页fragment，通知刷新
     */
    fun refreshHomeTabYunShi() {
        val homeFragment = ServiceManager.mInstance.mainService?.homeFragment
        // 刷新首页tab
        ServiceManager.mInstance.mainService?.registerLoginBroadcastCallback(homeFragment, 1)
    }

    /**
     * 命盘tab 紫微 命盘tab 刷新
     */
    fun refreshUser() {
        // Caches the default id that this load reflects, for the comparison in onResume.
        getFastListView()?.loadData()
        defaultPersonId = LocalSettings.getInstance().defaultPersonId
    }

    /**
     * 运势tab 紫微 全局刷新
     */
    fun refreshYunShiTab() {
        // 获得运势tab
        val mHeadFragment = ServiceManager.mInstance.yunShiService?.yunShiFragment
        // 刷新运势tab
        ServiceManager.mInstance.yunShiService?.registerLoginBroadcastCallback(mHeadFragment, 1)
    }

    /**
     * Opens the chart module first, then runs the same refresh as udpateUser.
     */
    private fun updateUserAndGoToMingPan(isList: Boolean) {
        ActionDispatcher.getInstance().openModule(getLifecycleActivity(), "ziwei_paipan", "")
        udpateUser(isList)
    }

    /**
     * 名字是否合法
     *
     * @return 返回true表示合法，false表示不合法
     */
    private fun validateName(): Boolean {
        val name = nameEdit?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getLifecycleActivity(), R.string.ziwei_tips_imput_family_name, Toast.LENGTH_SHORT).show()
            return false
        } else if (name.length > 6) {
            Toast.makeText(getLifecycleActivity(), R.string.ziwei_no_more_6_size, Toast.LENGTH_SHORT).show()
            return false
        } else { // 判断输入是否为中文
            // The class matches any character outside U+4E00–U+9FA5, so one match, including a
            // space inside the name, makes the name invalid; a two-character CJK name passes and a
            // Latin name fails.
            val p: Pattern = Pattern.compile("[^\\u4e00-\\u9fa5]")
            val m: Matcher = p.matcher(name)
            if (m.find()) {
                Toast.makeText(getLifecycleActivity(), R.string.ziwei_must_chinese, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    private fun hideKeyboard() {
        val imm = getLifecycleActivity()?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Uses the birthday button's window token; a null token is passed when the button is
        // missing.
        imm.hideSoftInputFromWindow( if (birthdayButton != null) birthdayButton!!.windowToken else null  , 0)
    }

    private fun updateListVisibility() {
        // On the first page, one item or fewer is treated as empty, so the form is shown and the
        // list is hidden.
        if (getFastListView()?.isFirstPage == true) {
            // 首次进入
            if (getFastListView()?.getItems()?.size!! <= 1) {
                // 空数据
                messageLayout?.visibility = View.VISIBLE
                refreshLayout?.visibility = View.GONE
            } else {
                messageLayout?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
            }
        } else {
            // Any later page always shows the list, whatever its size.
            refreshLayout?.visibility = View.VISIBLE
            messageLayout?.visibility = View.GONE
        }
        // The status view is hidden after every load, whichever branch ran.
        statusView?.visibility = View.GONE
    }
}
