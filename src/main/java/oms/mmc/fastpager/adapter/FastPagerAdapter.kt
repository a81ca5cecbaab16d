/*
 * Serves a fixed list of FastPager items to a ViewPager2, handing back each item's stored
 * fragment. Ids come from item indexes when enabled, else from the base adapter's positions.
 */
package oms.mmc.fastpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import oms.mmc.fastpager.FastPager

open class FastPagerAdapter(fragmentActivity: FragmentActivity, private val list: List<FastPager>) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Only the first item decides this; an empty list gives null, which differs from -1, so this
     * is true.
     */
    private val useIndexAsId: Boolean = list.firstOrNull()?.index != -1L

    override fun containsItem(itemId: Long): Boolean {
        return if (useIndexAsId) {
            list.any { it.index == itemId }
        } else {
            super.containsItem(itemId)
        }
    }

    override fun createFragment(position: Int): Fragment {
        return list[position].fragment
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return if (useIndexAsId) {
            list[position].index
        } else {
            super.getItemId(position)
        }
    }
}
