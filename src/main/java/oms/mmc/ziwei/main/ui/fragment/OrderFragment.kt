/*
 * Lists pay orders for one request type, which is kept in the fragment arguments so a recreated
 * instance still has it. bindViewModel gives OrderListViewModel the context and that type as its
 * module. onItemRegister binds ZwPayOrderModel items to PayOrderItemBinder with the same type.
 * initView adds grid spacing to the list view, and configure hides the top bar.
 */
package oms.mmc.ziwei.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import oms.mmc.fast.base.utils.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.base.bean.ZwPayOrderModel
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.ui.adapter.PayOrderItemBinder
import oms.mmc.ziwei.main.viewmodel.OrderListViewModel

class OrderFragment() : BaseFastListFragment() {

    /**
     * The no-argument primary constructor is the one the system uses when it recreates the
     * fragment; this one exists only to write the arguments.
     */
    constructor(requestType: String) : this() {
        arguments = Bundle().apply { putString("requestType", requestType) }
    }

    // Read from the arguments, so a fragment the system restores after a recreate still has it.
    private val requestType: String get() = requireArguments().getString("requestType")!!

    private val viewModel: OrderListViewModel by viewModels()

    override fun bindViewModel(): BaseFastViewModel {
        viewModel.setActivity(context)
        // Reading requestType throws if the fragment was built without arguments, or if the
        // arguments lack the key.
        viewModel.module = requestType
        return viewModel
    }

    override fun initView(view: View) {
        super.initView(view)
        getFastListView()?.setBackgroundColor(ResourceUtils.getColor(R.color.ziwei_color_FDF8F4))

        // Spacing values go through ResourceUtils.getDp, so 15 is scaled by screen density rather
        // than used as raw pixels.
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                ResourceUtils.getDp(15),
                ResourceUtils.getDp(15),
                "grid_vertical_type",
                3,
                ResourceUtils.getDp(15)
            )
        )
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.setHideTopBar(true)
    }

    override fun onItemRegister(adapter: RAdapter) {
        // Each order item binder gets the same requestType that the view model uses as its module.
        adapter.register(ZwPayOrderModel::class.java, PayOrderItemBinder(lifecycleActivity,requestType))
    }

}
