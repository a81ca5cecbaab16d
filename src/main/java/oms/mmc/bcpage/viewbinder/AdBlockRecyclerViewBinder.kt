/*
 * Shows an ad block as a title header, handled by the base class, above a nested RecyclerView of
 * the block's adList. Subclasses supply the layout manager and item decoration. Each bind runs the
 * title binding first. It then sets the list's side margins, replaces the decorations, and
 * installs a new layout manager and a new RAdapter before swapping in the ads. The base class
 * returns early when it shows an image title, but that return only leaves the base method, so the
 * list part here still runs.
 */
package oms.mmc.bcpage.viewbinder

import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

abstract class AdBlockRecyclerViewBinder(activity: AppCompatActivity, config: AdBlockConfig) : BaseAdBlockTitleViewBinder(activity, config) {

    override fun getLayoutId(): Int = R.layout.item_ad_block

    /**
     * The default of -1 is only passed on to AdBlockContentViewBinder;
     * LinearHorizontalAdBlockViewBinder overrides it with -2.
     */
    protected open fun getSpanCount() = -1

    /**
     * The content binder is given this item, so it has to be registered again on every bind, on
     * the new adapter.
     */
    protected open fun registerContentBinder(adapter: RAdapter, item: AdBlockModel) {
        adapter.register(AdContentModel::class.java, AdBlockContentViewBinder(mActivity, config, item, getSpanCount()))
    }

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        super.onBindViewHolder(holder, item)
        val recycler = holder.getView<RecyclerView>(R.id.vAdBlockRv)
        // Side margins are set only when the parent gives LinearLayout params; with any other
        // params the margins stay as they were.
        if (recycler.layoutParams != null && recycler.layoutParams is LinearLayout.LayoutParams) {
            (recycler.layoutParams as LinearLayout.LayoutParams).leftMargin = ResourceUtils.getDp(item.left)
            (recycler.layoutParams as LinearLayout.LayoutParams).rightMargin = ResourceUtils.getDp(item.right)
        }

        // Holders are reused, so earlier decorations are removed first to avoid stacking spacing.
        // Each item gets the spacing built from its own settings.
        while (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }
        recycler.addItemDecoration(setupItemDecoration(item))

        // A RecyclerView throws if it is given a LayoutManager that is already attached to another
        // RecyclerView, so setupLayoutManager must return a new instance on every call.
        recycler.layoutManager = setupLayoutManager()

        // A new adapter on each bind keeps the registered content binder tied to the current item
        // and not to one from an earlier reuse.
        val adapter = RAdapter()
        registerContentBinder(adapter, item)
        recycler.adapter = adapter
        val adList = item.adList
        // When adList is null the new adapter is left empty, so a reused holder never shows the
        // previous block's ads.
        if (adList != null) {
            adapter.swapData(adList)
        }
    }

    abstract fun setupItemDecoration(item: AdBlockModel): RecyclerView.ItemDecoration

    abstract fun setupLayoutManager(): RecyclerView.LayoutManager
}
