/*
 * Gives the home tab its block page and keeps the activity's shared current person in step with
 * the stored default. createViewModel builds a fragment-scoped HomeTabViewModel and hands it the
 * activity and the config from setupBCPageConfig. It also keeps that view model in vm, which the
 * block click listener reads only when a click happens. Separately, onResume compares the stored
 * default person id with the last one seen and pushes the matching contact into the
 * activity-scoped FortuneModelMain.
 */
package oms.mmc.ziwei.main.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.base.BaseBCPageFragment
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.base.utils.ResourceUtils
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.viewmodel.FortuneModelMain
import oms.mmc.ziwei.main.viewmodel.HomeTabViewModel

class HomeTabFragment : BaseBCPageFragment() {

    private lateinit var vm: HomeTabViewModel

    override fun initView(view: View) {
        super.initView(view)
        getFastListView()?.setBackgroundColor(ResourceUtils.getColor(R.color.ziwei_color_FCF9F3))
    }

    override fun createViewModel(): BaseBCPageViewModel {
        // The delegate scopes the view model to this fragment, so it survives configuration
        // changes along with the fragment.
        val viewModel: HomeTabViewModel by viewModels()
        viewModel.setActivity(lifecycleActivity)
        viewModel.setConfig(setupBCPageConfig())
        vm = viewModel
        return viewModel
    }

    override fun setupBCPageConfig(): AdBlockConfig {
        val config = AdBlockConfig()
        config.setListener { block, blockPosition, content ->
            // A position of -1 means the whole block was clicked, not one of its contents
            vm.handleAction(lifecycleActivity, block.title, blockPosition, if (blockPosition != -1) content else block)
        }
        return config
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.setLayoutId(R.layout.ziwei_fragment_home_tab)
    }


    private val fortuneModel by activityViewModels<FortuneModelMain>()
    private fun loadDefaultUser() {
        // When no default contact exists, an empty ZiWeiContactBean is published instead, so this
        // path never posts null.
        fortuneModel.userDataBean.value = ZiWeiContactManager.getInstance().defaultZiWeiContactBean?:ZiWeiContactBean()
    }

    /**
     * Starts as null, so the first resume loads the contact unless the stored id is also null.
     */
    private var lastPersonId : String? = null
    override fun onResume() {
        super.onResume()
        val newId = LocalSettings.getInstance().defaultPersonId
        if (lastPersonId != newId) {
            lastPersonId = newId
            loadDefaultUser()
            fortuneModel.userDataBean.value = ZiWeiContactManager.getInstance().defaultZiWeiContactBean?:ZiWeiContactBean()
        }
    }

    fun refreshUser(moduleId: Int) {
      // Reloads the whole block list; if the list view is not available yet, the safe call makes
      // this do nothing.
      getFastListView()?.loadData()
    }
}
