/*
 * Binds one ZiWeiMingPanMenuContactBean into the chart menu header: the name, a gender head icon
 * and a label with a trailing drawable, and solar and lunar birthday strings built by DateUtils.
 * The analysis link reports through the callback, whose parameter is typed Any, so the host must
 * check what it receives.
 */
package oms.mmc.ziwei.ziweicore.chart

import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanMenuContactBean

class MenuHeaderAdapter(private val clickCallBack: (itemType:Any) -> Unit):RItemViewBinder<ZiWeiMingPanMenuContactBean>() {

    private fun onGoToFenXiClick(view: View) {
        // Sends the Boolean true rather than an index; the callback's Any parameter is what lets
        // this adapter pass a non-Int value.
        clickCallBack.invoke(true)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.ziwei_mingpan_menu_header
    }

    override fun onBindViewHolder(holder: RViewHolder, item: ZiWeiMingPanMenuContactBean) {
        // 紫微排盘
        holder.getView<AppCompatTextView>(R.id.vGoToFenXiTv).setOnClickListener { view -> onGoToFenXiClick(view) }
        holder.getView<AppCompatTextView>(R.id.vUserNameTv).text = item.name

        val maleDrawable = holder.context.resources.getDrawable(R.drawable.ziwei_male, null)
        val femaleDrawable = holder.context.resources.getDrawable(R.drawable.ziwei_female_drawable_selected,null)

        val vUserGenderHeadIcon = holder.getView<AppCompatImageView>(R.id.vUserGenderHeadIcon)
        val vUserGenderTv = holder.getView<AppCompatTextView>(R.id.vUserGenderTv)
        // Only the exact string "male" selects the male assets; any other value, including an
        // empty or differently cased one, falls through to the female branch.
        if (item.gender == "male") {
            vUserGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_male_head_icon)
            vUserGenderTv.text = "男"
            vUserGenderTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleDrawable, null)
        } else {
            vUserGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_female_head_icon)
            vUserGenderTv.text = "女"
            vUserGenderTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, femaleDrawable, null
            )
        }
        // setCompoundDrawablePadding takes pixels, so this gap is 5 px whatever the screen
        // density.
        vUserGenderTv.compoundDrawablePadding = 5

        // 生日末尾补 "0000" 后转换成公历和农历文本
        val time = item.birthday + "0000"
        // Both conversions get the same padded string and defaultHour flag, so the solar and lunar
        // labels describe the same moment.
        val solarDate = DateUtils.getGongLiStr2(holder.context, time, item.defaultHour)
        val date = DateUtils.getLunarDateString(holder.context, time, item.defaultHour)
        holder.getView<AppCompatTextView>(R.id.vUserSolarBirthdayTv).text = solarDate
        holder.getView<AppCompatTextView>(R.id.vUserLunarBirthdayTv).text = date

    }
}
