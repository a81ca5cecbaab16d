/*
 * Hosts a four-tab pager (today, tomorrow, this month, liunian) under a header that shows the
 * current contact. onPagerReady loads the default contact into the activity-scoped FortuneModel.
 * The userDataBean observer registered in setUpPager then switches between the add-person group
 * and the pager, fills the name and avatar, and records archiveId. onResume compares archiveId
 * with the stored default person id, and when they differ it reloads the contact and clears the
 * model cache. The daily tabs observe the same userDataBean to start their own fetches.
 */
package oms.mmc.ziwei.yunshi.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.talvavan.pay.ToastUtils
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.fastpager.base.BaseFastPagerFragment
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.yunshi.R
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.yunshi.viewmodel.FortuneModel
import oms.mmc.ziwei.yunshi.viewmodel.isEmpty

class FortuneFragment : BaseFastPagerFragment() {

    /**
     * The group is visible only in state 0, when there is no named profile. Tapping it opens the
     * add dialog.
     */
    private var groupAdd: ConstraintLayout? = null
    override var viewPager: ViewPager2? = null


    private var dailyFragment: FortuneDailyFragment? = null
    private var tomorrowFragment: FortuneDailyFragment? = null
    private var monthFragment: FortuneMonthFragment? = null
    private var liuNianFragment: FortuneLiuNianFragment? = null
    /**
     * Holds the archive id of the profile on screen. onResume uses it to detect that the default
     * person has changed.
     */
    private var archiveId: String? = null

    val vm by activityViewModels<FortuneModel>()

    override fun setUpPager(view: View) {
        super.setUpPager(view)
        groupAdd = view.findViewById(R.id.group_add)
        viewPager = view.findViewById(R.id.vViewPager)
        groupAdd?.let { itView ->
            itView.setOnClickListener {
                // When userProfileService is null, the tap does nothing. A true result from the
                // dialog opens the ziwei_paipan module.
                ServiceManager.mInstance.userProfileService?.run {
                    val tmpDialog = this.getAddDialog(requireActivity()) {
                        if (it) {
                            ActionDispatcher.getInstance()
                                .openModule(requireActivity(), "ziwei_paipan", "")
                        }
                    }
                    tmpDialog?.showNow()
                }
            }
        }

        vm.userDataBean.observe(this) { bean ->
            if (TextUtils.isEmpty(bean.name)) {
                view.findViewById<TextView>(R.id.fortune_user_name)?.text = "你好"
                view.findViewById<ImageView>(R.id.fortune_user_avatar)
                    ?.setImageResource(R.drawable.ziwei_male_head_icon)
                refreshUser(0)
            } else {
                refreshUser(1)
                view.findViewById<TextView>(R.id.fortune_user_name)?.text = bean.name ?: ""
                view.findViewById<ImageView>(R.id.fortune_user_avatar)?.setImageResource(
                    if (1 == bean.gender.index) R.drawable.ziwei_male_head_icon else R.drawable.ziwei_female_head_icon
                )
            }
            // Updated on every emission, so onResume compares against the profile most recently
            // shown.
            archiveId = bean.getArchiveId()
        }
        view.findViewById<AppCompatTextView>(R.id.fortune_switch_archives)
            .setOnClickListener {
                ActionDispatcher.getInstance()
                    .openModule(requireActivity(), "tab_change", "2")
            }
        view.findViewById<View>(R.id.fortune_item_month).setOnClickListener {
            // With an empty profile, a toast asks the user to add a person instead of opening the
            // monthly detail.
            if (vm.userDataBean.isEmpty()) {
                ToastUtils.show(
                    requireContext(), ResourceUtils.getString(R.string.ziwei_add_person)
                )
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    requireActivity(),
                    FortuneMonthlyDetailActivity::class.java
                )
            )
        }
        view.findViewById<View>(R.id.fortune_item_year).setOnClickListener {
            ActionDispatcher.getInstance().openModule(
                lifecycleActivity,
                "liunian_yuncheng",
                AppConfig.CURRENT_YEAR.toString()
            )
        }
        viewPager?.let { vViewPager ->
            vViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Rebinds the page that was just selected, so it redraws each time it is
                    // shown.
                    vViewPager.adapter?.notifyItemChanged(position)
                }
            })
        }
        val textView = view.findViewById<TextView>(R.id.tv_year)
        // Builds the label from CURRENT_YEAR followed by the localized year suffix.
        textView?.text = AppConfig.CURRENT_YEAR.toString() + ResourceUtils.getString(R.string.oms_mmc_year)
    }


    /**
     * Filled by the runnables posted in onItemsSet, with one root-view height per tab, read after
     * layout. Nothing is posted when the view is still null.
     */
    private val heights = arrayListOf<Int>()

    override fun configure(config: FastPagerConfig) {
        super.configure(config)
        config.setLayoutId(R.layout.fragment_fortune)
        // On every page change, the pager view is asked to lay out again.
        config.setPagerChangeListener { position ->
            getPagerView()?.requestLayout()
        }
    }

    override fun onItemsSet(list: MutableList<FastPager>) {
        // Tabs are added in the order today, tomorrow, month, liunian, with third arguments 0 to 3
        // that match their positions.
        dailyFragment = FortuneDailyFragment(1)
        dailyFragment?.let {
            list.add(FastPager(it, "今日", 0))
            view?.let { rootView ->
                rootView.post {
                    heights.add(rootView.height)
                }
            }
        }
        tomorrowFragment = FortuneDailyFragment(2)
        tomorrowFragment?.let {
            list.add(FastPager(it, "明日", 1))
            view?.let { rootView ->
                rootView.post {
                    heights.add(rootView.height)
                }
            }
        }
        monthFragment = FortuneMonthFragment()
        monthFragment?.let {
            list.add(FastPager(it, "本月", 2))
            view?.let { rootView -> rootView.post { heights.add(rootView.height) } }
        }
        liuNianFragment = FortuneLiuNianFragment()
        liuNianFragment?.let {
            list.add(FastPager(it, "流年", 3))
            view?.let { rootView -> rootView.post { heights.add(rootView.height) } }
        }
    }

    override fun onPagerReady() {
        super.onPagerReady()
        // When no default contact exists, an empty ZiWeiContactBean is set instead of null.
        vm.userDataBean.value = ZiWeiContactManager.getInstance()
            .defaultZiWeiContactBean ?: ZiWeiContactBean()

        archiveId = vm.userDataBean.value?.getArchiveId()
    }

    override fun onResume() {
        super.onResume()
        // If the stored default person id differs from the one shown, the contact is reloaded and
        // the cache is cleared. If the two match, including when both are null, nothing changes.
        if (archiveId != LocalSettings.getInstance().defaultPersonId) {
            vm.userDataBean.value = ZiWeiContactManager.getInstance()
                .defaultZiWeiContactBean ?: ZiWeiContactBean()
            vm.clearCache()
        }
    }

    /**
     * State 0 shows the add group and hides the pager, and state 1 does the reverse. Any other
     * value hides both.
     */
    fun refreshUser(state: Int) {
        groupAdd?.visibility = if (state == 0) View.VISIBLE else View.GONE
        viewPager?.visibility = if (state == 1) View.VISIBLE else View.GONE
    }
}
