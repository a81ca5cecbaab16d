/*
 * Provides small extension and helper functions: bounds-checked list access, string joining,
 * RecordModel helpers, formatting of audio durations, and mapping weekday numbers to characters.
 */
package oms.mmc.ziwei.base.common

import com.google.gson.Gson
import com.talvavan.pay.model.RecordModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Returns null instead of throwing. For a list of size 3, positions -1 and 3 both give null.
 */
fun <E> List<E>.safeGet(position: Int): E? {
    return if (position >= 0 && position < this.size) {
        this[position]
    } else {
        null
    }
}


/**
 * Adds the separator after every item, including the last, so ["a","b"] gives "a b " and an empty
 * list gives "".
 */
fun List<String>.stringWithAppend(str: String = " "): String {
    val buffer = StringBuffer()
    for (item in this) {
        buffer.append(item + str)
    }
    return buffer.toString()
}

/**
 * Java-friendly form that also accepts a null list, which returns "".
 */
@JvmName("stringWithAppendOrEmpty") fun stringWithAppend(list: List<String>?, str: String = " "): String = list?.stringWithAppend(str) ?: ""

fun RecordModel.getContactDigest() = id

fun RecordModel.toJson(): String{
    return Gson().toJson(this)
}

/**
 * A record counts as the example when its userId equals the fixed marker string.
 */
fun RecordModel.isExample(): Boolean {
    return "ZIWEI_EXAMPLE_CONATCT_ID" == userId
}

/**
 * Formats a duration as minutes' seconds''. Subtracting the default zone's raw offset makes the
 * formatter print elapsed time, not the local clock time. Below one hour, the "mm:ss" pattern is
 * used: 125000 ms gives "02:05", which becomes "02' 05''". From one hour up, "HH:mm:ss" is used
 * and the hours are folded into minutes: 3725000 ms gives "01:02:05", which becomes "62' 05''".
 */
fun audioMillSecondsDurationFormat(millSeconds: Long): String {
    val pattern = if (millSeconds >= 1 * 60 * 60 * 1000) "HH:mm:ss" else "mm:ss"
    val formatter = SimpleDateFormat(pattern, Locale.CHINA)
    val formatString =
        formatter.format(
            Date(
                (millSeconds - TimeZone.getDefault()
                    .rawOffset)
            )
        )
    val split = formatString.split(":")
    val length = split.size
    if (length > 1) {
        val minutes = if (length > 2) (split[0].toInt() * 60 + split[1].toInt()).toString() else split[length - 2]
        return minutes.plus("'").plus(" ").plus(
            split[length - 1]
        ).plus("''")
    }

    return ""
}

/**
 * Maps 1 to 6 and 0 to single Chinese characters. Any other value gives "".
 */
fun toWeekChineseNumber(value:Int):String{
    return when(value){
        1->"一"
        2->"二"
        3->"三"
        4->"四"
        5->"五"
        6->"六"
        0->"日"
        else -> ""
    }
}
