// Stand-in for the maker's fast-list library (oms.mmc.fastlist.viewmodel): the view model behind a FastListView.
package oms.mmc.fastlist.viewmodel

import com.scwang.smart.refresh.layout.api.RefreshLayout
import oms.mmc.fast.vm.BaseViewModel

/**
 * Loads the list's pages in [onLoadData] and hands them to the list through the callbacks, which
 * the page wires to its FastListView.
 */
open class BaseFastViewModel : BaseViewModel() {

    var loadDataCallback: () -> Unit = {}
    var loadMoreCallback: () -> Unit = {}
    var handleDataCallback: (List<*>?, Int) -> Unit = { _, _ -> }
    var handleErrorCallback: () -> Unit = {}
    var notifyDataSetChangedCallback: (List<*>?) -> Unit = {}

    /** Loads page [page] (the first page is 1) and passes it to [handleData]. */
    open fun onLoadData(refreshLayout: RefreshLayout, page: Int) {
    }

    /** Reloads the list from page 1. */
    fun loadData() = loadDataCallback()

    /** Shows a loaded page; fewer than [pageSize] items means it was the last one. */
    @JvmOverloads
    fun handleData(list: List<*>?, pageSize: Int = DEFAULT_PAGE_SIZE) = handleDataCallback(list, pageSize)

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }
}
