/*
 * A home tab loads an ad block page from AdRepository and hands its items to the base page's
 * handleData, adding two extra item binders. onLoadData skips the call while a load is running,
 * waits on the callback-based request bridged into a coroutine, refills adItems with the returned
 * data, then clears the flag. Clicks reach ActionDispatcher through handleAction only when the
 * click model enables them.
 */
package oms.mmc.ziwei.main.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewDelegate
import com.velviria.talvavan.login.core.LoginManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.common.AppConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdDataModel
import oms.mmc.repository.request.AdRepository
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.main.ui.adapter.FortuneItemBinder
import oms.mmc.ziwei.main.ui.adapter.YaoQianItemBinder

class HomeTabViewModel : BaseBCPageViewModel() {

    /**
     * Reused across loads and cleared before each refill, so handleData gets only the latest
     * response, or an empty list when the result is null or its data is empty.
     */
    private var adItems = mutableListOf<Any>()
    private var loading = false

    companion object {}

    override fun addBinders(activity: AppCompatActivity, list: MutableList<ItemViewDelegate<AdBlockModel, *>>) {
        super.addBinders(activity, list)
        // Registers the two binders that getItemBinderClass can return for layout type 6 items.
        list.add(FortuneItemBinder(activity, config))
        list.add(YaoQianItemBinder(activity, config))
    }

    // Hands the ad page id of the current build type to the block
    private fun withPageId(block: (String) -> Unit) {
        block(if (AppConfig.Debug) "47" else "45")
    }

    /**
     * Turns the callback of getBCData into a suspend call that resumes with whatever model the
     * callback delivers, which may be null.
     */
    private suspend fun requestAdData() = suspendCancellableCoroutine<AdDataModel?> {
        withPageId { pageId ->
            AdRepository.getBCData(
                AdBlockConfig.IS_TEST, pageId, LoginManager.getMsgHandler().token,
                config.isCache, config.cacheMode,
            ) { adDataModule ->
                it.resume(adDataModule)
            }
        }
    }

    override fun onLoadData(recyclerView: RefreshLayout, pageType: Int) {
        // The flag is reset only after handleData runs at the end of the coroutine.
        if (loading) return
        loading = true

        doUILaunch {
            val result = async { requestAdData() }.await()
            adItems.clear()
            if (result != null && result.data.isNotEmpty()) {
                result.data.forEach { adItems.add(it) }
            }

            handleData(adItems)
            loading = false
        }


    }

    override fun getItemBinderClass(item: AdBlockModel): KClass<out ItemViewDelegate<AdBlockModel, *>> {
        var cls = super.getItemBinderClass(item)
        // For example, layoutType 6 with flag "yunshi_card" selects FortuneItemBinder; any other
        // flag or layout type keeps the base choice.
        if (item.layoutType == 6) {
            when (item.flag) {
                "huangdaxian_lingqian" -> cls = YaoQianItemBinder::class
                "yunshi_card" -> cls = FortuneItemBinder::class
            }
        }
        return cls
    }

    fun handleAction(
        activity: FragmentActivity?,
        title: String,
        pos: Int,
        action: AdClickModel?,
    ) {
        // A null action, or one whose isEnableClick is not true, does nothing.
        if (action?.isEnableClick == true) {
            ActionDispatcher.getInstance().openModule(activity, action)
        }
    }


}
