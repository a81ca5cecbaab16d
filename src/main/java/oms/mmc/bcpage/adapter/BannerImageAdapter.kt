/*
 * Supplies a banner widget with full-size, center-cropped image pages. Each page view is built in
 * onCreateHolder and filled in onBindView with whatever getPath returns for its item, which goes
 * to the shared image loader. Subclasses override getPath to pick the image source from richer
 * items. updateData replaces the whole list and redraws.
 */
package oms.mmc.bcpage.adapter

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.image.ImageLoaderManager
import oms.mmc.fast.multitype.RViewHolder

/**
 * Banner 图片适配器，根据 getPath 返回的路径加载图片
 */
open class BannerImageAdapter<T> @JvmOverloads constructor(list: MutableList<T>?, private val radius: Float = 8f) :
    BannerAdapter<T, RViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Rounded corners are applied only on Lollipop and newer; on older devices the corners
        // stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, ResourceUtils.getDp(radius))
        }
        return RViewHolder(imageView)
    }

    override fun onBindView(holder: RViewHolder?, data: T, position: Int, size: Int) {
        // If no image loader is set, the page stays blank and no error is raised.
        ImageLoaderManager.instance.imageLoader?.let {
            // The context and view are cast with as?, so a context that is not an Activity reaches
            // the loader as null instead of throwing.
            it.loadImageOrGif(
                holder?.context as? Activity?,
                getPath(data),
                holder?.itemView as? ImageView?
            )
        }
    }

    /**
     * By default the item itself is handed to the loader as the image source.
     */
    protected open fun getPath(data: T): Any? {
        return data
    }

    /**
     * 刷新数据
     */
    fun updateData(data: MutableList<out T>?) {
        // A null list is ignored and the current pages stay; an empty list clears every page.
        if (data != null) {
            mDatas.clear()
            mDatas.addAll(data)
            notifyDataSetChanged()
        }
    }
}
