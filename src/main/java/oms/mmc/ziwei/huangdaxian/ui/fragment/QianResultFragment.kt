/*
 * Shows one draw result. initData reads the draw index and paid flag from the arguments and binds
 * the view model's LiveData to qianView; onLazyInit then loads the result and wires the play
 * callback. Audio plays only when a stored preference marks that draw as paid; otherwise a pay
 * dialog opens. Pay results come back through onActivityResult into the PayCallback methods.
 */
package oms.mmc.ziwei.huangdaxian.ui.fragment

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.viewModels

import com.talvavan.pay.PayCallback
import com.talvavan.pay.PayHelper
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.model.PayOrderModel

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.base.utils.ResourceUtils
import oms.mmc.fast.databinding.DataBindingConfig
import oms.mmc.ziwei.base.ui.dialog.QianDetailPayDialog
import oms.mmc.ziwei.base.ui.view.YaoQianView
import oms.mmc.ziwei.base.utils.PreferenceUtils
import oms.mmc.ziwei.base.viewmodels.JieQianResultViewModel
import oms.mmc.ziwei.huangdaxian.R
import oms.mmc.ziwei.huangdaxian.databinding.FragmentYaoqianResultBinding
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity

class QianResultFragment : BaseFastFragment<FragmentYaoqianResultBinding>(), PayCallback {

    private val viewModel: JieQianResultViewModel by viewModels()
    /**
     * Starts from the arguments, then each play tap overwrites it from preferences.
     */
    private var isPaid: Boolean = false
    /**
     * Stays null when there are no arguments; initData then finishes the activity.
     */
    private var qianIndex: Int? = null

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(getViewModel())
    }

    override fun initData() {
        arguments?.let {
            qianIndex = it.getInt("qianIndex")
            isPaid = it.getBoolean("isPaid", false)
        }
        // Bundle.getInt returns 0 for a missing key, so this branch is reached only with no
        // arguments or an explicit -1.
        if (qianIndex == null || qianIndex == -1) {
            ToastUtils.show(context, R.string.qianresult_data_error)
            getLifecycleActivity()?.finish()
            return
        }
        getViewModel().apply {
            // guaIndex is set before the observers attach, and updateQianName reads it back.
            guaIndex = qianIndex!!
            audioLength.observe(this@QianResultFragment) { updateAudioLength(it) }
            qianName.observe(this@QianResultFragment) { updateQianName(it) }
            qianShiCi.observe(this@QianResultFragment) { updateQianContent(it) }
            isAudioLoading.observe(this@QianResultFragment) { updateAudioLoading(it) }
            isAudioPlaying.observe(this@QianResultFragment) { updateAudioPlaying(it) }
            isNeedShowPlayTip.observe(this@QianResultFragment) { updateNeedTip(it) }
        }

    }

    override fun onLazyInit() {
        super.onLazyInit()
        getViewModel().setActivity(context)
        val callback = object : YaoQianView.PlayCallback {
            override fun gotoYaoQian() {
                startActivity(Intent(context, YaoQianMainActivity::class.java))
            }

            override fun playAudioCallback(view: View) {
                // The key joins the product id checked in onPaySuccess with the draw index, for
                // example 102860001_7 for draw 7, so the paid flag is kept per draw.
                isPaid = PreferenceUtils.getData("102860001_$qianIndex", false)

                if (isPaid) {
                    // Casts the tapped view to ImageView; its drawable animates only if it is an
                    // AnimationDrawable.
                    val imgView = view as ImageView
                    val anim = imgView.drawable
                    if (anim is AnimationDrawable) {
                        anim.start()
                    }
                    getViewModel().handleClickAudio()
                } else {
                    showPayDialog()
                }
            }
        }
        // Play taps are wired to qianView only after getJieQianResult calls back.
        getViewModel().getJieQianResult {
            viewBinding.qianView.setCallback(callback)
        }
        getViewModel().initMediaPlayManager()
    }

    private fun showPayDialog() {
        getLifecycleActivity()?.let {
            // The dialog's confirm action hands the host activity to payQianDetail; the price text
            // is filled in whenever getGmPrice answers.
            val dialog = QianDetailPayDialog(it) {
                getViewModel().payQianDetail(it)
            }
            viewModel.getGmPrice { price ->
                dialog.setPrice(price + ResourceUtils.getString(R.string.qianlock_dialog_confirm_text))
            }
            dialog.showNow()
        }
    }

    private fun onQianUnlocked() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to PayHelper, with this fragment as the PayCallback.
        PayHelper.handlePayResult(requestCode, resultCode, data, this)
    }

    override fun onPaySuccess(payOrderModel: PayOrderModel?) {
        // Only a first product with id 102860001 counts; a null model, an empty list or any other
        // id is ignored.
        if (payOrderModel?.products?.list?.getOrNull(0)?.id == "102860001") {
            onQianUnlocked()
        }
    }

    override fun onPayFail(payOrderModel: PayOrderModel?) {
    }


    /**
     * The JVM name viewModelOf keeps this method's JVM signature apart from getViewModel.
     */
    @JvmName("viewModelOf") private fun getViewModel(): JieQianResultViewModel = viewModel

    override fun setupViewBinding(): FragmentYaoqianResultBinding {
        return FragmentYaoqianResultBinding.inflate(layoutInflater)
    }

    private fun updateAudioLength(s: String) {
        viewBinding.qianView.setMediaLength(s)
    }

    private fun updateQianName(s: String?) {
        // Pairs the name with the guaIndex set in initData.
        viewBinding.qianView.setQianTitle(viewModel.guaIndex, s)
    }

    private fun updateQianContent(s: String) {
        viewBinding.qianView.setQianContent(s)
    }

    private fun updateAudioLoading(it: Boolean) {
        viewBinding.qianView.setAudioLoading(it)

    }

    private fun updateAudioPlaying(it: Boolean) {
        viewBinding.qianView.setAudioPlaying(it)
    }

    private fun updateNeedTip(b: Boolean) {
        viewBinding.qianView.setNeedTip(b)
    }
}
