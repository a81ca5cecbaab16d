/*
 * Lets the user pick two profile records and a relation, then either opens the compatibility
 * result screen or offers a purchase first. Tapping an archive view sets selectingYours and opens
 * the profile list; the chosen contact comes back through onActivityResult, where the flag decides
 * which side it fills. The start button checks that both records are present, then goPayOrGoResult
 * asks the settlement whether it is unlocked. If it is, goResult starts HePanResultActivity; if
 * not, a pay dialog starts payment through the view model. Results for other request codes go to
 * PayHelper, and the view model's refreshCallback reloads paid records and opens the result.
 */
package oms.mmc.ziwei.hepan.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import com.talvavan.pay.PayCallback
import com.talvavan.pay.PayHelper
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.RecordModel
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.base.util.ClickUtils
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.ext.safeLet
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.common.getContactDigest
import oms.mmc.ziwei.base.common.isExample
import oms.mmc.ziwei.base.settlement.SettlementFactory
import oms.mmc.ziwei.hepan.R
import oms.mmc.ziwei.hepan.common.HePanRelation
import oms.mmc.ziwei.hepan.databinding.FragmentHepanMainBinding
import oms.mmc.ziwei.hepan.ui.activity.HePanResultActivity
import oms.mmc.ziwei.hepan.view.HePanArchiveSelectView
import oms.mmc.ziwei.hepan.view.HepanPayDetailPayDialog
import oms.mmc.ziwei.hepan.viewmodel.HePanStartViewModel
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.userprofile.utils.RecordModelHelper

class HePanStartFragment : BaseFastFragment<FragmentHepanMainBinding>(), PayCallback {
    private val viewModel by viewModels<HePanStartViewModel>()

    /**
     * Both records start null and are set only after the picked contact passes isInvalidPair.
     */
    private var yourRecord: RecordModel? = null
    private var otherRecord: RecordModel? = null
    /**
     * Holds the checked radio button's visible text, not an id, so later matching compares it
     * against string resources.
     */
    private var relation: String? = null

    /** 请求code */
    private val userProfileRequestCode = 1002

    /** 是否选择的是我的档案 */
    private var selectingYours = true

    private fun goPayOrGoResult() {
        // safeLet runs the block only when all three values are non-null; otherwise nothing
        // happens.
        safeLet(yourRecord, otherRecord, relation) { your, other, relation ->

            val relationFlag = HePanRelation.getRelationByRelationName(relation).flag
            // A missing settlement counts as locked, so the user is offered payment rather than
            // sent to the result.
            val hasUnLocked = SettlementFactory.getSettlement("102860002")?.hasUnLocked(requireContext()) ?: false

            if (hasUnLocked) {
                goResult()
            } else {
                //弹出购买dialog
                var infoId = 0
                // Maps the relation text to the dialog's info index, e.g. the spouse string gives
                // 1; text matching none of the four keeps 0.
                when (this@HePanStartFragment.relation) {
                    ResourceUtils.getString(R.string.relation_lovers) -> infoId = 0
                    ResourceUtils.getString(R.string.relation_spouse) -> infoId = 1
                    ResourceUtils.getString(R.string.relation_parent) -> infoId = 2
                    ResourceUtils.getString(R.string.relation_friends) -> infoId = 3
                }

                // The lambda runs on the dialog's confirm action; isPaylling is set before the
                // payment request starts.
                val dialog = HepanPayDetailPayDialog(requireContext(), infoId) {
                    viewModel.isPaylling = true
                    viewModel.goPayHePan(_mActivity, your, other, relationFlag)
                }

                // The price is applied whenever the callback delivers it, which may be after the
                // dialog is already showing.
                viewModel.getGmPrice {
                    dialog.setPrice(it + ResourceUtils.getString(R.string.hepan_lock_dialog_confirm_text))
                }

                dialog.showNow()
            }
        }
    }

