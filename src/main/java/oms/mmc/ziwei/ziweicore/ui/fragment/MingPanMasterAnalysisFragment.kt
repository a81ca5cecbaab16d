/*
 * Shows the master's analysis of a chart when the contact's archive marks the master item as
 * unlocked, and otherwise shows a pay panel whose click reports code 4 to the host through the
 * constructor callback. initData keeps a LayoutInflater from the host activity. onLazyInit later
 * uses it to inflate one item view for each entry in data.personInfo, fill its text views and
 * append it to vZongJieLayout. initData must therefore run before onLazyInit for any rows to be
 * inflated.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDaShiZengYanBean
import oms.mmc.ziwei.ziweicore.databinding.FragmentMingpanMasterAnalysisBinding

class MingPanMasterAnalysisFragment(
    val data: ZiWeiDaShiZengYanBean,
    private val contactBean: ZiWeiContactBean?,
    private val callback: ((Int) -> Unit),
) : BaseFastFragment<FragmentMingpanMasterAnalysisBinding>() {

    /**
     * Set in initData and null until then, so every inflate and findViewById below goes through a
     * safe call.
     */
    private var inflater: LayoutInflater? = null

    override fun initData() {
        inflater = LayoutInflater.from(lifecycleActivity)
    }

    override fun onLazyInit() {
        super.onLazyInit()

        // A null contact, archive or unlock object makes this null, which fails the == 1 test and
        // leads to the pay panel, as does any value other than 1.
        val isMasterPurchase = contactBean?.ziWeiArchiveBean?.unlock?.master

        // Unlocked: list the master's analysis; otherwise show the pay entry
        if (isMasterPurchase ==1){
            viewBinding.vMasterPayRootLayout.visibility=View.GONE
            viewBinding.vZongJieLayout.visibility=View.VISIBLE

            // Each person entry gets its own row; an empty personInfo leaves vZongJieLayout
            // visible with no rows in it.
            for (personBean in data.personInfo) {
                val itemView = inflater?.inflate(R.layout.item_analysis_master_content, null)
                // Joins main_star, fu_zhu_star and zhong_he_fen on three separate lines.
                val jiXiongContent = buildString {
                    append(personBean.main_star)
                    append("\n")
                    append(personBean.fu_zhu_star)
                    append("\n")
                    append(personBean.zhong_he_fen)
                }

                // Puts one feature on each line with no trailing newline: for ["a", "b"], index 0
                // appends "a\n" and index 1 equals size 1, so it skips the newline and the result
                // is "a\nb". An empty feature list gives an empty string.
                val teDianContent = buildString {
                    for ((index, feature) in personBean.feature.withIndex()) {
                        val size: Int = personBean.feature.size - 1
                        this.append(feature)
                        if (index == size) continue
                        this.append("\n")
                    }
                }

                // The name is the part of the title after "的", or the whole title if it has none
                itemView?.findViewById<TextView>(R.id.vZongJieNameTv)
                    ?.text = personBean.title.split("的").getOrElse(1) { personBean.title }
                itemView?.findViewById<TextView>(R.id.vJiXiongContentTv)?.text = jiXiongContent
                itemView?.findViewById<TextView>(R.id.vTeDianContentTv)?.text = teDianContent
                // A null or empty proposal hides both the title and the content of the suggestion
                // section instead of showing an empty block.
                if (TextUtils.isEmpty(personBean.proposal).not()) {
                    itemView?.findViewById<TextView>(R.id.vJianYiContentTv)?.text =
                        personBean.proposal
                } else {
                    itemView?.findViewById<TextView>(R.id.vJianYiTitleTv)?.visibility = View.GONE
                    itemView?.findViewById<TextView>(R.id.vJianYiContentTv)?.visibility = View.GONE
                }

                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                // setMargins takes pixels, so each row gets 15 px above and below regardless of
                // screen density.
                layoutParams.setMargins(0, 15, 0, 15)
                itemView?.layoutParams = layoutParams
                viewBinding.vZongJieLayout.addView(itemView)
            }
        }
        else{
            viewBinding.vMasterPayRootLayout.visibility=View.VISIBLE
            viewBinding.vZongJieLayout.visibility=View.GONE


            viewBinding.vMasterPayRootLayout.setOnClickListener {

                onPayClick(it)
            }
        }
        
    }

    /**
     * Reports 4 to the host; how that code is handled is up to the caller.
     */
    private fun onPayClick(it: View) {
        callback.invoke(4)
    }

    override fun setupViewBinding(): FragmentMingpanMasterAnalysisBinding {
        return FragmentMingpanMasterAnalysisBinding.inflate(layoutInflater)
    }
}
