/*
 * Binds one ad entry inside an ad block. It sizes the row and its image, loads the picture through
 * the shared loader and shows the caption only when the entry asks for it. A debounced tap on the
 * image reports the parent block, the row position and the entry to the config listener. The
 * parent block and the row width come through the constructor, so the values passed there apply to
 * every entry this binder binds.
 */
package oms.mmc.bcpage.viewbinder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.util.setOnClickDebouncing
import oms.mmc.fast.base.image.ImageLoaderManager
import oms.mmc.fast.multitype.ItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * 广告item binder
 */
open class AdBlockContentViewBinder(
    mActivity: Activity,
    config: AdBlockConfig,
    adBlockModel: AdBlockModel,
    scrollType: Int
) : ItemViewBinder<AdContentModel>() {

    var mActivity: Activity = mActivity
    var config: AdBlockConfig = config
    var adBlockModel: AdBlockModel = adBlockModel
    /**
     * Holds the scrollType constructor value. onBindViewHolder sets it directly as the container's
     * layout width, without a getDp step.
     */
    var layoutParamsSize = scrollType

    override fun getLayoutId() = R.layout.item_ad_block_content

    open override fun onBindViewHolder(holder: RViewHolder, item: AdContentModel) {
        val vAdBlockContentL = holder.getView<LinearLayout>(R.id.vAdBlockContentL)
        val vAdBlockContentImage = holder.getView<ImageView>(R.id.vAdBlockContentImage)
        val vAdBlockContentText = holder.getView<TextView>(R.id.vAdBlockContentText)
        vAdBlockContentL?.layoutParams?.width = layoutParamsSize
        // The entry's width and height go through getDp, unlike the container width set above.
        vAdBlockContentImage.layoutParams?.width = ResourceUtils.getDp(item.width)
        vAdBlockContentImage.layoutParams?.height = ResourceUtils.getDp(item.height)
        ImageLoaderManager.instance.imageLoader?.let {
            it.loadImageOrGif(mActivity, item.img, vAdBlockContentImage)
        }
        vAdBlockContentImage.setOnClickDebouncing {
            // layoutPosition is read when the tap happens, not when the row is bound.
            config.listener?.onClick(adBlockModel, holder.layoutPosition, item)
        }
        // Both branches set visibility, so a view bound earlier for another entry does not keep
        // its old caption.
        if (item.showTitle()) {
            vAdBlockContentText.visibility = View.VISIBLE
            vAdBlockContentText.text = item.title
        } else {
            vAdBlockContentText.visibility = View.GONE
        }
    }

}
