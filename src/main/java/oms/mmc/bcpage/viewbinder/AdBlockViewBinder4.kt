/*
 * Binds ad block style 4: an optional heading above a carousel of the block's ad entries. The
 * heading is an image when item.img is non-empty and text otherwise; it is hidden completely when
 * showTitle() is false. Sizes and margins come from the block model through getDp, and margins are
 * applied only when the parent gives LinearLayout params. Taps on the heading image and on each
 * carousel page both go to config.listener. For a heading tap, the position is -1 and the entry is
 * null.
 */
package oms.mmc.bcpage.viewbinder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.youth.banner.Banner
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.adapter.AdBannerImageAdapter
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.util.setOnClickDebouncing
import oms.mmc.fast.base.image.ImageLoaderManager
import oms.mmc.fast.multitype.ItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * 样式：4
 * 标题（文字或图片）+ 广告轮播图
 */
open class AdBlockViewBinder4(mActivity: AppCompatActivity, config: AdBlockConfig) :
    ItemViewBinder<AdBlockModel>() {

    private val activity: AppCompatActivity = mActivity
    var config: AdBlockConfig = config


    override fun getLayoutId() = R.layout.item_ad_block_banner

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        val vAdBlockL = holder.getView<FrameLayout>(R.id.vAdBlockL)
        val vAdBlockTitle = holder.getView<TextView>(R.id.vAdBlockTitle)
        val vAdBlockTitleImage = holder.getView<ImageView>(R.id.vAdBlockTitleImage)
        val vAdBanner = holder.getView<Banner<AdContentModel, AdBannerImageAdapter>>(R.id.vAdBanner)

        // Only LinearLayout params get these margins; under any other parent, the model's top and
        // title spacing is dropped.
        vAdBlockL.layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                it.topMargin = ResourceUtils.getDp(item.top)
                // titleMargin, not bottom, sets the space below the heading container; the block's
                // bottom value goes on the banner further down.
                it.bottomMargin = ResourceUtils.getDp(item.titleMargin)
            }
        }
        if (item.showTitle()) {
            if (!TextUtils.isEmpty(item.img)) {
                vAdBlockTitle.visibility = View.GONE
                vAdBlockTitleImage.visibility = View.VISIBLE
                vAdBlockTitleImage.layoutParams?.width = ResourceUtils.getDp(item.width)
                vAdBlockTitleImage.layoutParams?.height = ResourceUtils.getDp(item.height)
                vAdBlockTitleImage.setOnClickDebouncing {
                    // -1 and null mark a heading tap, as opposed to a carousel page tap.
                    config.listener?.onClick(item, -1, null)
                }
                ImageLoaderManager.instance.imageLoader?.let {
                    it.loadImageOrGif(
                        activity, item.img, vAdBlockTitleImage
                    )
                }
            } else {
                vAdBlockTitle.visibility = View.VISIBLE
                vAdBlockTitle.text = item.title
                // The text heading takes the same item.width and item.height as the image heading.
                vAdBlockTitle.layoutParams?.width = ResourceUtils.getDp(item.width)
                vAdBlockTitle.layoutParams?.height = ResourceUtils.getDp(item.height)
                vAdBlockTitleImage.visibility = View.GONE
            }
        } else {
            // Both heading views are hidden, so only the banner shows.
            vAdBlockTitle.visibility = View.GONE
            vAdBlockTitleImage.visibility = View.GONE
        }
        // The banner reuses the same item.width and item.height as the heading, so heading and
        // carousel share one size.
        vAdBanner.layoutParams?.width = ResourceUtils.getDp(item.width)
        vAdBanner.layoutParams?.height = ResourceUtils.getDp(item.height)
        vAdBanner.layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                it.bottomMargin = ResourceUtils.getDp(item.bottom)
            }
        }
        // Connects the banner to the activity's lifecycle.
        vAdBanner.addBannerLifecycleObserver(activity)
        // A new adapter is created on every bind with a fresh copy of adList; a null adList gives
        // the adapter a null list.
        vAdBanner.setAdapter(AdBannerImageAdapter(item.adList?.toMutableList()))
        // data is the tapped page's entry and position is its page index, both passed to the
        // listener together with the whole block.
        vAdBanner.setOnBannerListener { data, position ->
            config.listener?.onClick(item, position, data)
        }
        // Started last, once the adapter and the click listener are in place.
        vAdBanner.start()
    }
}
