/*
 * Base screen for list pages that show ad blocks. The list framework calls bindViewModel, which
 * builds the model and keeps it in viewModel; later, onItemRegister lets that model register its
 * item binders on the adapter. Subclasses only supply the AdBlockConfig, and load-more paging is
 * turned off.
 */
package oms.mmc.bcpage.base

import androidx.activity.viewModels
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.base.BaseFastListActivity

/**
 * BC页面基类。默认背景颜色为白色，有需要自己更改
 */
abstract class BaseBCPageActivity : BaseFastListActivity() {

    protected open var viewModel: BaseBCPageViewModel? = null

    override fun bindViewModel(): BaseBCPageViewModel {
        // Stored before returning because onItemRegister reads this field and does nothing while
        // it is null.
        viewModel = createViewModel()
        return viewModel!!
    }

    override fun initView() {
        super.initView()
        listView?.setBackgroundColor(ResourceUtils.getColor(android.R.color.white))
    }

    override fun onItemRegister(adapter: RAdapter) {
        viewModel?.onItemRegister(this, adapter)
    }

    override fun configure(config: FastListConfig) {
        config.setEnableLoadMore(false)
    }

    protected open fun createViewModel(): BaseBCPageViewModel {
        // The model is scoped to this activity, so the config from setupBCPageConfig is set again
        // on every createViewModel call.
        val model: BaseBCPageViewModel by viewModels()
        model.setConfig(setupBCPageConfig())
        return model
    }

    /**
     * 广告配置
     */
    abstract fun setupBCPageConfig(): AdBlockConfig

}
