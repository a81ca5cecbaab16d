/*
 * Shows the result of pairing two people. It reads both contacts and a relation name from its
 * arguments and fills two archive headers and a report title. It then asks the view model for the
 * analysis and renders two sections, personality traits and interaction, by inflating one row per
 * item. If any argument is missing, it closes the host activity instead.
 */
package oms.mmc.ziwei.hepan.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.talvavan.pay.model.RecordModel

import java.io.Serializable

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.ext.SafeLet
import oms.mmc.ziwei.hepan.R
import oms.mmc.ziwei.hepan.bean.HePanData
import oms.mmc.ziwei.hepan.databinding.FragmentHepanResultBinding
import oms.mmc.ziwei.hepan.viewmodel.HePanResultViewModel

class HePanResultFragment : BaseFastFragment<FragmentHepanResultBinding>() {

    /**
     * The view model is scoped to this fragment, so it is kept across configuration changes but
     * not shared with the activity.
     */
    private val viewModel: HePanResultViewModel by viewModels()

    override fun initData() {
        viewBinding.HePanResultArchiveYours.setHePanResultStyle()
        viewBinding.HePanResultArchiveOther.setHePanResultStyle()
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // If safeLet returns null, the elvis operator below finishes the activity, so the screen
        // never shows without data.
        SafeLet.safeLet(
            arguments?.getSerializable("contactYour"),
            arguments?.getSerializable("contactOther"),
            arguments?.getString("relation")
        ) { contactYour: Serializable, contactOther: Serializable, relation: String ->
            viewBinding.HePanResultArchiveYours.setArchiveInfo(contactYour as RecordModel)
            viewBinding.HePanResultArchiveOther.setArchiveInfo(contactOther as RecordModel)
            // The relation name is inserted as the format argument of the report title string.
            viewBinding.HePanResultRvReportTitle.text =
                ResourceUtils.getString(R.string.hepan_analysis_report_title, relation)
            viewModel.getHePanResult(
                contactYour as RecordModel,
                contactOther as RecordModel,
                relation
            ) { entity ->
                renderResult(entity)
            }
        } ?: lifecycleActivity?.finish()
    }

    /**
     * Rows are appended to the two layouts and existing children are not removed. If this runs
     * twice, the layouts hold duplicate rows.
     */
    private fun renderResult(entity: HePanData) {
        viewBinding.tvGexingTitle.setText(entity.geXingTeDian.title)
        val geXingTeDianLayout = viewBinding.resultGexingLayout
        // Each personality item already has a single text, so it goes straight into the content
        // view.
        for (decBean in entity.geXingTeDian.dec) {
            val view = View.inflate(geXingTeDianLayout.context, R.layout.hepan_view_analysis_content, null)
            val title = view.findViewById<TextView>(R.id.result_analysis_tvTitle)
            title.text = decBean.title
            val dec = view.findViewById<TextView>(R.id.result_analysis_tvContent)
            dec.text = decBean.dec
            geXingTeDianLayout.addView(view)
        }
        viewBinding.tvHudongTitle.setText(entity.huDongFenXi.title)
        val huDongFenXiLayout = viewBinding.resultHudongLayout
        for (decBean in entity.huDongFenXi.dec) {
            val view = View.inflate(huDongFenXiLayout.context, R.layout.hepan_view_analysis_content, null)
            val title = view.findViewById<TextView>(R.id.result_analysis_tvTitle)
            title.text = decBean.title
            val sb = StringBuilder()
            // A newline follows every line, including the last. For example, ["a", "b"] becomes
            // "a\nb\n", which leaves a trailing blank line.
            for (s in decBean.dec) {
                sb.append(s)
                sb.append("\n")
            }
            val dec = view.findViewById<TextView>(R.id.result_analysis_tvContent)
            dec.text = sb.toString()
            huDongFenXiLayout.addView(view)
        }
    }

    override fun setupViewBinding(): FragmentHepanResultBinding {
        return FragmentHepanResultBinding.inflate(layoutInflater)
    }
}
