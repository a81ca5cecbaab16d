/*
 * Binds the header of an ad block. It first sets the frame's top and bottom margins from item.top
 * and item.titleMargin. It then picks one of three states: an image title when img is non-empty, a
 * text title with an optional "more" label, or no title at all. The image branch returns early so
 * the image stays visible. The other two branches fall through to the last line, which hides the
 * image. Taps on the image or on "more" call config.listener with the item, -1 and null.
 */
package oms.mmc.bcpage.viewbinder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ClickUtils
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.image.ImageLoaderManager
import oms.mmc.fast.multitype.ItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel

abstract class BaseAdBlockTitleViewBinder(var mActivity: AppCompatActivity, var config: AdBlockConfig) : ItemViewBinder<AdBlockModel>() {

    override fun getLayoutId(): Int = R.layout.item_ad_block

    /**
     * Returns false here, so the "more" label is hidden unless a subclass overrides this.
     */
    protected open fun shouldShowMore(): Boolean = false

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        val layout = holder.getView<FrameLayout>(R.id.vAdBlockL)
        val title = holder.getView<TextView>(R.id.vAdBlockTitle)
        val titleMore = holder.getView<TextView>(R.id.vAdBlockTitleMore)
        val image = holder.getView<ImageView>(R.id.vAdBlockTitleImage)

        if (layout.layoutParams != null && layout.layoutParams is LinearLayout.LayoutParams) {
            (layout.layoutParams as LinearLayout.LayoutParams).topMargin = ResourceUtils.getDp(item.top)
            (layout.layoutParams as LinearLayout.LayoutParams).bottomMargin = ResourceUtils.getDp(item.titleMargin)
        }

        // Within the title branch, img decides the mode: TextUtils.isEmpty is true for both null
        // and "", so only a non-empty img selects the image title.
        if (item.showTitle()) {
            if (!TextUtils.isEmpty(item.img)) {
                title.visibility = View.GONE
                titleMore.visibility = View.GONE
                image.visibility = View.VISIBLE

                // The image takes its size from item.width and item.height through
                // ResourceUtils.getDp; if the view has no layout params, the size is left
                // unchanged.
                val imageParams = image.layoutParams
                imageParams?.width = ResourceUtils.getDp(item.width)
                val imageHeightParams = image.layoutParams
                imageHeightParams?.height = ResourceUtils.getDp(item.height)
                // If config.listener is null, a tap does nothing; the debounced handler reads the
                // listener when the tap happens, not when the view is bound.
                ClickUtils.setOnClickDebouncing(image) {
                    config.listener?.onClick(item, -1, null)
                }
                // The title image stays visible, so leave before the image is hidden below
                val imageLoader = ImageLoaderManager.getInstance().imageLoader ?: return
                imageLoader.loadImageOrGif(mActivity, item.img, image)
                return
            } else {
                // The text title uses the same item.width and item.height as the image title
                // would.
                title.visibility = View.VISIBLE
                title.text = item.title
                val titleParams = title.layoutParams
                titleParams?.width = ResourceUtils.getDp(item.width)
                val titleHeightParams = title.layoutParams
                titleHeightParams?.height = ResourceUtils.getDp(item.height)


                // The "more" label is sized and wired the same way as the image, with the same
                // listener arguments.
                if (shouldShowMore()) {
                    titleMore.visibility = View.VISIBLE
                    val moreParams = titleMore.layoutParams
                    moreParams?.width = ResourceUtils.getDp(item.width)
                    val moreHeightParams = titleMore.layoutParams
                    moreHeightParams?.height = ResourceUtils.getDp(item.height)
                    ClickUtils.setOnClickDebouncing(titleMore) {
                        config.listener?.onClick(item, -1, null)
                    }

                } else {
                    titleMore.visibility = View.GONE
                }
            }
        } else {
            title.visibility = View.GONE
            titleMore.visibility = View.GONE
        }
        // Both the text-title branch and the no-title branch reach this line, which hides an image
        // that a reused holder may still show from an image-title bind.
        image.visibility = View.GONE
    }
}
