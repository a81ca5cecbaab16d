/*
 * Binds one palace (ZiWeiMingPanDetailBean) into an item_mingpan_menu data-binding row. It splits
 * the first top part's star list into two groups by xingtype, shows at most three of each as
 * inflated text views, and writes a shortened palace name. A tap on the row reports the holder's
 * position through the callback that TwelveGongAdapter passes down.
 */
package oms.mmc.ziwei.ziweicore.chart

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import oms.mmc.fast.multitype.RBindingItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean
import oms.mmc.ziwei.ziweicore.databinding.ItemMingpanMenuBinding

class MingPanDetailAdapter(private val activity: Activity?, private val clickCallBack: (gongPos:Int) -> Unit): RBindingItemViewBinder<ZiWeiMingPanDetailBean, ItemMingpanMenuBinding>(
    ) {

    private fun onItemClick(holder: RViewHolder, view: View) {
        // The position is the row's index in the grid adapter, so it follows the order of
        // TwelveGongDataBean.list.
        val position = getPosition(holder)
        clickCallBack.invoke(position)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_mingpan_menu
    }

    override fun onBindViewHolder(binding: ItemMingpanMenuBinding?, item: ZiWeiMingPanDetailBean, holder: RViewHolder) {
        if (binding == null) return
        binding.item = item
        binding.root.setOnClickListener { view -> onItemClick(holder, view) }

        val vXingDi1Array = ArrayList<String>()
        val vXingDi2Array = ArrayList<String>()

        // 星宿信息解析
        val partTopsList = item.part_tops
        // Only the first part_tops entry is read, so the list must hold at least one PartTopsBean.
        val partTop = partTopsList[0] as ZiWeiMingPanDetailBean.PartTopsBean
        val starList = partTop.topText
        starList?.forEachIndexed { i, s ->
            val topXingDiText = s as ZiWeiMingPanDetailBean.PartTopsBean.TopTextBean
            // Type 0 stars go to the first row and type 1 to the second; stars of any other type
            // are dropped.
            if (topXingDiText.topXingDiText_xingtype == 0) {
                // Inserting a newline after the first character stacks the name vertically, so
                // "AB" becomes "A\nB"; the name must be at least one character long.
                val xingdiStarName: String = StringBuffer(topXingDiText.topXingDiText_starname).insert(1, "\n").toString()
                vXingDi1Array.add(xingdiStarName)
            }
            if (topXingDiText.topXingDiText_xingtype == 1) {
                val xingdiStarName: String = StringBuffer(topXingDiText.topXingDiText_starname).insert(1, "\n").toString()
                vXingDi2Array.add(xingdiStarName);
            }
        }

        val topTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        topTextParams.setMargins(0, 0, 8, 0)
        // Clearing both containers first keeps a recycled row from piling up star views across
        // binds.
        binding.vXingDiLayout1.removeAllViews()
        binding.vXingDiLayout2.removeAllViews()
        for ((i, text) in vXingDi1Array.withIndex()) {
            // Caps each row at three views; with five type 0 stars, only indexes 0 to 2 are shown.
            if (i == 3) break
            val vXingDiView = LayoutInflater.from(activity).inflate(
                R.layout.item_mingpan_menu_xingdi_text,
                null
            ).findViewById<TextView>(R.id.vXingDiTv)
            vXingDiView.text = text
            vXingDiView.layoutParams = topTextParams
            binding.vXingDiLayout1.addView(vXingDiView)
        }

        for ((i, text) in vXingDi2Array.withIndex()) {
            if (i == 3) break
            val vXingDiView = LayoutInflater.from(activity).inflate(
                R.layout.item_mingpan_menu_xingdi_text2,
                null
            ).findViewById<TextView>(R.id.vXingDiTv)
            vXingDiView.text = text
            vXingDiView.layoutParams = topTextParams
            binding.vXingDiLayout2.addView(vXingDiView)
        }

        // 非命宫时去掉宫位名的最后一个字
        val gongNameStr = activity?.getString(R.string.ziwei_ming_gong)
        // When activity is null, gongNameStr is null and every name is trimmed; a three-character
        // name keeps only its first two characters.
        val gongWei: String = if (!item.gong_wei.equals(gongNameStr)) {
            item.gong_wei.substring(0, item.gong_wei.length - 1)
        } else {
            item.gong_wei
        }
        binding.vItemGongName.text = gongWei

    }
}
