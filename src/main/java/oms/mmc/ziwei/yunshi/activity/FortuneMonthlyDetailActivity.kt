/*
 * Shows one contact's monthly fortune screen. A contact record is placed in the view model's
 * userDataBean LiveData, and each value binds the header and then asks the view model for month
 * data. When that data arrives, the loading view is ended and the month pans, the score view and
 * four detail sections are filled from the first liuYueYunCheng entry. In that entry, googView
 * indices 0 to 3 feed the overall, emotion, work and wealth views. A load error also ends the
 * loading view, but binds nothing.
 */
package oms.mmc.ziwei.yunshi.activity

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.bean.LiuYueScoresBean
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.common.stringWithAppend
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.yunshi.R
import oms.mmc.ziwei.yunshi.databinding.ActivityFortuneMonthlyDetailBinding
import oms.mmc.ziwei.yunshi.viewmodel.FortuneModel
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean

@Route(path = "/yunshi/month")
class FortuneMonthlyDetailActivity : BaseFastStatusBarActivity<ActivityFortuneMonthlyDetailBinding>() {
    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: FortuneModel by viewModels()

    override fun setupViewBinding(): ActivityFortuneMonthlyDetailBinding {
        return ActivityFortuneMonthlyDetailBinding.inflate(layoutInflater)
    }

    override fun initRootFragment() {
    }

    override fun onContentReady() {
        /** 获取到了当前用户的基本信息 */
        viewModel.setActivity(activity)
        // Status 0 is shown from here until onNetWorkFinish switches it to status 2.
        viewBinding.vStatusView.apply {
            visibility = View.VISIBLE
            setStatus(0)
        }
        // The value is set before observing. LiveData hands the current value to a new observer,
        // so the first bind and fetch run for this contact. Each later change to userDataBean
        // binds again and fetches again.
        // The record a chart tab passes ("id"); without one, the default record.
        viewModel.userDataBean.value = ZiWeiContactManager.getInstance().run { getZiWeiContactBeanById(this@FortuneMonthlyDetailActivity, intent.getStringExtra("id"), false) ?: defaultZiWeiContactBean } ?: ZiWeiContactBean()
        // Load errors end the loading state too, so the status view does not stay at status 0 when
        // the fetch fails.
        viewModel.onLoadErrorCallBack = ::onNetWorkFinish
        viewModel.userDataBean.observe(this) {
            bindUserInfo(it)
            // The header is bound at once; the pans, scores and details wait for the fetch
            // callback, which first ends the loading state.
            viewModel.getFortuneMonthData { dataBean ->
                /** 结束加载状态 */
                onNetWorkFinish()
                /** 各个盘 */
                bindPanViews(dataBean)
                /** 运程评分 */
                bindFortuneScore(dataBean)
                /** 详细运势 */
                bindResultDetails(dataBean)
            }
        }
    }

    /**
     * Reached from both the success callback and onLoadErrorCallBack.
     */
    private fun onNetWorkFinish() {
        viewBinding.vStatusView.apply {
            setStatus(2)
        }
    }

    private fun bindResultDetails(bean: ZiWeiDataBean?) {
        // The subscription flag is read each time details are bound, not cached.
        val isSubscribe = SubscribePrefs.instance.subscribe
        if (!isSubscribe) {
            // Without a subscription, each section gets a single title key with an empty value.
            // The map is cleared between sections, so no section sees another's key.
            val dataMap = hashMapOf<String, String?>()
            dataMap[ResourceUtils.getString(R.string.fortune_result_dot)] = ""
            viewBinding.resultWhole.setData(dataMap, isSubscribe)
            dataMap.clear()
            dataMap[ResourceUtils.getString(R.string.fortune_emotion_dot)] = ""
            viewBinding.resultEmotion.setData(dataMap, isSubscribe)

            dataMap.clear()
            dataMap[ResourceUtils.getString(R.string.fortune_work_dot)] = ""
            viewBinding.resultWork.setData(dataMap, isSubscribe)

            dataMap.clear()
            dataMap[ResourceUtils.getString(R.string.fortune_wealth_dot)] = ""
            viewBinding.resultWealth.setData(dataMap, isSubscribe)
            dataMap.clear()
            return
        }

        /** 四个盘呈现底部使用 */
        val dataMap = hashMapOf<String, String?>()
        // Only the first month entry is used; if it is missing, no detail section is set at all.
        bean?.data?.liuYueYunCheng?.getOrNull(0)?.let {
            // The loop index chooses both the googView item and the target view, so googView order
            // must stay overall, emotion, work, wealth.
            repeat(4) { index ->
                /** 整体 */
                it.googView?.getOrNull(index)?.yunShiContent?.apply {
                    // A null content leaves the key out, so a section may get two, one or no
                    // entries.
                    dataMap[ResourceUtils.getString(R.string.fortune_result_dot)] = stringWithAppend(this, "\n")
                }

                /** 影响 */
                it.googView?.getOrNull(index)?.guanjianContent?.apply {
                    dataMap[ResourceUtils.getString(R.string.fortune_influence_dot)] = stringWithAppend(this, "\n")
                }

                when (index) {
                    0 -> viewBinding.resultWhole.setData(dataMap, isSubscribe)
                    1 -> viewBinding.resultEmotion.setData(dataMap, isSubscribe)
                    2 -> viewBinding.resultWork.setData(dataMap, isSubscribe)
                    3 -> viewBinding.resultWealth.setData(dataMap, isSubscribe)
                }
                // Clearing before the next index keeps one section's text out of the next
                // section's map.
                dataMap.clear()
            }
        }
    }

