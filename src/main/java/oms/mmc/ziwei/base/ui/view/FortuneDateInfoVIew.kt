/*
 * Shows a date header for a fortune page in one of two layouts chosen by the dateType attribute.
 * Types 1 and 2 show a day number, a year-month line, the weekday and the lunar date for today or
 * tomorrow. Type 3 shows only a date-range line and a lunar-month line. The init block reads the
 * attribute, sets the visibility and fills the daily fields itself, while monthly text must be
 * supplied afterwards through setDateMonthly. resetDateByDateType lets a caller switch the type
 * later and refills the daily fields from the current clock.
 */
package oms.mmc.ziwei.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.numerology.Lunar
import oms.mmc.numerology.CalendarConverter
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.common.toWeekChineseNumber
import oms.mmc.ziwei.base.databinding.LayoutFortuneDateInfoViewBinding
import oms.mmc.ziwei.base.utils.DateUtils

/**
 * 运势日期信息：dateType 1 今日、2 明日、3 按月显示
 */
class FortuneDateInfoVIew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent, so its children sit directly under this
     * ConstraintLayout.
     */
    private val binding = LayoutFortuneDateInfoViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.FortuneDateInfoVIew, defStyleAttr, 0)
        // Falls back to 1 (today) when the attribute is absent.
        val dateType = typeArray.getInt(R.styleable.FortuneDateInfoVIew_dateType, 1)
        typeArray.recycle()
        setWidgetVIsibility(dateType)
        when (dateType) {
            1, 2 -> {
                setDateDaily(dateType)
            }
        }
    }

    private fun createCalendar(dateType: Int): Calendar {
        val c = Calendar.getInstance()
        if (dateType == 2) {
            // Calendar is lenient by default, so day 31 of a 31-day month plus one rolls over to
            // day 1 of the next month.
            c.set(Calendar.DAY_OF_MONTH, c[Calendar.DAY_OF_MONTH] + 1)
        }
        return c
    }

    private fun setDateDaily(dateType: Int) {
        val calendar = createCalendar(dateType)
        val lunar = Lunar.getLunarDateString(context, CalendarConverter.solarToLundar(calendar))
        val monthGongLi = ResourceUtils.getString(R.string.oms_mmc_month)
        val yearGongLi = ResourceUtils.getString(R.string.oms_mmc_year)
        val date = DateUtils.getDateStr(calendar)
        date?.let {
            // Takes the last two characters as the day, and below takes characters 0–3 as the year
            // and 4–5 as the month, so the string needs at least six characters in that order; a
            // null string leaves both fields unchanged.
            binding.tvDay.text = date.substring(date.length - 2)
            binding.tvMonth.text = "${date.substring(0, 4)}$yearGongLi${date.substring(4, 6)}$monthGongLi"
        }
        binding.tvLunar.text = lunar
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the value passed ranges from 0
        // for Sunday to 6 for Saturday.
        binding.tvWeek.text = "星期" + toWeekChineseNumber(calendar[Calendar.DAY_OF_WEEK] - 1)
    }

    private fun setWidgetVIsibility(dateType: Int) {
        when (dateType) {
            1, 2 -> {
                binding.tvDateArea.visibility = View.GONE
                binding.tvLunarMonth.visibility = View.GONE

                binding.tvDay.visibility = View.VISIBLE
                binding.tvMonth.visibility = View.VISIBLE
                binding.tvWeek.visibility = View.VISIBLE
                binding.tvLunar.visibility = View.VISIBLE
            }
            3 -> {
                binding.tvDateArea.visibility = View.VISIBLE
                binding.tvLunarMonth.visibility = View.VISIBLE

                binding.tvDay.visibility = View.GONE
                binding.tvMonth.visibility = View.GONE
                binding.tvWeek.visibility = View.GONE
                binding.tvLunar.visibility = View.GONE
            }

        }
    }

    /**
     * Type 3 also reaches setDateDaily, which writes today's values into the hidden daily fields,
     * because createCalendar treats every value other than 2 as today.
     */
    fun resetDateByDateType(dateType: Int) {
        setWidgetVIsibility(dateType)
        setDateDaily(dateType)
    }

    fun setDateMonthly(lunarDateStr: String?, dateAreaStr: String?) {
        dateAreaStr?.let {
            binding.tvDateArea.text = dateAreaStr
        }
        lunarDateStr?.let {
            binding.tvLunarMonth.text = lunarDateStr
        }
    }
}
