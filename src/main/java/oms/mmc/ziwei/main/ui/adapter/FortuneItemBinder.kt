/*
 * Binds the fortune block of a home list to a HomeFortunePageView, using a FortuneModelMain that
 * is shared through the activity. Each bind re-registers observers on the view model's ycBean and
 * userDataBean. A named user triggers a page load, and an empty name shows the logged-out state.
 * Tab changes go through loadPageData, which updates pageIndex and requests daily or month data.
 * The remaining view callbacks open modules or services with the activity.
 */
package oms.mmc.ziwei.main.ui.adapter

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewbinder.BaseAdBlockTitleViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.bean.LiuYueScoresBean
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.ui.view.HomeFortunePageView
import oms.mmc.ziwei.main.viewmodel.FortuneModelMain
import oms.mmc.ziwei.service.ServiceManager

class FortuneItemBinder(activity: AppCompatActivity, config: AdBlockConfig) :
    BaseAdBlockTitleViewBinder(activity, config), LifecycleObserver {
    /**
     * Scoped to the activity, so every binder created with the same activity shares this instance
     * and its LiveData.
     */
    private val viewModel: FortuneModelMain by activity.viewModels()
    /**
     * Zero-based tab index; the view, the service and the daily request all receive pageIndex + 1.
     */
    var pageIndex = 0

    init {
        viewModel.activity = activity
    }

    override fun getLayoutId(): Int {
        return R.layout.item_fortune
    }

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        super.onBindViewHolder(holder, item)
        // If the layout lacks this view, nothing is wired and the bind stops here.
        val forTuneView: HomeFortunePageView = holder.getView(R.id.foretune_view) ?: return
        // One wrapper per bind, filled by the observer below and passed on each yc update.
        val dataBean = FortuneWrapperBean()

        // 登录态流年运程的数据回调
        viewModel.ycBean.removeObservers(mActivity)
        // The observers were removed just before, so repeated binds leave only one observer per
        // LiveData for this activity.
        viewModel.ycBean.observe(mActivity) {
            dataBean.ycDetailBean = it
            forTuneView.setScoreData(pageIndex + 1, dataBean)
        }
        // 用户数据回调
        viewModel.userDataBean.removeObservers(mActivity)
        viewModel.userDataBean.observe(mActivity) {
            if (TextUtils.isEmpty(it.name)) {
                forTuneView.setUserState(false) // 展示未登录
            } else {
                forTuneView.setUserState(true)
                forTuneView.setUserInfo(it)
                // The cache is cleared before loading, so the new user's page is fetched again.
                viewModel.clearCache() //清理缓存 获取新数据
                loadPageData(pageIndex, forTuneView)
            }
        }
        forTuneView.onTabSelectedCallback = tabSelected@{
            val userData = viewModel.userDataBean.value
            // TextUtils.isEmpty is also true for null, so a missing user or name blocks the tab
            // load.
            if (TextUtils.isEmpty(userData?.name)) {
                return@tabSelected // 如果没有姓名 暂时不展示
            }
            loadPageData(it, forTuneView) // 加载页面数据
        }
        forTuneView.unLockForMoreCallback = {
            val service = ServiceManager.mInstance.yunShiService
            service?.openDetail(mActivity, pageIndex + 1)
        }
        forTuneView.onSelectArchiveCallback = {
            ActionDispatcher.getInstance()
                .openModule(mActivity, "tab_change", "2")
        }

        // 流年运程
        forTuneView.onLiunianLockClicked = {
            ActionDispatcher.getInstance()
                .openModule(mActivity, "liunian_yuncheng",
                    AppConfig.CURRENT_YEAR.toString())
        }

        // 添加命主
        forTuneView.onAddContactClicked = {
            val userProfileService = ServiceManager.mInstance.userProfileService
            userProfileService?.getAddDialog(mActivity) {
                if (it) {
                    ActionDispatcher.getInstance().openModule(mActivity, "ziwei_paipan",
                        "")
                }
            }?.showNow()
        }
    }


    private fun loadPageData(position: Int, forTuneView: HomeFortunePageView) {
        pageIndex = position
        val dataBean = FortuneWrapperBean()
        // Example: tab 0 becomes 1 and requests daily data with 1, and tab 2 becomes 3 and
        // requests month data; any other tab loads nothing.
        when (position + 1) {
            1, 2 -> {
                viewModel.getFortuneDailyData(pageIndex + 1)
            }
            3 -> {
                viewModel.getFortuneMonthData {
                    // A month answer that arrives after another tab was chosen is not shown there.
                    if (pageIndex != position) return@getFortuneMonthData
                    // Only the first liuYueYunCheng entry is read, and any of its four googView
                    // scores that is missing counts as 0.
                    val data = it?.data?.liuYueYunCheng?.getOrNull(0)
                    data?.googView?.let { scores ->
                        dataBean.liuYueScores = LiuYueScoresBean(
                            scores.getOrNull(0)?.totalScore ?: 0,
                            scores.getOrNull(1)?.totalScore ?: 0,
                            scores.getOrNull(2)?.totalScore ?: 0,
                            scores.getOrNull(3)?.totalScore ?: 0,
                        )
                    }
                    forTuneView.setScoreData(pageIndex + 1, dataBean) //设置流月的scoreBean
                    // The date text comes from the same first entry, and null is passed as the
                    // first argument.
                    forTuneView.setDate(null, it?.data?.liuYueYunCheng?.getOrNull(0)?.topView?.lunarMonth2SolarText)
                }
            }
        }
    }
}
