/*
 * Shows a BC-page list screen for page id "63" with load-more disabled. It wires up the view
 * model, the top bar skin and clicks on ad blocks. createViewModel gives HomeCalravioTabViewModel
 * the activity and the config from setupBCPageConfig. Clicks flow through onAdBlockClick into
 * handleAction, which logs the click and then opens the module. Becoming visible starts the view
 * timer in MeasureEvents, and becoming invisible reports it.
 */
package oms.mmc.ziwei.main.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.event.report.core.EventTracker
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.bcpage.base.BaseBCPageFragment
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.base.ext.safeLet
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.ziwei.base.analytics.ClickSourceTracker
import oms.mmc.ziwei.base.analytics.MeasureEvents
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.utils.HomeSkinManager
import oms.mmc.ziwei.main.viewmodel.HomeCalravioTabViewModel

class CalraVioTabFragment : BaseBCPageFragment() {
    override fun configure(config: FastListConfig) {
        config.layoutId = R.layout.fragment_ce_suan
        config.enableLoadMore = false
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        onDataReady()

        // listView is nullable here; if it is null, the skin and background steps are silently
        // skipped.
        listView?.setBackgroundColor(ResourceUtils.getColor(R.color.ziwei_color_FCF9F3))
    }

    private fun onDataReady() {

        HomeSkinManager.instance.setupHomeTopBarColor(listView?.vTopBarView)
    }

    override fun createViewModel(): BaseBCPageViewModel {
        // The viewModels delegate returns a ViewModel scoped to this fragment. setActivity and
        // setConfig run on it each time createViewModel is called.
        val viewModel: HomeCalravioTabViewModel by viewModels()
        viewModel.setActivity(lifecycleActivity)
        viewModel.setConfig(setupBCPageConfig())
        return viewModel
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        MeasureEvents.measureView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        MeasureEvents.startMeasureViewTimer()
    }

    fun registerLoginBroadcastCallback() {
        // This only reloads the page data, and it does nothing when fastViewModel is null.
        fastViewModel?.loadData()
    }

    override fun setupBCPageConfig(): AdBlockConfig{
        return AdBlockConfig().apply {
            pageId = "63"
            // Caching is turned off whenever AdBlockConfig.IS_TEST is true.
            isCache = !AdBlockConfig.IS_TEST
            accessToken = { LoginManager.getMsgHandler().token }
            setListener { block, pos, content ->
                onAdBlockClick(block, pos, content)
            }
        }
    }

    private fun onAdBlockClick(block: AdBlockModel?, pos: Int, content: AdContentModel?) {
        // In both branches the title comes from the block. The model comes from the block only
        // when pos is -1.
        if (pos == -1) { // 块
            handleAction(block?.title, pos, block)
        } else {// 数组
            handleAction(block?.title, pos, content)
        }
    }

    private fun handleAction(title: String?, pos: Int, model: AdClickModel?) {
        // A null model or one with isEnableClick false is ignored completely, including
        // navigation.
        model?.takeIf { it.isEnableClick }?.apply {
            ClickSourceTracker.instance.addOrderClickSourcePath("measure_click")
            // measureClick runs only when content and contentType are both non-null. The position
            // is reported 1-based, so pos 0 gives "1" and a block click with pos -1 gives "0".
            safeLet(content, contentType) { content, contentType ->
                MeasureEvents.measureClick(
                    title ?: "",
                    (pos + 1).toString(),
                    content,
                    MeasureEvents.getContentType(contentType)
                )
            }

            // The event fires only for a non-empty trackPoint, and the !! below relies on this
            // check.
            takeIf { !trackPoint.isNullOrEmpty() }?.apply {
                EventTracker.onEvent("calravio_tuijian_click|测算_推荐_点击", trackPoint!!)
            }

            // The module opens with the same model whether or not any tracking ran.
            ActionDispatcher.getInstance().openModule(lifecycleActivity, model)
        }
    }
}
