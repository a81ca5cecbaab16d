/*
 * Shows one day's fortune page, built for a given dayType that is kept in the fragment arguments.
 * The page takes its profile and fortune data from the FortuneModel shared with the host activity.
 * When userDataBean emits a non-empty profile, the page asks the model for this day's data. Each
 * ycBean emission is wrapped in a FortuneWrapperBean and drawn on the score view, which stays
 * hidden until then.
 */
package oms.mmc.ziwei.yunshi.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.databinding.FragmentFortuneDayBinding
import oms.mmc.ziwei.yunshi.viewmodel.FortuneModel
import oms.mmc.ziwei.yunshi.viewmodel.isEmpty

class FortuneDailyFragment() : BaseFastFragment<FragmentFortuneDayBinding>() {

    /**
     * Stores dayType in the arguments, and keeps the no-argument constructor so the system can
     * rebuild the fragment.
     */
    constructor(dayType: Int) : this() {
        arguments = Bundle().apply { putInt("dayType", dayType) }
    }

    // Read from the arguments, so a fragment the system restores after a recreate still has it.
    val dayType: Int get() = requireArguments().getInt("dayType")

    private val vm by activityViewModels<FortuneModel>()

    override fun setupViewBinding(): FragmentFortuneDayBinding {
        val binding = FragmentFortuneDayBinding.inflate(layoutInflater).apply {
            tvFortuneMoreContent.setOnClickListener {
                val intent = Intent(context, FortuneDailyDetailActivity::class.java)
                    .putExtra("key_page_type", dayType)
                startActivity(intent)
            }
        }
        return binding
    }

    override fun initData() {
        //数据初始化
        if (dayType == 2) {
            viewBinding.fortuneDateInfo.resetDateByDateType(2)
        }
    }

    override fun onLazyInit() {
        vm.ycBean.observe(this) {
            viewBinding.fortuneDateInfo.visibility = View.VISIBLE
            viewBinding.scoreView.visibility = View.VISIBLE

            val fortuneWrapperBean = FortuneWrapperBean()
            fortuneWrapperBean.ycDetailBean = it
            viewBinding.scoreView.setData(dayType, fortuneWrapperBean)
        }
        vm.userDataBean.observe(this) {
            // When the profile is empty, no request is made. Otherwise the fetch uses this page's
            // dayType.
            if (vm.userDataBean.isEmpty()) return@observe
            vm.getFortuneDailyData(dayType)
        }
    }

}