    private fun bindFortuneScore(bean: ZiWeiDataBean?) {
        // If the data chain is null, the bean goes to setData without liuYueScores being assigned
        // here.
        val fortuneScoreBean = FortuneWrapperBean()
        bean?.data?.liuYueYunCheng?.getOrNull(0)?.let {
            it.googView?.apply {
                // A missing item or score becomes 0: for a googView with two items scoring 80 and
                // 70, the scores are (80, 70, 0, 0).
                fortuneScoreBean.liuYueScores = LiuYueScoresBean(
                    this.getOrNull(0)?.totalScore ?: 0,
                    this.getOrNull(1)?.totalScore ?: 0,
                    this.getOrNull(2)?.totalScore ?: 0,
                    this.getOrNull(3)?.totalScore ?: 0,
                )
            }
        }
        viewBinding.fortuneScore.setData(3, fortuneScoreBean)
    }

    private fun bindPanViews(bean: ZiWeiDataBean?) {

        // An absent solar text becomes "", so setRightData always receives a non-null string.
        val solarText = bean?.data?.liuYueYunCheng?.getOrNull(0)?.topView?.solarText ?: ""

        // Without googView, none of the four pans is touched.
        val googView = bean?.data?.liuYueYunCheng?.getOrNull(0)?.googView ?: return

        /** 收集右侧数据 */
        val dataMap = hashMapOf<String, String?>()

        /** 设置流月 */
        googView.getOrNull(0)?.right?.forEach {
            // Items with the same text collapse into one entry, and the later value wins.
            dataMap[it.text.toString()] = it.value
        }
        // The top pan gets its pan data before its right data; the other three pans get right data
        // first.
        googView.getOrNull(0)?.also {
            viewBinding.topLiuyuePan.setPanData(bean, it)
        }
        viewBinding.topLiuyuePan.setRightData(dataMap, solarText)

        // The map is shared by all four pans and must be cleared between them.
        dataMap.clear()

        /** 设置情感状况 */
        googView.getOrNull(1)?.right?.forEach {
            dataMap[it.text.toString()] = it.value
        }
        viewBinding.emotionPanView.setRightData(dataMap, solarText)
        googView.getOrNull(1)?.also {
            viewBinding.emotionPanView.setPanData(bean, it)
        }

        dataMap.clear()

        /** 设置职业状况 */
        googView.getOrNull(2)?.right?.forEach {
            dataMap[it.text.toString()] = it.value
        }
        viewBinding.workPanView.setRightData(dataMap, solarText)
        googView.getOrNull(2)?.also {
            viewBinding.workPanView.setPanData(bean, it)
        }

        dataMap.clear()

        /** 设置财帛状况 */
        googView.getOrNull(3)?.right?.forEach {
            dataMap[it.text.toString()] = it.value
        }
        viewBinding.wealthPanView.setRightData(dataMap, solarText)
        googView.getOrNull(3)?.also {
            viewBinding.wealthPanView.setPanData(bean, it)
        }
    }

    private fun bindUserInfo(bean: ZiWeiContactBean) {
        /** 用户基本信息展示 */
        viewBinding.tvUserName.text = bean.name ?: ""
        // A null birthday leaves both date fields blank.
        viewBinding.tvBirthLunar.text = bean.birthday?.getLunarDateString(this) ?: ""
        viewBinding.tvBirthdaySolar.text =
            bean.birthday?.getSolarDataString("yyyy-MM-dd HH:mm:ss")?.let {
                // Drops the last three characters (":ss"), so "1990-05-01 08:30:00" shows as
                // "1990-05-01 08:30".
                it.substring(0, it.length - 3)
            } ?: ""
        viewBinding.tvGender.text = bean.gender?.value ?: ""
        // Only index 1 selects the male icons; any other index, or a null gender, selects the
        // female ones.
        if (bean.gender?.index == 1) {
            viewBinding.ivGender.setImageResource(R.drawable.ziwei_male)
            viewBinding.ivUserAvatar.setImageResource(R.drawable.ziwei_male_head_icon)
        } else {
            viewBinding.ivUserAvatar.setImageResource(R.drawable.ziwei_female_head_icon)
            viewBinding.ivGender.setImageResource(R.drawable.ziwei_female_drawable_selected)
        }
    }
}
