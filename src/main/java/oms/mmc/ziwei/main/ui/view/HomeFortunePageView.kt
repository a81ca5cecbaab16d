/*
 * Builds the home fortune card: a tab strip, user name and avatar, date, score and unlock views,
 * and an add-contact group, and forwards taps to callbacks the host sets. Selecting a tab records
 * its position, resets the date view for that tab, may toggle visibility, and then reports the
 * position to the host. setUserState switches between a signed-in layout, driven by the selected
 * tab, and a guest layout. The guest layout overwrites the name and avatar, and they keep the
 * guest values until setUserInfo runs again.
 */
package oms.mmc.ziwei.main.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.databinding.LayoutFortunePageViewBinding

class HomeFortunePageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflates the layout with this view as parent, so the generated views sit inside this
     * ConstraintLayout.
     */
    private val binding: LayoutFortunePageViewBinding =
        LayoutFortunePageViewBinding.inflate(LayoutInflater.from(context), this)
    var onTabSelectedCallback: ((Int) -> Unit)? = null
    var unLockForMoreCallback: (() -> Unit)? = null
    var onSelectArchiveCallback: ((index: Int) -> Unit)? = null
    var onLiunianLockClicked: (() -> Unit)? = null
    var onAddContactClicked: (() -> Unit)? = null

    /**
     * Signed-in flag set by setUserState; while it is false, tab changes leave the guest
     * visibility untouched.
     */
    private var userState: Boolean = false
    /**
     * Index of the last selected tab; updateTabVisibility reads it to decide whether the tab-3
     * layout applies.
     */
    private var tabPosition: Int = 0
    /**
     * Found by id instead of through the binding, so it is nullable and every use of it is
     * null-safe.
     */
    private var groupAdd: ConstraintLayout? = null

    // 初始化
    init {
        initTabs(binding)
        binding.tvUnlock.setOnClickListener {
            unLockForMoreCallback?.invoke()
        }
        binding.fortuneSwitchArchives.setOnClickListener {
            // Passes the position currently selected in the tab strip, not the stored tabPosition.
            onSelectArchiveCallback?.invoke(binding.vTabLayout.selectedTabPosition)
        }
        binding.vLookAtLiuNianTv.setOnClickListener {
            this.onLiunianLockClicked?.invoke()
        }

        groupAdd = binding.root.findViewById(R.id.group_add)
        groupAdd?.setOnClickListener {
            onAddContactClicked?.invoke()
        }
    }

    /**
     * 初始化顶部tabs
     */
    private fun initTabs(b: LayoutFortunePageViewBinding) {
        val tabs = resources.getStringArray(R.array.fortune_tab)
        tabs.forEachIndexed { index, name ->
            val tab = b.vTabLayout.newTab()
            val tabView = TextView(context)
            tabView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            tabView.gravity = Gravity.CENTER
            // The first matching state wins, so the selected entry must come before the empty set,
            // which matches every other state.
            val stateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(
                    ResourceUtils.getColor(R.color.top_bar_title_color),
                    ResourceUtils.getColor(R.color.ysf_black_333333)
                )
            )
            tabView.text = name
            // The value from ResourceUtils.getSp is applied as raw pixels.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getSp(15F))
            tabView.setTextColor(stateList)
            tab.customView = tabView
            // Selects the first tab as it is added. The listener is attached only afterwards, so
            // this first selection triggers no date reset and no onTabSelectedCallback.
            b.vTabLayout?.addTab(tab.setText(name), index == 0)
        }

        b.vTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tabPosition = tab.position
                    // Guests keep the showGuestView layout whatever tab they pick.
                    if (userState) {
                        updateTabVisibility()
                    }

                    // Tabs 0, 1 and 2 map to date types 1, 2 and 3; for example, tab 1 gives type
                    // 2. Any other tab leaves the date view as it is.
                    when (tabPosition) {
                        0, 1 -> {
                            b.dateInfoView.resetDateByDateType(if (tabPosition == 0) 1 else 2)
                        }

                        2 -> {
                            b.dateInfoView.resetDateByDateType(3)
                        }
                    }

                    // Runs after the local updates, so the host sees the view already switched.
                    onTabSelectedCallback?.invoke(tabPosition)
                }
            }

        })
    }

    /**
     * Tab 3 shows only vLookAtLiuNianTv and hides the unlock, score and date views; any other tab
     * does the reverse. The add-contact group is hidden in both cases.
     */
    private fun updateTabVisibility() {
        binding.vLookAtLiuNianTv.visibility = if (tabPosition == 3) View.VISIBLE else View.GONE
        binding.tvUnlock.visibility = if (tabPosition != 3) View.VISIBLE else View.GONE
        binding.fortuneScoreView.visibility = if (tabPosition != 3) View.VISIBLE else View.GONE
        binding.dateInfoView.visibility = if (tabPosition == 3) View.GONE else View.VISIBLE
        groupAdd?.visibility = View.GONE
    }

    /**
     * Guest layout: a fixed greeting, the male avatar and the add-contact group, with all other
     * content views hidden.
     */
    private fun showGuestView() {
        binding.fortuneUserName.text = "你好"
        binding.fortuneUserAvatar.setImageResource(R.drawable.ziwei_male_head_icon)
        binding.dateInfoView.visibility = GONE
        groupAdd?.visibility = VISIBLE
        binding.tvUnlock.visibility = GONE
        binding.fortuneScoreView.visibility = GONE
        binding.vLookAtLiuNianTv.visibility = View.GONE
    }

    fun setDate(year: String?, month: String?) {
        binding.dateInfoView.setDateMonthly(year, month)
    }

    fun setScoreData(score: Int, bean: FortuneWrapperBean) {
        binding.fortuneScoreView.setData(score, bean)
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(bean: ZiWeiContactBean) {
        binding.fortuneUserName.text = bean.name ?: ""
        // A missing gender counts as 0; only index 1 gets the male avatar, and every other value
        // gets the female one.
        val gender = bean.gender?.index ?: 0
        binding.fortuneUserAvatar.setImageResource(if (gender == 1) R.drawable.ziwei_male_head_icon else R.drawable.ziwei_female_head_icon)
    }

    /**
     * Switching to signed-in reapplies the current tab's visibility but does not restore the name
     * or avatar.
     */
    fun setUserState(state: Boolean) {
        userState = state
        if (state) updateTabVisibility() else showGuestView()
    }
}
