/*
 * Shows an ad block's items in one horizontal row. Unlike the grid and vertical binders, its
 * decoration uses item.blockHorizontalMargin rather than blockVerticalMargin, alongside
 * item.bottom.
 */
package oms.mmc.bcpage.viewbinder

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.repository.dto.model.AdBlockModel

open class LinearHorizontalAdBlockViewBinder(activity: AppCompatActivity, config: AdBlockConfig) : AdBlockRecyclerViewBinder(activity, config) {

    /**
     * -2 replaces the base default of -1 and is only passed on to AdBlockContentViewBinder.
     */
    override fun getSpanCount(): Int = -2

    override fun setupItemDecoration(item: AdBlockModel): RecyclerView.ItemDecoration {
        return ItemDecoration(0, 0, 0, ResourceUtils.getDp(item.bottom),
            "linear_horizontal_type", ResourceUtils.getDp(item.blockHorizontalMargin)
        )
    }

    override fun setupLayoutManager(): RecyclerView.LayoutManager {
        // reverseLayout is false, so the first ad is placed at the start edge.
        return LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
    }

}
