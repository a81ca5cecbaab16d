package oms.mmc.fastlist.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.R
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.listener.ItemRegisterListener
import oms.mmc.fastlist.listener.OnLoadDataListener
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * 快速列表构建Fragment
 *
 * The Fragment form of BaseFastListActivity: the list is built when the view is created and its
 * first page is requested once the view exists.
 */
abstract class BaseFastListFragment : SupportFragment() {
    private var config: FastListConfig? = null
    protected var listView: FastListView? = null
        private set

    /**
     * The model returned by bindViewModel, kept once the list is built.
     */
    protected var fastViewModel: BaseFastViewModel? = null
        private set

    /**
     * 绑定VM类型
     * @return BaseFastViewModel
     */
    abstract fun bindViewModel(): BaseFastViewModel

    /**
     * Item注册
     * @param adapter RAdapter
     */
    abstract fun onItemRegister(adapter: RAdapter)

    /**
     * 配置configure
     * @param config FastListConfig
     */
    protected open fun configure(config: FastListConfig) {}

    fun getFastListView(): FastListView? = listView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        val view = inflater.inflate(R.layout.fast_list_layout, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after initView(), which sets listView; otherwise the request is skipped.
        requestData()
    }

    /**
     * 完成页面的布局初始化
     */
    protected open fun initView(rootView: View) {
        val model = bindViewModel()
        fastViewModel = model

        // create config
        config = FastListConfig(requireContext())
        config?.itemRegisterListener = ItemRegisterListener(::onItemRegister)

        // This is the default only: configure() runs afterwards, so a subclass can override it and
        // the listeners.
        config?.setEnableLoadMore(true)
        // listen load data.
        config?.onLoadDataListener = OnLoadDataListener(model::onLoadData)

        // other config
        configure(config!!)

        // get view.
        listView = rootView.findViewById(R.id.vFastListView)
        // Without this view, no model callbacks are wired and requestData() does nothing.
        if (listView == null) return

        listView?.initView(config!!)

        // The callbacks use listView? so they do nothing if it is null.
        model.loadDataCallback = { listView?.loadData() }
        model.loadMoreCallback = { listView?.loadMore() }
        model.handleDataCallback = { data, pageSize -> listView?.handleData(data, pageSize) }
        model.handleErrorCallback = { listView?.handleError() }
        model.notifyDataSetChangedCallback = { data -> listView?.notifyDataSetChanged(data) }
    }

    protected open fun requestData() {
        listView?.onRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listView = null
        if (config == null) return
        // A View can have only one parent. Detaching the header and footer here leaves them free
        // to be added to another layout.
        removeFromParent(config!!.refreshHeader.view)
        removeFromParent(config!!.refreshFooter.view)
    }

    /**
     * 从父布局中移除View
     */
    private fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }
}
