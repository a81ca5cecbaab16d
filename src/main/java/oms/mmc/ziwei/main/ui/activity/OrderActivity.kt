/*
 * Shows orders as five OrderFragment pages in a pager with swiping turned off. setUpPager builds
 * the top bar with a back button and a right-hand title, then keeps that title TextView and the
 * label array. onFilterClick opens a popup list attached under the title. When an entry is picked,
 * selectItem writes its label into the title and moves the pager to the same position. The pages
 * come from onItemsSet, and configure supplies the layout and asks for a tab layout.
 */
package oms.mmc.ziwei.main.ui.activity

import android.view.View
import android.widget.TextView

import androidx.core.view.get

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.ziwei.base.ui.activity.BaseFastPagerStatusBarActivity
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.ui.fragment.OrderFragment

class OrderActivity : BaseFastPagerStatusBarActivity() {

    var topBarView: TopBarView? = null
    var titleTv: TextView? = null
    /**
     * Labels for the popup, loaded in setUpPager from R.array.my_order_item_name. A popup position
     * is used directly as a page index, so the array must list its entries in the same order as
     * the pagers added in onItemsSet.
     */
    var title: Array<String>? = null

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onFilterClick(view: View) {
        // The popup is anchored to titleTv, so this needs setUpPager to have run first.
        XPopup.Builder(this)
            .atView(titleTv)
            .popupPosition(PopupPosition.Bottom)
            .asAttachList(title, null
            ) { position, text -> selectItem(position, text) }
            .show()
    }

    private fun selectPage(position: Int) {
        // Passing false switches the page without the scroll animation.
        viewPager?.setCurrentItem(position, false)
    }

    private fun selectItem(position: Int, text: String) {
        titleTv?.text = text
        selectPage(position)
    }

    override fun setUpPager() {
        super.setUpPager()
        // With swiping off, the page is not changed by a swipe gesture.
        viewPager?.setUserInputEnabled(false)
        title = resources.getStringArray(R.array.my_order_item_name)
        topBarView = findViewById(R.id.vTopBarView)
        topBarView?.addLeftContainerItem(
            mutableListOf(
                mutableListOf(
                    R.drawable.talvavan_login_back,
                    View.OnClickListener { v -> onBackClick(v) }
                )
            )
        )
        topBarView?.addRightContainerItem(
            mutableListOf(
                mutableListOf(
                    "全部",
                    View.OnClickListener { v -> onFilterClick(v) }
                )
            )
        )
        // 右侧容器的第一个 item 即筛选标题
        titleTv = topBarView?.rightContainer?.get(0) as TextView
    }

    override fun configure(config: FastPagerConfig) {
        super.configure(config)
        config.layoutId = R.layout.activity_order
        config.isNeedTabLayout = true
    }

    override fun onItemsSet(pagers: MutableList<FastPager>) {
        // Positions 1 and 3 both build OrderFragment with "ziwei" and differ only in their tab
        // label. The third argument runs from 0 to 4 in the order the pages are added.
        pagers.add(
            FastPager(
                OrderFragment(""),
                "全部",
                0
            )
        )
        pagers.add(
            FastPager(
                OrderFragment("ziwei"),
                "紫微斗数",
                1
            )
        )
        pagers.add(
            FastPager(
                OrderFragment("huangdaxian"),
                "黄大仙",
                2
            )
        )
        pagers.add(
            FastPager(
                OrderFragment("ziwei"),
                "紫微课堂",
                3
            )
        )
        pagers.add(
            FastPager(
                OrderFragment("hepan"),
                "关系合盘",
                4
            )
        )
    }
}
