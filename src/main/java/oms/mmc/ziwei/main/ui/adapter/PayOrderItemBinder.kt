/*
 * Binds one paid-order row: the service title, order id, paid time, an optional line naming who
 * the order is for, and a click action chosen by the first product's id. Titles and descriptions
 * come either from each product's pivot params, a JSON string read for year, qian_id, name_a and
 * name_b keys, or from the order's record attributes. Birthday text needs the activity as a
 * Context, so without one the description ends after name and gender. The click handler reuses
 * buildServiceTitle's output and parses the slip number back out of it.
 */
package oms.mmc.ziwei.main.ui.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.PayPointModel
import com.talvavan.pay.model.PivotModel
import com.talvavan.pay.model.ResultModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.numerology.CalendarUtils
import oms.mmc.ziwei.base.bean.ZwPayOrderModel
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.service.ServiceManager
import org.json.JSONException
import org.json.JSONObject

class PayOrderItemBinder(  private val activity: FragmentActivity?,
                           private val requestType: String
) :RItemViewBinder<ZwPayOrderModel>(){
    private fun getLunarBirthdayText(
        context: Context,
        birthday: String?,
        defaultHour: String?
    ): String {
        val text = context.getString(R.string.ziwei_plug_date_lunar)
        val birthdayDateTime = parseBirthdayCalendar(birthday)
        // The third argument is true unless defaultHour is exactly "yes"; a null or any other
        // value counts as not exact.
        val nongliStr =
            CalendarUtils.getNongliStr(context, birthdayDateTime, !(defaultHour?.let { isExactHour(it) } ?: false))
        // Every occurrence of the fixed marker text is removed from the formatted date before the
        // label prefix is joined on.
        return text + nongliStr.replace("未知时辰", "")
    }

    private fun isExactHour(value: String): Boolean {
        return null != value && value == "yes"
    }

    private fun getGregorianBirthdayText(
        context: Context,
        birthday: String,
        defaultHour: String?
    ): String {
        return context.getString(R.string.ziwei_plug_date_calendar) + CalendarUtils.getGongliStr(
            context,
            parseBirthdayCalendar(birthday),
            !(defaultHour?.let { isExactHour(it) } ?: false)
        ).replace("未知时辰", "")
    }

    /**
     * Expects a 14-digit yyyyMMddHHmmss string. A null input is parsed as "", and on a
     * ParseException the calendar still holding the current time is returned instead of failing.
     */
    private fun parseBirthdayCalendar(strScoreBirthday: String?): Calendar {
        val dateInstance = SimpleDateFormat("yyyyMMddHHmmss")
        var tempCalendar: Calendar = Calendar.getInstance()
        try {
            val tempDate = dateInstance.parse(strScoreBirthday ?: "")
            tempCalendar = Calendar.getInstance()
            tempCalendar.timeInMillis = tempDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return tempCalendar
    }
    /**
     * Returns the sub-line shown under the title, or null when it can't be built; onBindViewHolder
     * then hides that view.
     */
    private fun buildOrderDescription(orderModel: ZwPayOrderModel): String? {
        val payModel = orderModel.payModule
        val moduleName = payModel.name
        // For the "hepan" module only the first product's pivot params are read. An empty list, a
        // missing pivot, empty params or malformed JSON all fall through to null. Missing name
        // keys become empty strings through optString, so the tip still formats.
        if (TextUtils.equals("hepan",moduleName)){
            val products: ResultModel<PayPointModel>? = orderModel.products
            val productList = products?.list
            if (productList != null && !productList.isEmpty()) {
                val pivot: PivotModel? = productList[0].pivot
                if (pivot != null) {
                    val param = pivot.params
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            val jsonObject = JSONObject(param)
                            val nameA = jsonObject.optString("name_a")
                            val nameB = jsonObject.optString("name_b")
                            return ResourceUtils.getString(R.string.ziwei_order_hepan_tip,nameA,nameB)
                            }
                        catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            val record = orderModel.getRecordAttributes()
            val res = StringBuilder()
            // A record without a name yields null, so gender and birthday are never shown on their
            // own.
            record.name?.let {
                res.append(record.name)
                // Any gender other than exactly "male", null included, is written as female.
                res.append(
                    if (record.gender != null && record.gender == "male")
                        " 男"
                    else
                        " 女"
                )
                res.append(" ")
                var birthdayDesc: String? = null
                // Only calendarType "solar" uses the Gregorian text, and null or any other value
                // is treated as lunar. With a null activity, birthdayDesc stays null and the
                // result is just the name, the gender and a trailing space.
                if ("solar" == record.calendarType) {
                    activity?.let {
                        birthdayDesc =
                            getGregorianBirthdayText(it, record.birthday ?: "", record.defaultHour)
                    }
                } else {
                    activity?.let {
                        birthdayDesc = getLunarBirthdayText(it, record.birthday, record.defaultHour)
                    }
                }
                birthdayDesc?.let {
                    res.append(it)
                }
                return res.toString()
            }
            return null
        }
        return null
    }

    override fun getLayoutId(): Int
        = R.layout.item_order_list

    override fun onBindViewHolder(viewHolder: RViewHolder, item: ZwPayOrderModel) {
        ZiWeiContactManager.getInstance().getZiWeiContactBeanById(activity, item.recordId, true)
        val subjectTitle = item.subject
        val title = buildServiceTitle(item,subjectTitle)
        val contentText = viewHolder.getView<TextView>(R.id.vServiceNameTv)
        contentText.text = title
        val userMessageTv = viewHolder.getView<TextView>(R.id.vUserMessageTv)
        val orderId = viewHolder.getView<TextView>(R.id.vOrderIdTv)
        orderId.text = item.orderId
        val orderBuyTime = viewHolder.getView<TextView>(R.id.vOrderBuyTimeTv)
        orderBuyTime.text = item.paidAt
        val userMessage = buildOrderDescription(item)
        // Null and empty both hide the view with GONE, so it takes no space in the row.
        if (!userMessage.isNullOrEmpty()){
            userMessageTv.visibility = View.VISIBLE
            userMessageTv.text = userMessage
        }else{
            userMessageTv.visibility = View.GONE

        }

        viewHolder.convertView.setOnClickListener {
            // Orders with no products do nothing on click. Otherwise only the first product's id
            // picks the action, and because the three ids differ, at most one branch runs.
            if (item.products.list.size == 0) return@setOnClickListener
            val productId = item.products.list[0].id
            // This branch also needs a non-empty recordId, a non-null activity and a registered
            // hepan service; otherwise the click is ignored.
            if ("102860002" ==productId && !TextUtils.isEmpty(item.recordId)){
                activity?.let {
                    val hepanService = ServiceManager.mInstance.hepanService
                    if (null != hepanService) hepanService.goHePanResult(
                        activity,item.recordId
                    )
                }
            }
            if ("102860003" ==productId){
                ActionDispatcher.getInstance()
                    .openModule(activity, "ziwei_classroom", "")
                }
            if ("102860001" == productId){
                // Recovers the slip number from the title built by buildServiceTitle by taking the
                // text after the first "第" and dropping its last character. For example, a title
                // ending in "第12" followed by a one-character suffix gives 12.
                val str: List<String> = title.split("第")
                if (activity!= null){
                    val substring = str[1].substring(0, str[1].length - 1)
                    val args = Bundle()
                    args.putInt("qianIndex", substring.toInt())
                    args.putBoolean("isPaid", true)
                    RouterHelper.navigation("/huangdaxian/result", args)

                }
            }
        }
    }
    private fun buildServiceTitle(orderModel: ZwPayOrderModel, subjectTitle: String): String {
        var title = subjectTitle
        var res = ""
        val product = orderModel.products.list
        if (product != null && product.size > 0) {
            for (model in product) {
                val pivot = model.pivot
                if (pivot != null) {
                    val param = pivot.params
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            val jsonObject = JSONObject(param)
                            val year = jsonObject.optString("year")
                            val qianId = jsonObject.optString("qian_id")
                            if (!TextUtils.isEmpty(year)) {
                                // Each product with a year adds one "、"-terminated piece. The
                                // piece is year plus product name when subjectTitle equals the
                                // fixed literal, and subjectTitle itself otherwise, so two such
                                // products under another subject give "subject、subject".
                                res = if (subjectTitle == "流年运程") {
                                    res + year + model.name + "、"
                                } else {
                                    res + subjectTitle + "、"
                                }
                            } else if (!TextUtils.isEmpty(qianId)) {
                                title = subjectTitle +
                                        " " + "第" + qianId + ResourceUtils.getString(R.string.ziwei_lingqian_qian)
                                return title
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Drops the trailing "、" left by the last piece.
        if (!TextUtils.isEmpty(res)) {
            title = res.substring(0, res.length - 1)
        }
        return title
    }
}
