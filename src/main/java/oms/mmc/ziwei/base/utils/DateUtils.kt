/*
 * Turns timestamps and birthday values into display strings and compares calendar days, using the
 * default time zone throughout. The Gregorian birthday strings take epoch millis from
 * PayHelper.getDate, read the Calendar fields and fill localized format resources. The lunar
 * string runs the same Calendar through LunarConverter and picks an hour name from a string array
 * by index. getDateForBirthday builds on getFullDateStrOfDay, and every isSameDay overload ends in
 * the field-by-field Calendar comparison.
 */
package oms.mmc.ziwei.base.utils

import android.content.Context
import com.talvavan.pay.PayHelper
import oms.mmc.numerology.Lunar
import oms.mmc.numerology.LunarConverter
import oms.mmc.ziwei.base.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {

    /**
     * 将阴历时辰转换成农历
     *
     * @param lunarTimeIndex 阴历中时划分范围小时的index，范围是0~12
     *
     * @return 返回时辰字符，如子正
     */
    private fun getLunarTimeText(context: Context, lunarTimeIndex: Int, needQ: Boolean, needT: Boolean): String {
        // With needT set the result is always empty and the array is never read. Otherwise needQ
        // remaps the edges: index 12 becomes 0 unless needQ is set, and with needQ, 0 becomes 13.
        // For example, index 12 with needQ false returns element 0. An index outside the array
        // throws.
        if (needT) {
            return ""
        }
        val lunarTimeString = context.resources.getStringArray(R.array.oms_mmc_time)
        val timeIndex = if (!needQ && lunarTimeIndex == 12) {
            0
        } else if (needQ && lunarTimeIndex == 0) {
            13
        } else {
            lunarTimeIndex
        }
        return lunarTimeString[timeIndex]
    }

    /**
     * A null birthday returns an empty string; otherwise context must be non-null or the !!
     * throws. The month is shifted from Calendar's 0-based value. The 24-hour field plus the hour
     * suffix follows the date, or the unknown-hour text when isHourUnknown is set.
     */
    @JvmStatic
    fun getGongLiStr(context: Context?, birthday: String?, isHourUnknown: Boolean): String {
        var gongliStr = ""
        if (birthday != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = PayHelper.getDate(birthday)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val s_year = context!!.getString(R.string.oms_mmc_year)
            val s_month = context.getString(R.string.oms_mmc_month)
            val s_day = context.getString(R.string.oms_mmc_day)
            val s_hour = context.getString(R.string.oms_mmc_hour)
            val s_hour_unknown = context.getString(R.string.ziwei_unknown_birthdayhour)
            val format = context.getString(R.string.ziwei_yangli_format)
            val formatDate = String.format(Locale.getDefault(), format, year, month, day)
            gongliStr = if (!isHourUnknown) {
                "$formatDate${hour}${s_hour}"
            } else {
                "$formatDate$s_hour_unknown"
            }
        }
        return gongliStr
    }


    /**
     * Same field extraction, but it uses the second format resource and a space before the hour.
     * The hour is unpadded with fixed minutes, so 9:45 prints as "9:00".
     */
    fun getGongLiStr2(context: Context?, birthday: String?, isHourUnknown: Boolean): String {
        var gongliStr = ""
        if (birthday != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = PayHelper.getDate(birthday)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val s_year = context!!.getString(R.string.oms_mmc_year)
            val s_month = context.getString(R.string.oms_mmc_month)
            val s_day = context.getString(R.string.oms_mmc_day)
            val s_hour = context.getString(R.string.oms_mmc_hour)
            val s_hour_unknown = context.getString(R.string.ziwei_unknown_birthdayhour)
            val format = context.getString(R.string.ziwei_yangli_format2)
            val formatDate = String.format(Locale.getDefault(), format, year, month, day)
            gongliStr = if (isHourUnknown) {
                "$formatDate $s_hour_unknown"
            } else {
                "$formatDate $hour:00"
            }
        }
        return gongliStr
    }

    /**
     * The lunar hour index is passed with needQ false, so index 12 shows element 0. An unknown
     * hour passes needT, leaving the second format argument empty.
     */
    fun getLunarDateString(context: Context, birthday: String?, isHourUnknown: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = PayHelper.getDate(birthday)
        val lunar = LunarConverter.solarToLundar(calendar)
        getLunarTimeText(context, lunar.lunarTime, false, false)
        val hourStr = if (isHourUnknown) {
            getLunarTimeText(context, lunar.lunarTime, false, true)
        } else {
            getLunarTimeText(context, lunar.lunarTime, false, false)
        }
        return context.getString(R.string.ziwei_lunar_format, Lunar.getLunarDateString(context, lunar), hourStr)
    }

    /**
     * 获取生日
     */
    fun getDateForBirthday(timeMills: Long): String? {
        // A zero timestamp (no birthday) returns null; a birthday before 1970 is negative.
        if (timeMills == 0L) {
            // getFullDateStrOfDay yields 14 digits for local midnight, so the first ten characters
            // are yyyyMMdd plus the zeroed hour. For example, 19900515000000 becomes 1990051500.
            return null
        }
        val mDate = getFullDateStrOfDay(timeMills)
        if (mDate != null && mDate.isNotEmpty()) {
            if (mDate.length > 10) {
                return mDate.substring(0, 10)
            }
        }
        return null
    }

    fun getNeedTime(time: Long): String? {
        return PayHelper.getNeedTime("yyyy-MM-dd-HH-mm", time)
    }

    /**
     * 得到年月日样式字符串（yyyyMMdd）
     */
    fun getDateStr(date: Calendar): String {
        // Calendar.MONTH is 0-based, so 1 is added before padding.
        return getDateStr(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 得到年月日样式字符串（yyyyMMdd）
     */
    fun getDateStr(year: Int, month: Int, day: Int): String {
        // Month and day below 10 get a leading zero, so (1990, 3, 7) gives 19900307. The year is
        // not padded, so years below 1000 give fewer than eight characters.
        return year.toString() + (if (month <= 9) "0$month" else month.toString()) + if (day <= 9) "0$day" else day.toString()
    }

    /**
     * Zeroing the time fields before formatting means HHmmss is always 000000. Two timestamps on
     * the same local day therefore give equal strings.
     */
    fun getFullDateStrOfDay(timeMills: Long): String? {
        val c = Calendar.getInstance()
        c.timeInMillis = timeMills
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(c.timeInMillis)
    }

    /**
     * 判断当前时间和上次时间是否是同一天
     */
    fun isSameDay(now: Calendar, last: Calendar): Boolean {
        // Each Calendar is read in its own time zone, so one instant held in two zones can compare
        // as different days.
        return now.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                now.get(Calendar.MONTH) == last.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 判断给定日期和系统日期是否是同一天
     */
    fun isSameDay(calendar: Calendar): Boolean {
        return isSameDay(calendar, Calendar.getInstance())
    }

    /**
     * 用时间戳判断用户的操作日期和系统今日日期是否是同一天
     */
    fun isSameDay(lastTimeMillis: Long): Boolean {
        val last = Calendar.getInstance()
        last.timeInMillis = lastTimeMillis
        return isSameDay(last)
    }
    fun isSameDay(nowMillis:Long,lastMillis:Long): Boolean {
        val last = Calendar.getInstance()
        last.clear()
        last.timeInMillis = nowMillis
        val last2 = Calendar.getInstance()
        last2.clear()
        last2.timeInMillis = lastMillis
        return isSameDay(last,last2)
    }

    /**
     * A null input, or text not starting with the yyyy-MM-dd HH:mm:ss pattern, returns 0, which is
     * also the epoch value. Text after a valid prefix is ignored by parse.
     */
    fun parseDate(dateString: String?): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date = dateFormat.parse(dateString ?: return 0)
            if (date != null) {
                return date.time
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }
}
