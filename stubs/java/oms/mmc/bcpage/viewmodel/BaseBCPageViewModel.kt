// Stand-in for the maker's BC-page library (oms.mmc.bcpage.viewmodel): loads a server-configured block page and picks each block's binder.
package oms.mmc.bcpage.viewmodel

import androidx.appcompat.app.AppCompatActivity
import com.drakeet.multitype.ItemViewDelegate
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.reflect.KClass
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder4
import oms.mmc.bcpage.viewbinder.GridSpan2AdBlockViewBinder
import oms.mmc.bcpage.viewbinder.GridSpan3AdBlockViewBinder
import oms.mmc.bcpage.viewbinder.GridSpan4AdBlockViewBinder
import oms.mmc.bcpage.viewbinder.LinearHorizontalAdBlockViewBinder
import oms.mmc.bcpage.viewbinder.LinearVerticalAdBlockViewBinder
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.request.AdRepository

/**
 * The blocks of page [AdBlockConfig.pageId] come from [AdRepository]; each block is drawn by the
 * binder its layoutType names: 1 linear vertical, 2 / 3 grid of that many columns, 4 banner,
 * 5 linear horizontal, 6 grid of 4 columns.
 */
open class BaseBCPageViewModel : BaseFastViewModel() {

    private var adBlockConfig = AdBlockConfig()

    val config: AdBlockConfig
        get() = adBlockConfig

    fun setConfig(config: AdBlockConfig) {
        adBlockConfig = config
    }

    /** Registers the block binders of [addBinders] for AdBlockModel items. */
    fun onItemRegister(activity: AppCompatActivity, adapter: RAdapter) {
        val binders = mutableListOf<ItemViewDelegate<AdBlockModel, *>>()
        addBinders(activity, binders)
        adapter.register(AdBlockModel::class)
            .to(*binders.toTypedArray())
            .withKotlinClassLinker { _, item -> getItemBinderClass(item) }
    }

    open fun addBinders(activity: AppCompatActivity, list: MutableList<ItemViewDelegate<AdBlockModel, *>>) {
        list.add(LinearVerticalAdBlockViewBinder(activity, config))
        list.add(GridSpan2AdBlockViewBinder(activity, config))
        list.add(GridSpan3AdBlockViewBinder(activity, config))
        list.add(GridSpan4AdBlockViewBinder(activity, config))
        list.add(AdBlockViewBinder4(activity, config))
        list.add(LinearHorizontalAdBlockViewBinder(activity, config))
    }

    open fun getItemBinderClass(item: AdBlockModel): KClass<out ItemViewDelegate<AdBlockModel, *>> =
        when (item.layoutType) {
            2 -> GridSpan2AdBlockViewBinder::class
            3 -> GridSpan3AdBlockViewBinder::class
            4 -> AdBlockViewBinder4::class
            5 -> LinearHorizontalAdBlockViewBinder::class
            6 -> GridSpan4AdBlockViewBinder::class
            else -> LinearVerticalAdBlockViewBinder::class
        }

    /** Loads the page's blocks; the page has no more pages. */
    override fun onLoadData(refreshLayout: RefreshLayout, page: Int) {
        AdRepository.getBCData(
            AdBlockConfig.IS_TEST, config.pageId, config.accessToken?.invoke(),
            config.isCache, config.cacheMode,
        ) { data ->
            handleData(data?.data ?: emptyList<AdBlockModel>())
        }
    }
}
