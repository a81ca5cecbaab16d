/*
 * Shows a contact's chart analysis as tabbed pages with a pay entry. initRootFragment reads the
 * contact extras and resolves the contact, and then onContentReady runs setData. setData asks the
 * view model for analysis data and, when details come back, rebuilds the pager: one
 * MingPanAnalysisFragment per non-null detail plus a closing MingPanMasterAnalysisFragment, with
 * custom text tabs bound by a TabLayoutMediator. Fragments call showPayDialog with an index that
 * picks the price and title, and the dialog's choice goes to the view model's goPay together with
 * that remembered index. Returning from the pay route with result 101, or a true refresh from the
 * view model, reloads the contact and repeats setData.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvavan.pay.LoadStateView
import oms.mmc.fast.base.ext.ResourceUtils
import oms.mmc.fast.base.util.FastBaseUtil
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.adapter.FastPagerAdapter
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.base.ui.dialog.ZiWeiPaySelectDialog
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean
import oms.mmc.ziwei.ziweicore.databinding.ActivityZiweiMingpanAnalysisBinding
import oms.mmc.ziwei.ziweicore.ui.fragment.MingPanAnalysisFragment
import oms.mmc.ziwei.ziweicore.ui.fragment.MingPanMasterAnalysisFragment
import oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanAnalysisViewModel

@Route(path = "/ziweicore/mingpan_analysis")
class ZiWeiMingPanAnalysisActivity : BaseFastStatusBarActivity<ActivityZiweiMingpanAnalysisBinding>() {

    private var contactId: String? = null
    private var contactName: String? = null
    private var contactGender: String? = null
    private var contactBirthday: String? = null
    /**
     * Passed on to the pay route. It comes from the extra, or from the contact's archive when the
     * contact supplies the fields.
     */
    private var defaultHour: Boolean = true

    var vViewPager: ViewPager2? = null
    var vTabLayout: TabLayout? = null
    var adapter: FastPagerAdapter? = null
    /**
     * Pages for the adapter. setDataView clears and refills this list on every rebuild, and the
     * tab mediator reads tab names from it by position.
     */
    var items: MutableList<FastPager> = ArrayList()
    /**
     * Page shown after each rebuild, taken from the position extra and 0 by default.
     */
    private var initialPosition = 0
    /**
     * Kept so that a rebuild can unregister the previous callback before adding a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var mediator: TabLayoutMediator? = null
    /**
     * Index last passed to showPayDialog. goToPay sends it along with the dialog's own choice, so
     * it must be set before the dialog opens.
     */
    private var selectedPayIndex = 0
    private var contactBean: ZiWeiContactBean? = null
    private val viewModel by viewModels<ZiWeiMingPanAnalysisViewModel>()

    override fun setupViewBinding(): ActivityZiweiMingpanAnalysisBinding? = ActivityZiweiMingpanAnalysisBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code the pay bar launches with, and only result 101 from it reloads
        // the contact and data.
        if (requestCode == 100 && resultCode == 101) {
            loadContactInfo()
            setData()
        }
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    override fun initRootFragment() {
        // The view model gets this activity and the id before any request is made.
        viewModel.activity = this
        contactId = intent.getStringExtra("id")
        viewModel.id = contactId
        contactName = intent.getStringExtra("name")
        contactGender = intent.getStringExtra("gender")
        contactBirthday = intent.getStringExtra("birthday")
        defaultHour = intent.getBooleanExtra("defaultHour", true)
        // Trimming happens only below, after this first load, so it also applies to a birthday
        // taken from the contact.
        loadContactInfo()
        val birthday = contactBirthday
        if (birthday != null) {
            // long birthday strings lose their last four characters
            if (birthday.length > 10) {
                // For example, a 14-character string keeps its first 10 characters.
                contactBirthday = birthday.substring(0, birthday.length - 4)
            }
        }

        initialPosition = intent.getIntExtra("position", 0)

        val name = contactName
        if (name != null) {
            // The title stays unset when no name is available.
            viewBinding.vTopBarView.setTitle(name)
        }

        // A false argument leaves the current pages as they are.
        viewModel.refreshCallback = {
            if (it) {
                loadContactInfo()
                setData()
            }
        }
    }

    override fun onContentReady() = setData()

    private fun setData() {
        // Status 1 is set before the request. The callback then sets 4 and builds pages when
        // mingPanDetail is present, 3 when a response came without it, and 2 when there was no
        // response.
        setLoadStatus(1)
        viewModel.getMingPanAnalysisData(contactName, contactGender, contactBirthday) {
            if (it != null && it.data.mingPanDetail != null) {
                setLoadStatus(4)
                setDataView(it)
            } else {
                setLoadStatus(if (it != null) 3 else 2)
            }
        }
        // Prices are requested separately from the analysis data, and showPayDialog reads whatever
        // values they hold when it opens.
        viewModel.getGmPrice()
    }

    private fun setDataView(it: ZiWeiDataBean) {
        items.clear()
        it.data.mingPanDetail.forEachIndexed { index: Int, mingPanDetailBean: ZiWeiMingPanDetailBean? ->
            if (mingPanDetailBean != null) {
                // Ids come from the original index, so skipped null entries leave gaps: details
                // [a, null, c] give ids 0 and 2 at positions 0 and 1, and the master page then
                // gets id 3.
                items.add(FastPager(
                    MingPanAnalysisFragment(
                        it,
                        mingPanDetailBean,
                        contactBean
                    ) { index -> showPayDialog(index) },
                    mingPanDetailBean.title,
                    index.toLong()
                ))
            }
        }
        // The master page is always last. Its id is the length of mingPanDetail, so it never
        // matches the id of a detail page.
        items.add(FastPager(
            MingPanMasterAnalysisFragment(it.data.daShiZengYan, contactBean) { index -> showPayDialog(index) },
            getString(R.string.ziwei_dashi_zengyan_without_point),
            it.data.mingPanDetail.size.toLong()
        ))

        // The first child of ViewPager2 is its inner RecyclerView, so over-scroll is switched off
        // on that inner list rather than on the pager itself.
        val mRecyclerView = viewBinding.vViewPager.getChildAt(0)
        if (mRecyclerView is RecyclerView) {
            mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        adapter = FastPagerAdapter(
            this,
            items,
        )


        viewBinding.vViewPager.adapter = adapter

        viewBinding.vViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        if (mRecyclerView is RecyclerView) {
            // The item view cache is sized to the page count, so each page's view can stay cached
            // once it has been created.
            mRecyclerView.setItemViewCacheSize(items.size)
        }

        // Rebuilds run on every setData, so the old callback is removed first; otherwise each
        // reload would add another listener.
        pageChangeCallback?.let { viewBinding.vViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Restyles every custom tab view: the selected one becomes 17sp bold and the rest 15sp
            // regular, with sizes converted by ResourceUtils.getSp and applied in pixels.
            override fun onPageSelected(position: Int) {
                viewBinding.vTabLayout.let { tabLayout ->
                    val count = tabLayout.tabCount
                    for (i in 0 until count) {
                        val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                        tab?.customView?.let { customView ->
                            (customView as TextView).let { view ->
                                if (tab.position == position) {
                                    view.setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        ResourceUtils.getSp(17f)
                                    )
                                    view.typeface = Typeface.DEFAULT_BOLD
                                } else {
                                    view.setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        ResourceUtils.getSp(15f)
                                    )
                                    view.typeface = Typeface.DEFAULT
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
        viewBinding.vTabLayout.setTabIndicatorFullWidth(false)
        viewBinding.vTabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                FastBaseUtil.getInstance().context,
                R.color.top_bar_title_color
            )
        )
        viewBinding.vTabLayout.setSelectedTabIndicator(R.drawable.fast_tab_indicator)
        viewBinding.vTabLayout.setUnboundedRipple(false)
        // Detaching the previous mediator first stops it from still driving the tab layout after a
        // rebuild.
        mediator?.detach()
        mediator = TabLayoutMediator(viewBinding.vTabLayout, viewBinding.vViewPager) { tab: TabLayout.Tab, position: Int ->
            val tabView = TextView(this)
            tabView.gravity = Gravity.CENTER
            val colors = intArrayOf(
                ContextCompat.getColor(FastBaseUtil.getInstance().context, R.color.top_bar_title_color),
                ContextCompat.getColor(FastBaseUtil.getInstance().context, R.color.ziwei_color_10)
            )
            // Order matters here: ColorStateList uses the first state set that matches, and the
            // empty set matches everything, so it must come after state_selected.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            )
            val colorList = ColorStateList(states, colors)
            tabView.text = items[position].tabName
            // Every tab starts at 15sp, and onPageSelected enlarges the current one.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getSp(15f))
            tabView.setTextColor(colorList)
            tab.customView = tabView
        }

        mediator?.attach()

        // A missing contact, archive or unlock counts as unpaid, so the pay bar is shown.
        val isPay = contactBean?.ziWeiArchiveBean?.unlock?.isPay == true
        if (isPay) {
            viewBinding.vBottomPayLayout.visibility = View.GONE
        } else {
            viewBinding.vBottomPayLayout.visibility = View.VISIBLE
        }

        viewBinding.vBottomPayLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", contactId)
            bundle.putString("name", contactName)
            bundle.putString("gender", contactGender)
            bundle.putString("birthday", contactBirthday)
            bundle.putBoolean("defaultHour", defaultHour)
            // Launched with request code 100, which onActivityResult checks when the pay route
            // returns.
            RouterHelper.navigation(activity, "/ziweicore/mingpan_pay", 100, bundle)
        }

        // Jumps without animation once tabs and pages exist, so the opening page matches the
        // position extra.
        viewBinding.vViewPager.setCurrentItem(initialPosition, false)

    }

    fun setLoadStatus(status: Int) {
        // The retry action reruns setData, repeating the whole request and rebuild.
        LoadStateView.setStatus(viewBinding.vViewPager, viewBinding.vStatusView, status, {
            onRetryClick(it)
        })
    }

    private fun showPayDialog(index: Int) {
        selectedPayIndex = index
        val title = activity.getString(R.string.ziwei_tianpan_pay_title)

        var price: String? = null
        var payTitle: String? = null
        val realPrice = viewModel.mingPanPrice.value
        val combinePrice = viewModel.mingPanAndLiuNianPrice.value
        // Indexes 0 to 4 each select one price and pay title. Any other index leaves both null,
        // while realPrice and combinePrice are still passed.
        when (selectedPayIndex) {
            0 -> {
                price = viewModel.caiyunPrice.value
                payTitle = activity.getString(R.string.ziwei_single_caiyun_pay_title)
            }
            1 -> {
                price = viewModel.hunyinPrice.value
                payTitle = activity.getString(R.string.ziwei_single_hunyin_pay_title)
            }
            2 -> {
                price = viewModel.shiyePrice.value
                payTitle = activity.getString(R.string.ziwei_single_shiye_pay_title)
            }
            3 -> {
                price = viewModel.jiankangPrice.value
                payTitle = activity.getString(R.string.ziwei_single_jiankang_pay_title)
            }
            4 -> {
                price = viewModel.dashiZengyanPrice.value
                payTitle = activity.getString(R.string.ziwei_single_dashi_pay_title)
            }
        }
        ZiWeiPaySelectDialog(
            activity, title, payTitle, viewModel.priceCode.value, price, realPrice, combinePrice, true, false,
            ::goToPay
        ).showNow()
    }

    /**
     * Receives the dialog's chosen index and pairs it with the page index remembered in
     * selectedPayIndex.
     */
    private fun goToPay(index: Int) {
        viewModel.goPay(index, selectedPayIndex)
    }

    private fun loadContactInfo() {
        // The contact is looked up by id. When all three extras are present, the passed fields
        // are kept; otherwise the contact's values overwrite them.
        if (contactName != null && contactGender != null && contactBirthday != null) {
            contactBean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(this, contactId, true)
        } else {
            contactBean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(this, contactId, true)
            contactName = contactBean?.name
            contactGender = contactBean?.gender?.httpParams
            contactBirthday = contactBean?.birthday?.apiFormat4
            // defaultHour becomes false when the contact or its archive is missing.
            defaultHour = contactBean?.ziWeiArchiveBean?.isDefaultHour == true
        }
    }

    private fun onRetryClick(it: View) {
        setData()
    }
}
