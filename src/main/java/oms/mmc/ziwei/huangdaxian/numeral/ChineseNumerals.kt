/*
 * Converts a non-negative Int to Chinese numeral text: it writes digits from the lowest place up,
 * each followed by its place unit, then reverses the result and trims trailing zeros.
 */
package oms.mmc.ziwei.huangdaxian.numeral

object ChineseNumerals {
    fun num2Character(number: Int): String {
        if (number < 0) {
            throw  IllegalArgumentException("number 不能小于0")
        }
        var remain = number
        var count = 0
        val sb = StringBuilder()
        var modulus = number / 10
        // Each pass writes a digit and then its unit, starting from the lowest place; the reverse
        // afterwards puts each unit after its digit.
        while (modulus > 0) {
            count++
            sb.append(chineseDigit(remain % 10))
            when (count) {
                1 -> sb.append("十")
                2 -> sb.append("百")
                3 -> sb.append("千")
            }
            remain = modulus
            modulus /= 10
        }
        if (modulus == 0) {
            sb.append(chineseDigit(remain % 10))
        }
        var result = sb.reverse().toString()
        //去掉末尾多余的"零"
        if (result.endsWith("零十零")) {
            result = result.substring(0, result.length - 3)
        } else if (result.endsWith("零") && result.length > 1) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    private fun chineseDigit(digit: Int): String {
        return when (digit) {
            0 -> "零"
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "七"
            8 -> "八"
            9 -> "九"
            else -> ""
        }
    }
}
