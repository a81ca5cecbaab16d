/*
 * Shows the liunian (yearly) fortune tab, with a single link that opens the liunian_yuncheng
 * module for CURRENT_YEAR.
 */
package oms.mmc.ziwei.yunshi.fragment

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.yunshi.databinding.FragmentFortuneLiunianBinding

class FortuneLiuNianFragment: BaseFastFragment<FragmentFortuneLiunianBinding>() {
    override fun setupViewBinding(): FragmentFortuneLiunianBinding {
        val binding = FragmentFortuneLiunianBinding.inflate(layoutInflater)
        return binding
    }

    override fun initData() {
        // Opens the same module and year as the year item in FortuneFragment's header.
        viewBinding.vLookAtLiuNianTv.setOnClickListener {
            ActionDispatcher.getInstance().openModule(lifecycleActivity, "liunian_yuncheng", AppConfig.CURRENT_YEAR.toString())
        }
    }

}
