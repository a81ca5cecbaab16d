/*
 * Shows the analysis for one palace tab of a chart: it draws four chart views, fills in the palace
 * and star introductions, and lists the analysis entries in two groups. Entries whose title
 * contains "入" or "坐" go to the star section and all others go to the second section. When the tab
 * title matches one of the four tab strings and that tab's unlock flag isn't 1, both sections are
 * hidden behind pay layouts whose clicks pass a tab index from 0 to 3 to `callback`. `initData`
 * must set up the inflater, and `onLazyInit` must run `setupUnlockState` before the rendering
 * methods, because they read `selectedTab` and `isUnlocked`.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean
import oms.mmc.ziwei.ziweicore.chart.BaseChartView
import oms.mmc.ziwei.ziweicore.chart.GongPositionHelper
import oms.mmc.ziwei.ziweicore.databinding.FragmentMingpanAnalysisBinding
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType
import oms.mmc.ziwei.ziweicore.view.MingPanView

/**
 * Builds its whole UI from the constructor data, so nothing is fetched here; `callback` receives
 * the tab index (0 to 3) of the pay view the user tapped.
 */
class MingPanAnalysisFragment(
    private val ziweiDateBean: ZiWeiDataBean,
    private val gongData: ZiWeiMingPanDetailBean,
    private val contactBean: ZiWeiContactBean?,
    private val callback: (Int) -> Unit
) :
    BaseFastFragment<FragmentMingpanAnalysisBinding>() {

    /**
     * Stays false unless the matching unlock field of `contactBean` equals exactly 1.
     */
    private var isUnlocked = false
    /**
     * Stays -1 when `gongData.title` matches none of the four tab strings, and in that case both
     * sections show their content with no pay layout.
     */
    private var selectedTab = -1
    /**
     * Maps the title to a tab index by comparing it against four string resources in order. A null
     * `contactBean`, archive or unlock object, or any flag value other than 1, leaves the tab
     * locked.
     */
    private fun setupUnlockState() {
        when (gongData.title) {
            getString(R.string.ziwei_analysis_tab_caiyun) -> {
                selectedTab = 0
                isUnlocked = contactBean?.ziWeiArchiveBean?.unlock?.fortune == 1
            }

            getString(R.string.ziwei_analysis_tab_hunyin) -> {
                selectedTab = 1
                isUnlocked = contactBean?.ziWeiArchiveBean?.unlock?.marriage == 1
            }

            getString(R.string.ziwei_analysis_tab_shiye) -> {
                selectedTab = 2
                isUnlocked = contactBean?.ziWeiArchiveBean?.unlock?.cause == 1
            }

            getString(R.string.ziwei_analysis_tab_jiankang) -> {
                selectedTab = 3
                isUnlocked = contactBean?.ziWeiArchiveBean?.unlock?.health == 1
            }
        }
    }
    /**
     * Set in `initData`; every inflate call goes through `?.` so nothing is inflated before that.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * `position` is a palace index passed to `BaseChartView`; `resource` is a drawable id, or -1
     * for the palace itself.
     */
    class MinggongPlacement(var position: Int, var resource: Int)

    /**
     * Finds the earthly-branch index named in the chart's centre text and shifts it back by this
     * palace's `gong_position`. It then derives three related positions at offsets +6, -4 and +4.
     */
    private fun computeMinggongPlacements(): List<MinggongPlacement> {
        val midleStr =
            ziweiDateBean.data.mingPanKan.centerText.minggong
        var index = 0
        /**
         * No `break` is used, so the last branch string contained in the text wins; with no
         * activity or no match the index stays 0.
         */
        lifecycleActivity?.let {
            it.resources.getStringArray(R.array.oms_mmc_di_zhi)
                .forEachIndexed { dizhiIndex, s ->
                    if (midleStr.contains(s)) {
                        index = dizhiIndex
                    }
                }
        }
        var minggongPosition =
            index - gongData.gong_position
        // wrap around the twelve palaces
        if (minggongPosition < 0) {
            // One addition is enough while `index - gong_position` is at least -12, e.g. 3 - 5 =
            // -2 becomes 10.
            minggongPosition += 12
        }
        /**
         * The raw sums can leave 0..11 (10 + 6 = 16, 10 - 4 = 6) and are handed to
         * `GongPositionHelper.getGongPosition` as they are.
         */
        val triFirst = GongPositionHelper.getGongPosition(minggongPosition + 6)
        val triSecond = GongPositionHelper.getGongPosition(minggongPosition - 4)
        val triThird = GongPositionHelper.getGongPosition(minggongPosition + 4)
        /**
         * The order sets the order of the views in `renderMinggong`: the palace itself, then the
         * +6 palace with the zhao marker, then the two ±4 palaces with the hui marker.
         */
        return listOf(
            MinggongPlacement(minggongPosition, -1),
            MinggongPlacement(triFirst, R.drawable.ziwei_zhao),
            MinggongPlacement(triSecond, R.drawable.ziwei_hui),
            MinggongPlacement(triThird, R.drawable.ziwei_hui)
        )
    }
    /**
     * Fills the section for entries whose title has neither "入" nor "坐", which is exactly the
     * complement of `showZhuXingContent`.
     */
    private fun showFenXiContent() {
        var yinDaoContent: String? = null
        // Keeps the last non-null `yin_dao` across all analysis groups; if there is none, the text
        // view gets null.
        gongData.ming_pan_fen_xi.forEach {
            if (it.yin_dao != null) {
                yinDaoContent = it.yin_dao
            }
        }
        viewBinding.vFuXingYinDaoTv.text = yinDaoContent

        gongData.ming_pan_fen_xi.forEach {
            it.fen_xi.forEach { fenxi_it ->
                if (!(fenxi_it.title.contains("入") || fenxi_it.title.contains("坐"))) {
                    val view =
                        layoutInflater?.inflate(R.layout.item_analysis_fuxing, null)
                    val title = view?.findViewById<TextView>(R.id.vFenxiTitleTv)
                    title?.text = fenxi_it.title
                    val content = view?.findViewById<TextView>(R.id.vFenxiContentTv)
                    // Joins the lines with newlines and no trailing one, e.g. ["a", "b"] gives
                    // "a\nb"; an empty list gives an empty text.
                    val sb = StringBuilder()
                    fenxi_it.content.forEachIndexed { index, s ->
                        sb.append(s)
                        if (index != fenxi_it.content.size - 1) {
                            sb.append("\n")
                        }
                    }
                    content?.text = sb
                    viewBinding.vFuXingContentLayout.addView(view)
                }
            }
        }

        // Entry views are still inflated and added above; locking only hides them and shows the
        // pay layout.
        if (selectedTab != -1 && !isUnlocked) {
            viewBinding.vFuXingContentLayout.visibility = View.GONE
            viewBinding.vFuXingYinDaoTv.visibility = View.GONE
            viewBinding.vFuXingPayLayout.visibility = View.VISIBLE

            var payType = 0
            val payView =
                layoutInflater?.inflate(R.layout.item_analysis_fuxing_pay_layout, null)
            val payBtn: TextView? = payView?.findViewById(R.id.vFuxingPayBtn)

            // The tab index is worked out again from the title at click time; an unmatched title
            // returns without calling `callback`.
            payView?.setOnClickListener {
                when (gongData.title) {
                    getString(R.string.ziwei_analysis_tab_caiyun) -> {
                        payType = 0
                    }

                    getString(R.string.ziwei_analysis_tab_hunyin) -> {
                        payType = 1
                    }

                    getString(R.string.ziwei_analysis_tab_shiye) -> {
                        payType = 2
                    }

                    getString(R.string.ziwei_analysis_tab_jiankang) -> {
                        payType = 3
                    }

                    else -> return@setOnClickListener
                }
                callback.invoke(payType)
            }


            // `selectedTab != -1` means the title matched one of these strings, so the `else`
            // return is not reached on this path.
            when (gongData.title) {
                getString(R.string.ziwei_analysis_tab_caiyun) -> {
                    payBtn?.text = lifecycleActivity?.getString(R.string.ziwei_analysis_caiyun_click_pay)
                }

                getString(R.string.ziwei_analysis_tab_hunyin) -> {
                    payBtn?.text = lifecycleActivity?.getString(R.string.ziwei_analysis_ganqing_click_pay)
                }

                getString(R.string.ziwei_analysis_tab_shiye) -> {
                    payBtn?.text = lifecycleActivity?.getString(R.string.ziwei_analysis_shiye_click_pay)
                }

                getString(R.string.ziwei_analysis_tab_jiankang) -> {
                    payBtn?.text =
                        lifecycleActivity?.getString(R.string.ziwei_analysis_jiankang_click_pay)
                }

                else -> return
            }
            payView?.let { viewBinding.vFuXingPayLayout.addView(it) }
        } else {
            viewBinding.vFuXingContentLayout.visibility = View.VISIBLE
            viewBinding.vFuXingYinDaoTv.visibility = View.VISIBLE
            viewBinding.vFuXingPayLayout.visibility = View.GONE
        }
    }

    /**
     * Splits the palace text on "】": the last character before the first "】" plus "宫" becomes the
     * position label, and the text after it becomes the body. For example, "【…X】body" gives "X宫"
     * and "body". Text with no "】" makes `list[1]` throw.
     */
    private fun setupGongWeiIntro() {
        viewBinding.vGongWeiNameTv.text =
            "· ${gongData.gong_wei} ·"
        val list =
            gongData.part_midle.gong_wei.split("】")
        viewBinding.vGongWeiPositionTv.text =
            "${list[0][list[0].length - 1]}宫"
        viewBinding.vGongWeiContentTv.text = list[1]
    }

    /**
     * Adds one `MingPanView` per placement to `containView`, in list order, each driven by a
     * `BaseChartView` built with that placement's position and marker.
     */
    private fun renderMinggong() {
        computeMinggongPlacements().forEach {
            val minggongView =
                layoutInflater?.inflate(R.layout.ziwei_base_minggong_layout, null)
            val ziWeiViewBySeg =
                minggongView?.findViewById<View>(R.id.minggong_view) as MingPanView
            ziWeiViewBySeg.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            ziWeiViewBySeg.setMingAdapter(
                BaseChartView(
                    lifecycleActivity,
                    ziweiDateBean,
                    ziWeiViewBySeg,
                    it.position, it.resource,
                    ZiWeiRequestType.mingPanKan
                )
            )
            viewBinding.containView.addView(minggongView)
        }
        viewBinding.vTopYinDaoContent.text = gongData.part_midle.yin_dao
    }

    /**
     * Shows the text after the first ":" of `zhu_xing` as the star name; without a ":" `list0[1]`
     * throws. It then lists the entries whose title contains "入" or "坐".
     */
    private fun showZhuXingContent() {
        val list0 =
            gongData.part_midle.zhu_xing.split(":")
        viewBinding.vZhuXingNameTv.text = list0[1]
        gongData.ming_pan_fen_xi.forEach {
            it.fen_xi.forEach { fenxi_it ->
                if (fenxi_it.title.contains("入") || fenxi_it.title.contains("坐")) {
                    val view =
                        layoutInflater?.inflate(R.layout.item_analysis_zhuxing, null)
                    val title = view?.findViewById<TextView>(R.id.vFenxiTitleTv)
                    title?.text = fenxi_it.title

                    val content = view?.findViewById<TextView>(R.id.vFenxiContentTv)
                    val sb = StringBuilder()
                    fenxi_it.content.forEachIndexed { index, s ->
                        sb.append(s)
                        if (index != fenxi_it.content.size - 1) {
                            sb.append("\n")
                        }
                    }
                    content?.text = sb
                    viewBinding.vZhuXingContentLayout.addView(view)
                }
            }
        }

        if (selectedTab != -1 && !isUnlocked) {
            viewBinding.vZhuXingContentLayout.visibility = View.GONE
            viewBinding.vZhuXingPayLayout.visibility = View.VISIBLE
            var payType = 0
            // Each tab gets its own pay layout and fixes `payType` when the view is chosen; an
            // unmatched title yields no view, so nothing is added.
            val payView =
                when (gongData.title) {
                    getString(R.string.ziwei_analysis_tab_caiyun) -> {
                        payType = 0
                        layoutInflater?.inflate(R.layout.item_analysis_caiyun_pay, null)
                    }

                    getString(R.string.ziwei_analysis_tab_hunyin) -> {
                        payType = 1
                        layoutInflater?.inflate(R.layout.item_analysis_hunyin_ganqing_pay, null)
                    }

                    getString(R.string.ziwei_analysis_tab_shiye) -> {
                        payType = 2
                        layoutInflater?.inflate(R.layout.item_analysis_shiye_pay, null)
                    }

                    getString(R.string.ziwei_analysis_tab_jiankang) -> {
                        payType = 3
                        layoutInflater?.inflate(R.layout.item_analysis_jiankang_pay, null)
                    }

                    else -> null

                }
            // Unlike the other section, the index is captured when the view is chosen, not
            // recomputed on click.
            payView?.setOnClickListener {
                callback.invoke(payType)
            }
            payView?.let { viewBinding.vZhuXingPayLayout.addView(it) }
        } else {
            viewBinding.vZhuXingContentLayout.visibility = View.VISIBLE
            viewBinding.vZhuXingPayLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        // Uses the activity, so later inflations depend on `lifecycleActivity` being non-null at
        // this point.
        layoutInflater = LayoutInflater.from(lifecycleActivity)
    }
    /**
     * `setupUnlockState` must come first; the other four only add views and set text, each in its
     * own container.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        setupUnlockState()
        renderMinggong()
        setupGongWeiIntro()
        showZhuXingContent()
        showFenXiContent()
    }
    /**
     * Uses the fragment's own `getLayoutInflater()`, not the nullable field of the same name.
     */
    override fun setupViewBinding(): FragmentMingpanAnalysisBinding {
        return FragmentMingpanAnalysisBinding.inflate(getLayoutInflater())
    }
}
