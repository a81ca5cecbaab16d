/*
 * Adapts parallel fragment and title lists through the state-saving pager adapter, resuming only
 * the current page. The count follows the fragment list, so titles needs at least that many
 * entries.
 */
package oms.mmc.fastpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class FragmentLazyStatePageAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: MutableList<String>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(i: Int): Fragment = fragments[i]

    override fun getPageTitle(position: Int): String = titles[position]

}
