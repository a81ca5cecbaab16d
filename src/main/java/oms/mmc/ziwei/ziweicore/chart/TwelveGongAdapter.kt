/*
 * Binds a TwelveGongDataBean into a nested RecyclerView laid out as a three-column grid,
 * registering MingPanDetailAdapter so that each palace becomes one cell and cell clicks reach the
 * same callback.
 */
package oms.mmc.ziwei.ziweicore.chart

import android.app.Activity

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.TwelveGongDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean

class TwelveGongAdapter(private val activity: Activity ,private val clickCallBack: (gongPos:Int) -> Unit):RItemViewBinder<TwelveGongDataBean>() {

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_ziwei_menu_gong_item_rv
    }

    override fun onBindViewHolder(holder: RViewHolder, item: TwelveGongDataBean) {
        val rv = holder.getView<RecyclerView>(R.id.ZiWeiMenuGongItemRv)
        rv.layoutManager = GridLayoutManager(activity, 3)
        // Decorations pile up on a recycled RecyclerView, so the spacing is added only on the
        // first bind.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(ItemDecoration(0, 0, "grid_vertical_type", 3, ResourceUtils.getDp(5)))
        }

        // A new RAdapter over item.list is built on each bind, replacing whatever the previous
        // item showed.
        val mAdapter = RAdapter(item.list)
        mAdapter.register(ZiWeiMingPanDetailBean::class.java, MingPanDetailAdapter(activity,clickCallBack))
        rv.adapter = mAdapter
    }
}
