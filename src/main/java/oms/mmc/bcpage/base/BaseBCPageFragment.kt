/*
 * Fragment version of the activity base. bindViewModel creates the view model and keeps it in
 * viewModel; then onItemRegister passes _mActivity and the adapter to that model. Subclasses
 * provide the AdBlockConfig, and load-more is turned off.
 */
package oms.mmc.bcpage.base

import android.view.View
import androidx.fragment.app.viewModels
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.base.BaseFastListFragment

/**
 * BC页面基类。默认背景颜色为白色，有需要自己更改
 */
abstract class BaseBCPageFragment : BaseFastListFragment() {

    protected open var viewModel: BaseBCPageViewModel? = null

    override fun bindViewModel(): BaseBCPageViewModel {
        // Assigned here before returning; onItemRegister reads this field and does nothing while
        // it is null.
        viewModel = createViewModel()
        return viewModel!!
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        listView?.setBackgroundColor(ResourceUtils.getColor(android.R.color.white))
    }

    override fun configure(config: FastListConfig) {
        config.setEnableLoadMore(false)
    }

    protected open fun createViewModel(): BaseBCPageViewModel {
        // Scoped to this fragment rather than the activity, so two such fragments in one activity
        // each get their own model and config.
        val model: BaseBCPageViewModel by viewModels()
        model.setConfig(setupBCPageConfig())
        return model
    }

    override fun onItemRegister(adapter: RAdapter) {
        // The binders need an Activity, so _mActivity is passed instead of the fragment.
        viewModel?.onItemRegister(_mActivity, adapter)
    }

    abstract fun setupBCPageConfig(): AdBlockConfig

}
