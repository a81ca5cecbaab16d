/*
 * Renders the monthly chart header: a MingPan chart, a date line and a column of palace rows
 * beside it. The init block inflates layout_liuyue_top_view into this view and keeps references to
 * those three child views. setPanData and setRightData then fill them separately and can be called
 * in either order.
 */
package oms.mmc.ziwei.yunshi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.yunshi.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuYueYunChengBean
import oms.mmc.ziwei.ziweicore.chart.ZiWeiMingPanView
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType
import oms.mmc.ziwei.ziweicore.view.MingPanView

class LiuYueDetailPanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val panView: MingPanView
    private val inflater: LayoutInflater
    private val rightContainer: LinearLayout
    private val dateView: TextView

    init {
        inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_liuyue_top_view, this)
        rightContainer = view.findViewById(R.id.liuyue_right_container)
        panView = view.findViewById(R.id.liueyue_pan_view)
        dateView = view.findViewById(R.id.tv_date)
    }

    fun setPanData(ziWeiDataBean: ZiWeiDataBean, gongViewBean: ZiWeiLiuYueYunChengBean.GoogViewBean) {
        // A new ZiWeiMingPanView adapter is built and attached on every call, then given its
        // centre background, the chart data and this month's palace data.
        val adapter = ZiWeiMingPanView(context, null, panView, 0, ZiWeiRequestType.liuYueYunCheng)
        panView.setMingAdapter(adapter)
        adapter.drawCenterBgWithTint = false
        adapter.centerDrawable = ResourceUtils.getDrawable(R.drawable.bg_fortune_mingpan)
        adapter.newMingPanData = ziWeiDataBean
        adapter.setLiuYueMingGongData(gongViewBean)
    }

    fun setRightData(content: Map<String, String?>, date: String) {
        dateView.text = date
        // Rows follow the map's iteration order and are added alongside any rows from earlier
        // calls.
        content.entries.forEachIndexed { index, (title, content) ->
            val view = inflater.inflate(R.layout.layout_liuyue_gongwei, null).apply {
                // A full-width colon is stripped from the title, so "A：" becomes "A".
                findViewById<TextView>(R.id.gongview_title).text = title?.replace("：", "")
                findViewById<TextView>(R.id.gongview_content).text = content
            }
            // Position 0 of the container is kept for its existing first child
            rightContainer.addView(view, index + 1)
        }
    }

}
