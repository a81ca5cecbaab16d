/*
 * Base for tabbed analysis screens that show one page per FastPager in items, inside a ViewPager2
 * tied to a TabLayout. Subclasses fill the protected contact fields and items, then call
 * setupViewPager, which builds the adapter, the tab views and the selected-tab styling from that
 * list. setLoadStatus switches between the pager and the status view.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvavan.pay.LoadStateView
import oms.mmc.fast.base.res.ResourceUtils
import oms.mmc.fast.base.util.AppContextHolder
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.adapter.FastPagerAdapter
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.databinding.ActivityLiunianYunchengBinding

abstract class BaseAnalysisActivity :
    BaseFastStatusBarActivity<ActivityLiunianYunchengBinding>() {

    protected var contactId: String? = null
    protected var name: String? = null
    protected var gender: String? = null
    protected var birthday: String? = null
    protected var defaultHour: Boolean = true

    protected var vTabLayout: TabLayout? = null

    private var pagerAdapter: FastPagerAdapter? = null
    /**
     * Fill this before setupViewPager runs, since the page limit, the adapter and the tab names
     * are all taken from it there.
     */
    protected val items: MutableList<FastPager> = ArrayList()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var mediator: TabLayoutMediator? = null

    override fun setupViewBinding(): ActivityLiunianYunchengBinding {
        return ActivityLiunianYunchengBinding.inflate(layoutInflater)
    }

    protected fun setupViewPager() {
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; turning off
        // over-scroll on it removes the edge glow.
        val child = viewBinding.vViewPager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        pagerAdapter = FastPagerAdapter(this, items)
        viewBinding.vViewPager.adapter = pagerAdapter
        // Keeps every page alive once created; ViewPager2 rejects a limit of 0, so items must not
        // be empty at this point.
        viewBinding.vViewPager.offscreenPageLimit = items.size
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Restyles every tab on each selection: the tab whose position matches gets size 17 in
            // bold, all others size 15 in the default face; tabs without a TextView custom view
            // are skipped.
            override fun onPageSelected(position: Int) {
                val tabCount = viewBinding.vTabLayout.tabCount
                if (tabCount > 0) {
                    for (i in 0 until tabCount) {
                        viewBinding.vTabLayout.getTabAt(i)
                            ?.let {
                                val tabTv = it.customView as TextView?
                                if (null != tabTv) {
                                    if (it.position == position) {
                                        tabTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getSp(17F))
                                        tabTv.typeface = Typeface.DEFAULT_BOLD
                                    } else {
                                        tabTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getSp(15F))
                                        tabTv.typeface = Typeface.DEFAULT
                                    }
                                }
                            }
                    }
                }
            }
        }
        viewBinding.vViewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        viewBinding.vTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewBinding.vTabLayout.tabGravity = TabLayout.GRAVITY_FILL
        viewBinding.vTabLayout.isTabIndicatorFullWidth = false
        viewBinding.vTabLayout.setUnboundedRipple(false)

        // attach creates one tab per adapter page and calls this block with its position, which
        // indexes items for the tab name.
        mediator = TabLayoutMediator(
            viewBinding.vTabLayout, viewBinding.vViewPager
        ) { tab, position ->
            val tabTv = TextView(activity)
            tabTv.gravity = Gravity.CENTER
            // The empty state set matches any state, so it must come after state_selected:
            // selected tabs use top_bar_title_color, all others ziwei_color_10.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(
                ContextCompat.getColor(AppContextHolder.getInstance().context, R.color.top_bar_title_color),
                ContextCompat.getColor(AppContextHolder.getInstance().context, R.color.ziwei_color_10)
            )
            val tabTextColors = ColorStateList(states, colors)
            tabTv.text = items[position].tabName
            // Every tab starts at the unselected size; the page callback enlarges whichever one is
            // selected.
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getSp(15F))
            tabTv.setTextColor(tabTextColors)
            tab.customView = tabTv
        }
        mediator?.attach()

    }

    protected fun setLoadStatus(status: Int) {
        // Retrying from the status view reruns onContentReady, which loads the data.
        LoadStateView.setStatus(viewBinding.vViewPager, viewBinding.vStatusView, status) {
            this@BaseAnalysisActivity.onContentReady()
        }
    }
}
