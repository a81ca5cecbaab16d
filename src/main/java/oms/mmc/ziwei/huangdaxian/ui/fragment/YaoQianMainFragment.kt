package oms.mmc.ziwei.huangdaxian.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.huangdaxian.databinding.FragmentYaoqianMainBinding
import oms.mmc.ziwei.huangdaxian.ui.activity.JieQianResultActivity
import oms.mmc.ziwei.huangdaxian.viewmodel.YaoQianMainViewModel

/**
 * 摇签: the first tap draws a lot (1..100) and shows its name; the next tap, on the button or the
 * name, opens its reading.
 */
class YaoQianMainFragment : BaseFastFragment<FragmentYaoqianMainBinding>() {

    private val viewModel: YaoQianMainViewModel by viewModels()

    override fun setupViewBinding(): FragmentYaoqianMainBinding = FragmentYaoqianMainBinding.inflate(layoutInflater)

    override fun initData() {
        viewBinding.vYaoQianIntroduceTv.text = viewModel.getIntroduceContent()
        viewBinding.vYaoQianBtn.setOnClickListener {
            if (viewModel.qianIndex == 0) {
                drawQian()
            } else {
                goJieQian()
            }
        }
        viewBinding.vQianIndexNameTv.setOnClickListener { goJieQian() }
    }

    private fun drawQian() {
        viewBinding.vQianIndexNameTv.text = viewModel.startYaoQianAndGetQianIndexStr()
        viewBinding.vQianIndexNameTv.visibility = View.VISIBLE
        viewBinding.vYaoQianBtn.text = "解签"
    }

    /**
     * Opens the reading of the drawn lot; the draw screen is done then.
     */
    private fun goJieQian() {
        val intent = Intent(context, JieQianResultActivity::class.java)
        intent.putExtra("qianIndex", viewModel.qianIndex)
        startActivity(intent)
        getLifecycleActivity()?.finish()
    }
}
