/*
 * Lays out an ad block's items in a four-column grid. The decoration gets item.bottom and
 * item.blockVerticalMargin through ResourceUtils.getDp, together with the grid tag and a span of
 * 4.
 */
package oms.mmc.bcpage.viewbinder

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.repository.dto.model.AdBlockModel

open class GridSpan4AdBlockViewBinder(activity: AppCompatActivity, config: AdBlockConfig) : AdBlockRecyclerViewBinder(activity, config) {

    override fun setupItemDecoration(item: AdBlockModel): RecyclerView.ItemDecoration {
        return ItemDecoration(0, ResourceUtils.getDp(item.bottom),
            "grid_vertical_type", 4, ResourceUtils.getDp(item.blockVerticalMargin)
        )
    }

    override fun setupLayoutManager(): RecyclerView.LayoutManager {
        // The span of 4 must match the value passed to the decoration above; change both together.
        return GridLayoutManager(mActivity, 4)
    }

}
