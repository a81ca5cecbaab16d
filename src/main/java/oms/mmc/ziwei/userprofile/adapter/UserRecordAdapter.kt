/*
 * Binds each saved RecordModel to a profile row and wires up its buttons. Binding fills in the
 * name, the gender and both birthday strings. It also reads, and may write, the shared default
 * person id in LocalSettings to style the change label. The chart, analysis and yearly-fortune
 * buttons pass the same id, name, gender, birthday and defaultHour values on through goToMingPan
 * or RouterHelper routes. The yearly button first checks purchases and unlocks for
 * AppConfig.CURRENT_YEAR. Changing the default and long-press delete both report back through the
 * Boolean callback.
 */
package oms.mmc.ziwei.userprofile.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.RecordModel
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.dialog.UserDeleteDialog
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.userprofile.R
import org.json.JSONObject

class UserRecordAdapter(
    private val activity: FragmentActivity?,
    private val callback: (Boolean) -> Unit
) : RItemViewBinder<RecordModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_user_message_layout
    }

    /**
     *  跳转命盘
     */
    fun goToMingPan(context: Context, id: String, name: String, gender: String, birthday: String, defaultHour: Boolean) {
        // If ziWeiCoreService is null, the call is skipped and nothing opens. The bundle keys here
        // match the ones the analysis and yearly buttons use.
        val mingPanService = ServiceManager.mInstance.ziWeiCoreService
        val intent = Bundle()
        intent.putString("id", id)
        intent.putString("name", name)
        intent.putString("gender", gender)
        intent.putString("birthday", birthday)
        intent.putBoolean("defaultHour", defaultHour)
        mingPanService?.goToZiWeiMingPanActivity(context, intent)
    }

    override fun onBindViewHolder(holder: RViewHolder, item: RecordModel) {
        val userGenderHeadIcon: AppCompatImageView = holder.getView(R.id.vUserGenderHeadIcon)
        val userNameTv: AppCompatTextView = holder.getView(R.id.vUserNameTv)
        val userGenderTv: AppCompatTextView = holder.getView(R.id.vUserGenderTv)
        val userSolarBirthdayTv: AppCompatTextView = holder.getView(R.id.vUserSolarBirthdayTv)
        val userLunarBirthdayTv: AppCompatTextView = holder.getView(R.id.vUserLunarBirthdayTv)
        val userChangeTv: AppCompatTextView = holder.getView(R.id.vUserChangeTv)
        val userMingPanBtn: AppCompatButton = holder.getView(R.id.vUserMingPanBtn)
        val userMingPanFenXiBtn: AppCompatButton = holder.getView(R.id.vUserMingPanFenXiBtn)
        val userLiuNianYunShiBtn: AppCompatButton = holder.getView(R.id.vUserLiuNianYunShiBtn)

        holder.apply {
            userNameTv.text = item.name

            // The match is exact and case-sensitive. Any other value, including "Male" or null, is
            // shown as female.
            if (item.gender.equals("male")) {
                userGenderTv.text = "男"
                userGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_male_head_icon)
            } else {
                userGenderTv.text = "女"
                userGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_female_head_icon)
            }
            userSolarBirthdayTv.text = DateUtils.getGongLiStr(context, item.birthday, item.defaultHour())
            userLunarBirthdayTv.text = DateUtils.getLunarDateString(context, item.birthday, item.defaultHour())

            // 如果默认用户ID为空，则第一条数据的命主使用命主
            if (LocalSettings.getInstance().defaultPersonId.isNullOrEmpty()) {
                LocalSettings.getInstance().defaultPersonId = item.id
            }

            // 判断是否命主
            val isDefault = LocalSettings.getInstance().defaultPersonId.equals(item.id)
            // The default row shows the current label in grey; every other row shows the change
            // label in the accent colour.
            if (isDefault) {
                userChangeTv.text = activity?.getString(R.string.ziwei_current)
                context?.apply {
                    userChangeTv.setTextColor(resources.getColor(R.color.ysf_grey_999999))
                    userChangeTv.setBackgroundResource(R.drawable.ziwei_user_change_default_btn)
                }
            } else {
                userChangeTv.text = activity?.getString(R.string.ziwei_change)
                context?.apply {
                    userChangeTv.setTextColor(resources.getColor(R.color.ziwei_color_65453F))
                    userChangeTv.setBackgroundResource(R.drawable.ziwei_user_change_btn)
                }
            }

        }

        userMingPanBtn.setOnClickListener {
            goToMingPan(holder.context, item.id, item.name, item.gender, item.birthday, item.defaultHour())
        }
        // 命盘分析
        userMingPanFenXiBtn.setOnClickListener {
            val intent = Bundle()
            intent.putString("id", item.id)
            intent.putString("name", item.name)
            intent.putString("gender", item.gender)
            intent.putString("birthday", item.birthday)
            intent.putBoolean("defaultHour", item.defaultHour())
            RouterHelper.navigation("/ziweicore/mingpanmenu", intent)
        }
        userLiuNianYunShiBtn.setOnClickListener {
            // Each service named "ziwei_year" has its params serialized to JSON with Gson and then
            // parsed again, so its "year" field can be compared with CURRENT_YEAR. A missing or
            // non-numeric year gives "" or bad text, toInt throws, and the empty catch just skips
            // that service.
            val serviceList = item.services.list
            val contactBean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(activity, item.id, true)
            // 1.检查是否已经购买
            var buyFlag = false
            serviceList.forEach {
                val params = it.params
                if (it.name.equals("ziwei_year")) {
                    val json = GsonUtils.toJson(params)
                    try {
                        val jsonObject = JSONObject(json)
                        val year = jsonObject.optString("year")
                        if (year.toInt() == AppConfig.CURRENT_YEAR) {
                            buyFlag = true
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // 2.检查是否已经解锁
            val liuNianUnLockBean = contactBean?.ziWeiArchiveBean?.unlock
            // Either source, a paid service or an unlock entry equal to CURRENT_YEAR, sets
            // buyFlag. Both sources are checked in full, with no early exit.
            liuNianUnLockBean?.liunian?.forEach {
                if (it.toInt() == AppConfig.CURRENT_YEAR) {
                    buyFlag = true
                }
            }
            // This holds the same keys as goToMingPan, plus the current year as a string for the
            // target screen.
            val bundle = Bundle()
            bundle.putString("id", item.id)
            bundle.putString("name", item.name)
            bundle.putString("gender", item.gender)
            bundle.putString("birthday", item.birthday)
            bundle.putBoolean("defaultHour", item.defaultHour())
            bundle.putString("year", AppConfig.CURRENT_YEAR.toString())
            // Users who have bought or unlocked the year go straight to the yearly result route;
            // everyone else goes to the pay route, which is opened through the activity.
            if (buyFlag) {
                RouterHelper.navigation("/ziweicore/liunian_yuncheng", bundle)
            } else {
                RouterHelper.navigation(
                    activity!!,
                    "/ziweicore/liunian_pay",
                    102,
                    bundle
                )
            }
        }
        // Tapping the current default returns early. Otherwise the new default is persisted and
        // only this row is restyled; other rows change only when rebound. Then callback(true)
        // fires and the chart for this record opens.
        userChangeTv.setOnClickListener {
            val id = LocalSettings.getInstance().defaultPersonId

            if (id.equals(item.id))
                return@setOnClickListener
            LocalSettings.getInstance().setDefaultPersonId(item.id)
            userChangeTv.text = activity?.getString(R.string.ziwei_current)
            holder.context?.apply {
                userChangeTv.setTextColor(resources.getColor(R.color.ysf_grey_999999))
                userChangeTv.setBackgroundResource(R.drawable.ziwei_user_change_default_btn)
            }
            callback(true)
            goToMingPan(holder.context, item.id, item.name, item.gender, item.birthday, item.defaultHour())
        }
        // The long press opens the delete dialog with the same callback. Returning true consumes
        // the event, so no normal click follows.
        holder.convertView.setOnLongClickListener {
            UserDeleteDialog(holder.context as Activity, item, callback).showNow()
            true
        }

    }
}
