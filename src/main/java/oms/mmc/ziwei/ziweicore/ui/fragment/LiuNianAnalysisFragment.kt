/*
 * Builds one yearly analysis card from the first entry of a list of beans and a chart bean, then
 * adds that card to the fragment's root layout. Both inputs come back from the arguments Bundle
 * through the getters, so the secondary constructor, or the same argument keys, must be set before
 * initData runs. initData wires a MingPanView to a TwelveGongDetailView adapter that is fed the
 * chart bean and the entry's left data. It then fills the header star names from the first right
 * item and adds a row for each later right item. Last it fills an optional daYun block and rows
 * from bottom and fuxing.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuNianXiangPiBean
import oms.mmc.ziwei.ziweicore.chart.TwelveGongDetailView
import oms.mmc.ziwei.ziweicore.databinding.FragmentLiunianAnalysisBinding
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType
import oms.mmc.ziwei.ziweicore.view.MingPanView

class LiuNianAnalysisFragment() : BaseFastFragment<FragmentLiunianAnalysisBinding>() {

    /**
     * The list is copied into an ArrayList because ArrayList is Serializable, which
     * putSerializable needs; both values go under the keys the getters read back.
     */
    constructor(ziweiDateBean: ZiWeiDataBean, yunchengtabData: List<ZiWeiLiuNianXiangPiBean>) : this() {
        arguments = Bundle().apply {
            putSerializable("ziweiDateBean", ziweiDateBean)
            putSerializable("yunchengtabData", ArrayList(yunchengtabData))
        }
    }

    // Read from the arguments, so a fragment the system restores after a recreate still has them.
    private val ziweiDateBean get() = requireArguments().getSerializable("ziweiDateBean") as ZiWeiDataBean
    /**
     * The cast does not check element types at runtime, so a list of another element type would
     * only fail where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val yunchengtabData get() = requireArguments().getSerializable("yunchengtabData") as List<ZiWeiLiuNianXiangPiBean>
    override fun setupViewBinding(): FragmentLiunianAnalysisBinding = FragmentLiunianAnalysisBinding.inflate(layoutInflater)

    /**
     * Only yunchengtabData[0] is read, so an empty list throws IndexOutOfBoundsException; right
     * must also hold at least one item, because right[0] feeds the header.
     */
    override fun initData() {
        val inflater = LayoutInflater.from(lifecycleActivity)
        val cartView = inflater.inflate(R.layout.item_liunian_analysis_card, null)
            yunchengtabData[0].also {
            cartView.findViewById<TextView>(R.id.vLiuNianTopViewTitle).text =
                "${AppConfig.CURRENT_YEAR}年"
            val yqList = it.left
            val  mMingPanView = cartView.findViewById<MingPanView>(R.id.minggong_view)
            // The detail adapter draws into the MingPanView passed here and uses the
            // liuNianXiangPi request type; its data must be set before the adapter is attached
            // below.
            val mTwelveGongDetailView = TwelveGongDetailView(lifecycleActivity, null, mMingPanView, 0,
                ZiWeiRequestType.liuNianXiangPi
            )
            mTwelveGongDetailView.setNewMingPanData(ziweiDateBean)//设置基础的数据
            mTwelveGongDetailView.setLiuNianYunChengData(yqList)//设置运程的数据
            mMingPanView.setMingAdapter(mTwelveGongDetailView)//数据生成当前的视图
            // The position is set to 0 only after the adapter is attached to the view.
            mTwelveGongDetailView.position = 0

            cartView.findViewById<TextView>(R.id.vGongWeiNameTv).text =//运程标识
                it.right[0].title

            // Text with neither "同宫" nor "同宮" gives one name, unchanged; otherwise the part before
            // the first "同" is split on "、", so "A、B同宫" gives ["A", "B"].
            val nameList = if(!it.right[0].text.contains("同宫")&&!it.right[0].text.contains("同宮")){
                mutableListOf(it.right[0].text)
            }else{
                it.right[0].text.split("同")[0].split("、")
            }
            val starNameLayout = cartView.findViewById<LinearLayout>(R.id.vMingGongNameLayout)
            var itemStarView :View
            nameList.forEach{
                itemStarView = inflater.inflate(R.layout.item_liunian_gongstar_name,null)
                val tvName = itemStarView.findViewById<TextView>(R.id.vGongStarTv)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // setMargins takes pixels, so each name sits 12 px to the right of the one before
                // it, whatever the screen density.
                params.setMargins(12,0,0,0)
                tvName.layoutParams = params
                tvName.text = it
                starNameLayout.addView(itemStarView)
            }
            //除第一项外的 right 数据逐条填充到布局中
            val contentStarLayout = cartView.findViewById<LinearLayout>(R.id.vLiuNianGongStarLayout)
            // Index 0 is skipped because that item already filled the header title and star names
            // above.
            it.right.forEachIndexed { index, right ->
                if(index>0){
                    val mContentStarItemView = inflater.inflate(R.layout.item_liunian_gong_star,null)
                    mContentStarItemView.findViewById<TextView>(R.id.vLiuNianBoShiShiErShenTv).text = right.title
                    mContentStarItemView.findViewById<TextView>(R.id.vBoShiShenTv).text = right.text
                    contentStarLayout.addView(mContentStarItemView)
                }
            }

            //大运
            val vDaYunTv = cartView.findViewById<TextView>(R.id.vDaYunTv)
            val vDaYunTitleTv = cartView.findViewById<TextView>(R.id.vDaYunTitleTv)
            val vZongHeTitleTv = cartView.findViewById<TextView>(R.id.vZongHeTitleTv)
            val vDaYunFangWeiTv = cartView.findViewById<TextView>(R.id.vDaYunFangWeiTv)
            val vZongHePingJiaTv = cartView.findViewById<TextView>(R.id.vZongHePingJiaTv)
            val vZongHePingJiaContentTv = cartView.findViewById<TextView>(R.id.vZongHePingJiaContentTv)
            // When daYun is null, all six daYun and evaluation views are hidden, so no labels are
            // left without values.
            if(it.daYun!=null){
                vDaYunTv.text = "${it.daYun.tgdz}运"
                vDaYunFangWeiTv.text = "${it.daYun.startYear} 至 ${it.daYun.endYear}"
                vZongHePingJiaTv.text = it.daYun.pingJia
                val buffer = StringBuilder()
                //循环大运列表
                it.daYun.daYunGe.forEachIndexed { index, s ->
                    val lastIndex = it.daYun.daYunGe.size-1
                    buffer.append(s)
                    if(index!=lastIndex){
                        buffer.append("\n")
                    }

                }
                vZongHePingJiaContentTv.text = buffer
            }else{
                vDaYunTv.visibility = View.GONE
                vDaYunTitleTv.visibility = View.GONE
                vZongHeTitleTv.visibility = View.GONE
                vDaYunFangWeiTv.visibility = View.GONE
                vZongHePingJiaTv.visibility = View.GONE
                vZongHePingJiaContentTv.visibility = View.GONE
            }

            //流年基础内容展示
            val vYunShiContentLayout = cartView.findViewById<LinearLayout>(R.id.vYunShiContentLayout)
            //运势整体
            it.bottom.forEach {
                val itemView = layoutInflater.inflate(R.layout.item_analysis_zhuxing, null)
                val vFenxiTitleTv = itemView.findViewById<TextView>(R.id.vFenxiTitleTv)
                val vFenxiContentTv = itemView.findViewById<TextView>(R.id.vFenxiContentTv)
                vFenxiTitleTv.text = it.title
                vFenxiContentTv.text =it.text
                vYunShiContentLayout.addView(itemView)
            }
            //补星
            //title :标题（称呼）
            //content :内容
            it.fuxing?.forEach {
                val itemView = layoutInflater.inflate(R.layout.item_analysis_zhuxing, null)
                val vFenxiTitleTv = itemView.findViewById<TextView>(R.id.vFenxiTitleTv)
                val vFenxiContentTv = itemView.findViewById<TextView>(R.id.vFenxiContentTv)
                vFenxiTitleTv.text = it.title
                vFenxiContentTv.text = it.content
                vYunShiContentLayout.addView(itemView)
            }
        }
        // The card is added each time initData runs, so a second call appends a second card rather
        // than replacing the first.
        viewBinding.vRootContentLayout.addView(cartView)
    }
}