    private fun goResult() {
        // Only the two records are checked here; relation is passed as it is.
        safeLet(yourRecord, otherRecord) { yourRecord, otherRecord ->
            val intent = Intent(context, HePanResultActivity::class.java)
            val bundle = Bundle().also {
                it.putSerializable("contactYour", yourRecord)
                it.putSerializable("contactOther", otherRecord)
                it.putString("relation", relation)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * 打开用户档案列表
     */
    private fun openUserProfileList() {
        // If the service or the host activity is missing, the tap silently does nothing.
        ServiceManager.mInstance.userProfileService?.let { userProfileService ->
            lifecycleActivity?.let {
                userProfileService.openUserProfieListPage(it, userProfileRequestCode)
            }
        }
    }

    private fun onRelationSelected(group: RadioGroup, i: Int) {
        val rb = group.findViewById<RadioButton>(i)
        relation = rb.text.toString()
    }

    private fun judgeIsFillInfoAndGoPay() {
        safeLet(yourRecord, otherRecord) { _, _ ->
            goPayOrGoResult()
        } ?: run {
            ToastUtils.show(context, R.string.hepan_empty_fill_info)
        }
    }

    /**
     * 是否是无效的一对档案
     * @param your RecordModel?
     * @param other RecordModel?
     * @return Boolean
     */
    private fun isInvalidPair(your: RecordModel?, other: RecordModel?): Boolean {
        // Example archives are rejected before the duplicate check, so only one tip is shown.
        if (your?.isExample() == true || other?.isExample() == true) {
            ToastUtils.show(context, R.string.hepan_example_archive_tip)
            return true
        }

        // Compares contact digests, so two picks of the same person are refused even when the
        // record objects differ.
        if (your?.getContactDigest() == other?.getContactDigest()) {
            ToastUtils.show(context, R.string.hepan_same_archive_tip)
            return true
        }

        return false

    }

    override fun initData() {
        viewBinding.HePanStartClArchiveYours.clickAddOrChangeCallback = {
            selectingYours = true
            openUserProfileList()
        }
        viewBinding.HePanStartClArchiveOther.clickAddOrChangeCallback = {
            selectingYours = false
            openUserProfileList()
        }

        viewBinding.HePanStartClArchiveOther.setEmptyTip(ResourceUtils.getString(R.string.hepan_archive_other))
        // Seeds relation with the lovers button text so a value exists before the user changes the
        // selection.
        relation = viewBinding.tvRelationLovers.text.toString()
        viewBinding.relationGroup.setOnCheckedChangeListener { group, i ->
            onRelationSelected(group, i)
        }

        // Debounced so rapid taps do not open several dialogs or payment flows.
        ClickUtils.setOnClickDebouncing(viewBinding.tvStartHePan) {
            judgeIsFillInfoAndGoPay()
        }

        viewModel.activity = requireActivity()
        // When the view model invokes this, paid records are reloaded before the result screen
        // opens.
        viewModel.refreshCallback = {
            viewModel.initPaidRecords(_mActivity)
            goResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick with data from the profile list is handled here; every other
        // result is passed to the pay handler.
        if (requestCode == userProfileRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.getSerializable("contact")?.let { contactInfo ->

                var view: HePanArchiveSelectView
                var which: RecordModel
                if (selectingYours) {
                    // 选择了我
                    which = RecordModelHelper.mInstance.userInfo2Record(contactInfo as ZiWeiContactBean)
                    // An invalid pick returns early, keeping the previous record and its view
                    // unchanged.
                    if (isInvalidPair(which, otherRecord)) return
                    yourRecord = which
                    view = viewBinding.HePanStartClArchiveYours
                } else {
                    // 选择了对方
                    which = RecordModelHelper.mInstance.userInfo2Record(contactInfo as ZiWeiContactBean)
                    if (isInvalidPair(which, yourRecord)) return
                    otherRecord = which
                    view = viewBinding.HePanStartClArchiveOther
                }

                // The same view and record chosen in the branch above are updated together so the
                // display matches the stored state.
                view.setArchiveInfo(which)

            }
        } else {
            PayHelper.handlePayResult(requestCode, resultCode, data, this)
        }
    }

    override fun onPaySuccess(payOrder: PayOrderModel?) {

    }

    override fun onPayFail(payOrder: PayOrderModel?) {

    }

    override fun onResume() {
        super.onResume()
        // Reloads paid records on every resume, so a purchase made elsewhere is known before the
        // next start tap.
        viewModel.initPaidRecords(_mActivity)
    }

    override fun setupViewBinding(): FragmentHepanMainBinding {
        return FragmentHepanMainBinding.inflate(layoutInflater)
    }
}
