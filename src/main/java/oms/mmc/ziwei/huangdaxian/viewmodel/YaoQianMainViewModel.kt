/*
 * Builds the text for the stick-drawing screen. The introduction is three parts joined together,
 * with the first and last parts colored. Drawing a stick picks a random number, turns it into a
 * name and lays that name out one character per line. The number and name are also kept in this
 * view model's fields for later reads.
 */
package oms.mmc.ziwei.huangdaxian.viewmodel

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import kotlin.random.Random
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.huangdaxian.R
import oms.mmc.ziwei.huangdaxian.numeral.ChineseNumerals

/**
 * 摇黄大仙签主页ViewModel
 */
class YaoQianMainViewModel : BaseViewModel() {

    /**
     * Stick number from the last draw: 0 until startYaoQianAndGetQianIndexStr runs, then 1 to 100,
     * because nextInt excludes its upper bound 101.
     */
    var qianIndex = 0
    var qianIndexName : String? = null

    /**
     * The third part's span starts where its text first occurs in the joined string. Both spans
     * use the same color, so the middle part keeps the default color.
     */
    fun getIntroduceContent(): SpannableString {
        val text1 = ResourceUtils.getString(R.string.yaoqian_introduce_1)
        val text2 = ResourceUtils.getString(R.string.yaoqian_introduce_2)
        val text3 = ResourceUtils.getString(R.string.yaoqian_introduce_3)

        val fullText = text1 + text2 + text3

        // 创建一个 SpannableString 来设置样式
        val ssb = SpannableString(fullText)

        // 获取要设置颜色的文本的开始和结束位置
        val startIndex1 = 0
        val endIndex1 = text1.length
        val startIndex3 = fullText.indexOf(text3)
        val endIndex3 = startIndex3 + text3.length

        // 设置第一个和第三个文本的颜色
        val color = Color.parseColor("#FF0005")
        ssb.setSpan(ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(color), startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * 开始摇签,获取签标
     */
    fun startYaoQianAndGetQianIndexStr() : String{
        //生成随机签位
        qianIndex = Random(System.currentTimeMillis()).nextInt(1,101)
        val qian = ResourceUtils.getString(R.string.ziwei_lingqian_qian)
        qianIndexName = "第" + ChineseNumerals.num2Character(qianIndex) + qian
        val builder = StringBuffer()
        // Adds a line break after each character and one more at the end, so a three-character
        // name abc becomes a, b and c on separate lines followed by a blank line.
        for (i in 0 until qianIndexName.orEmpty().length) {
            builder.append(qianIndexName!![i])
            builder.append("\n")
        }
        return builder.append("\n").toString()
    }

}
