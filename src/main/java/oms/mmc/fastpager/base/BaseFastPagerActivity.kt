/*
 * Base activity that inflates a layout holding a FastPagerView, builds a FastPagerConfig, lets
 * subclasses adjust it and receive items, then initializes the pager view. onCreate runs
 * setUpPager before onPagerReady, so the pager exists when that hook fires. onDestroy releases the
 * view before the activity tears down.
 */
package oms.mmc.fastpager.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import me.yokeyword.fragmentation.SupportActivity
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.R
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.fastpager.view.FastPagerView

abstract class BaseFastPagerActivity : SupportActivity() {

    private var pagerView: FastPagerView? = null

    protected open fun configure(config: FastPagerConfig) {}

    protected abstract fun onItemsSet(items: MutableList<FastPager>)

    /**
     * Called after the pager view has been set up.
     */
    protected open fun onPagerReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.fast_pager_layout, null, false)
        setContentView(view)
        setUpPager()
        onPagerReady()
    }

    protected open fun getPagerView(): FastPagerView? = pagerView
    protected open val viewPager: ViewPager2? get() = getPagerView()?.vViewPager

    /**
     * Returns the pager items, or null if the pager view is not set up.
     */
    protected open val items: List<FastPager>? get() = getPagerView()?.items

    protected open fun setUpPager() {
        val config = FastPagerConfig(this)
        // Attached before configure, so it is already registered when the subclass changes the
        // config.
        config.setItemSetListener(::onItemsSet)
        configure(config)
        pagerView = findViewById(R.id.vFastPagerView)
        // Null if the layout lacks this id; initView is then skipped and the getters return null.
        pagerView?.initView(config)
    }

    override fun onDestroy() {
        pagerView?.onDestroy()
        super.onDestroy()
    }
}
