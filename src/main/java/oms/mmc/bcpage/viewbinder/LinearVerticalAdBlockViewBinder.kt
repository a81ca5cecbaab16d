/*
 * Stacks an ad block's items in a single vertical column. Its decoration gets item.bottom and
 * item.blockVerticalMargin through ResourceUtils.getDp, together with the vertical-linear tag.
 */
package oms.mmc.bcpage.viewbinder

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.repository.dto.model.AdBlockModel

open class LinearVerticalAdBlockViewBinder(activity: AppCompatActivity, config: AdBlockConfig) : AdBlockRecyclerViewBinder(activity, config) {

    override fun setupItemDecoration(item: AdBlockModel): RecyclerView.ItemDecoration {
        return ItemDecoration(0, 0, 0, ResourceUtils.getDp(item.bottom),
            "linear_vertical_type", ResourceUtils.getDp(item.blockVerticalMargin)
        )
    }

    override fun setupLayoutManager(): RecyclerView.LayoutManager {
        // This LinearLayoutManager constructor gives vertical orientation with no reversed layout.
        return LinearLayoutManager(mActivity)
    }

}
