/*
 * Shows the fortune detail screen for today or for tomorrow. initRootFragment reads the page type
 * from the intent, sets the titles for that type, sets the status view to 0 and links model load
 * errors to status 2. onContentReady loads the contact record into the model, observes the user
 * and fortune LiveData, and requests the daily data unless the user bean is empty. Each ycBean
 * emission binds the score and the verdict, and for subscribers the lucky details, before it sets
 * the status view to 2. Non-subscribers see unlock buttons that route to the subscribe page.
 */
package oms.mmc.ziwei.yunshi.activity

import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.bean.YunChengDailyBean
import oms.mmc.ziwei.base.bean.YunChengDetailBean
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.yunshi.R
import oms.mmc.ziwei.yunshi.databinding.ActivityFortuneDailyDetailBinding
import oms.mmc.ziwei.yunshi.viewmodel.FortuneModel
import oms.mmc.ziwei.yunshi.viewmodel.isEmpty

@Route(path = "/yunshi/daily")
class FortuneDailyDetailActivity : BaseFastStatusBarActivity<ActivityFortuneDailyDetailBinding>() {

    /**
     * 1是当天运势详情 2是第二天运势详情
     */
    private var pageType: Int = 1

    /**
     * The viewModels() delegate scopes the model to this activity, so the LiveData it holds lasts
     * as long as the activity.
     */
    private val fortuneModel: FortuneModel by viewModels()


    override fun setupViewBinding(): ActivityFortuneDailyDetailBinding {
        return ActivityFortuneDailyDetailBinding.inflate(layoutInflater)
    }

    override fun initRootFragment() {
        // If the extra is missing, the page type falls back to 1 (today). The if-based choices
        // treat any value other than 1 as tomorrow, while the when blocks below handle only 1 and
        // 2.
        pageType = intent.getIntExtra("key_page_type", 1)
        viewBinding.topBar.setTitle(ResourceUtils.getString(if (pageType == 1) R.string.fortune_detail_today else R.string.fortune_detail_tomorrow))
        viewBinding.titleKaiyun.text = when (pageType) {
            1 -> {
                ResourceUtils.getString(R.string.fortune_kaiyun_today)
            }

            2 -> {
                ResourceUtils.getString(R.string.fortune_kaiyun_tommorow)
            }

            else -> ""
        }
        viewBinding.titleFortuneDay.text = ResourceUtils.getString(if (pageType == 1) R.string.fortune_today else R.string.fortune_tomorrow)
        // Only tomorrow resets the date widget, to date type 2; for today the widget keeps its own
        // default.
        if (pageType == 2) viewBinding.fortuneDateInfo.resetDateByDateType(2)
        viewBinding.vStatusView.visibility = View.VISIBLE
        // Only two places move the status away from 0: the error callback below and the end of
        // bindYunChengDetail.
        viewBinding.vStatusView.setStatus(0)

        // A load error sets the same status 2 that a successful bind sets at its end.
        fortuneModel.onLoadErrorCallBack = {
            viewBinding.vStatusView?.setStatus(2)
        }

        // For page types other than 1 or 2, these three section titles keep the text from the
        // layout.
        when (pageType) {
            1 -> {
                viewBinding.titleAnalizeZhuangkuang?.text = ResourceUtils.getString(R.string.analize_today_zhuangkuang)
                viewBinding.titleKaiyunZhinan?.text = ResourceUtils.getString(R.string.today_kaiyun_zhinan)
                viewBinding.titleXingyunZhuangban?.text = ResourceUtils.getString(R.string.today_xingyun_zhuangban)
            }

            2 -> {
                viewBinding.titleAnalizeZhuangkuang?.text = ResourceUtils.getString(R.string.analize_tomorrow_zhuangkuang)
                viewBinding.titleKaiyunZhinan?.text = ResourceUtils.getString(R.string.tomorrow_kaiyun_zhinan)
                viewBinding.titleXingyunZhuangban?.text = ResourceUtils.getString(R.string.tomorrow_xingyun_zhuangban)
            }
        }
        // All three unlock buttons go to the same subscribe route through openSubscribePage.
        viewBinding.unlockXingyunZhuangban?.setOnClickListener {
            openSubscribePage()
        }

        viewBinding.unlockAnalizeZhinan?.setOnClickListener {
            openSubscribePage()
        }

        viewBinding.unlockAnalizeZhuangkuang?.setOnClickListener {
            openSubscribePage()
        }
    }

    override fun onContentReady() {
        // The value is set before observing, so the observer always gets a non-null bean. LiveData
        // hands the latest value to a new observer once it is active, so user info binds without a
        // second assignment.
        // The record a chart tab passes ("id"); without one, the default record.
        fortuneModel.userDataBean.value = ZiWeiContactManager.getInstance().run { getZiWeiContactBeanById(this@FortuneDailyDetailActivity, intent.getStringExtra("id"), false) ?: defaultZiWeiContactBean } ?: ZiWeiContactBean()
        fortuneModel.userDataBean.observe(this) {
            bindUserInfo(it)
        }

        fortuneModel.ycBean.observe(this) {
            bindYunChengDetail(it)
        }

        // When the model's isEmpty check reports that the user bean is empty, no daily request is
        // made here, so this path never triggers the ycBean observer.
        if (fortuneModel.userDataBean.isEmpty()) {
            return
        }
        // The result is not returned here; it comes back through the ycBean observer registered
        // above.
        fortuneModel.getFortuneDailyData(pageType)

    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(bean: ZiWeiContactBean) {
        viewBinding.tvUserName.text = bean.name ?: ""
        viewBinding.tvBirthLunar.text = bean.birthday?.getLunarDateString(this) ?: ""

        //此处切记显示公历时候去除秒
        val solarData = bean.birthday?.getSolarDataString("yyyy-MM-dd HH:mm:ss")
        // Dropping the last three characters removes ":ss". For example, "1990-05-12 08:30:00" (19
        // characters) becomes substring(0, 16), which is "1990-05-12 08:30".
        val substring = solarData?.let { it.substring(0, it.length - 3) } ?: ""
        viewBinding.tvBirthdaySolar.text = substring
        viewBinding.tvGender.text = bean.gender?.value ?: ""
        // The elvis operator binds tighter than ==, so a missing gender counts as index 0. Index 1
        // gets the male icons; any other index gets the female ones.
        if (bean.gender?.index ?: 0 == 1) {
            viewBinding.ivGender.setImageResource(R.drawable.ziwei_male)
            viewBinding.ivUserAvatar.setImageResource(R.drawable.ziwei_male_head_icon)
        } else {
            viewBinding.ivUserAvatar.setImageResource(R.drawable.ziwei_female_head_icon)
            viewBinding.ivGender.setImageResource(R.drawable.ziwei_female_drawable_selected)
        }
    }

    /**
     * 绑定运程数据
     */
    private fun bindYunChengDetail(bean: YunChengDetailBean) {
        bindFortuneScore(bean)
        viewBinding.fortuneResultJixiong.text = getDailyData(bean).jixiong

        // The subscription flag is read only when ycBean emits, so a change in subscription is not
        // shown until the next emission.
        if (SubscribePrefs.getInstance().subscribe) {
            viewBinding.subGroup?.visibility = View.GONE
            viewBinding.groupKaiyun?.visibility = View.VISIBLE

            bindKaiyunInfo(getDailyData(bean))
        } else {
            viewBinding.subGroup?.visibility = View.VISIBLE
            viewBinding.groupKaiyun?.visibility = View.GONE
        }
        // This runs on both the subscriber and the non-subscriber branch, so the status changes
        // only after every field above has been set.
        viewBinding.vStatusView.setStatus(2)  //确保UI都赋值完毕后再展示
    }

    /**
     * 开运信息绑定
     */
    private fun bindKaiyunInfo(bean: YunChengDailyBean) {

        // One span instance is shared by all five strings below. Each span starts one character
        // after the first ":" in its string. For example, a 4-character label puts ":" at index 4,
        // so only the value from index 5 onward is colored. A colon inside the label itself would
        // move that start earlier.
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.ziwei_color_C44246))
        val color = SpannableString(ResourceUtils.getString(R.string.fortune_kaiyun_color) + ":" + bean.color)
        color.setSpan(colorSpan, color.indexOf(":") + 1, color.length, SPAN_INCLUSIVE_INCLUSIVE)
        // These views are looked up by id under the root and reached through safe calls, so an id
        // that the layout lacks leaves that line unset instead of failing.
        viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_color_title)?.text = color
        val colorContent = viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_color_content)
        colorContent?.text = bean.color_content

        val number = SpannableString(ResourceUtils.getString(R.string.fortune_lucky_number) + ":" + bean.num)
        number.setSpan(colorSpan, number.indexOf(":") + 1, number.length, SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_number_title)?.text = number
        val numberContent = viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_number_content)
        numberContent?.text = bean.num_content

        val wealth = SpannableString(ResourceUtils.getString(R.string.fortune_wealth_direction) + ":" + bean.cai_wei)
        wealth.setSpan(colorSpan, wealth.indexOf(":") + 1, wealth.length, SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_wealth_title)?.text = wealth
        val wealthContent = viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_wealth_content)
        wealthContent?.text = bean.wealth_commentary


        val taohua = SpannableString(ResourceUtils.getString(R.string.fortune_taohua_direction) + ":" + bean.tao_hua_wei)
        taohua.setSpan(colorSpan, taohua.indexOf(":") + 1, taohua.length, SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_taohua_title)?.text = taohua
        val taohuaContent = viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_taohua_content)
        taohuaContent?.text = bean.emotion_commentary


        val food = SpannableString(ResourceUtils.getString(R.string.fortune_lucky_food) + ":" + bean.food)
        food.setSpan(colorSpan, food.indexOf(":") + 1, food.length, SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_food_title)?.text = food
        val foodContent = viewBinding.root.findViewById<TextView>(R.id.fortune_kaiyun_food_content)
        foodContent?.text = bean.food_content
    }

    /**
     * 星运评分相关
     */
    private fun bindFortuneScore(bean: YunChengDetailBean) {
        val evalution = ResourceUtils.getString(R.string.fortune_evalution)
        // The widget receives the page type and a wrapper holding the evaluation title, the
        // commentary for the selected day, and the whole bean with both days.
        viewBinding.fortuneScoreDetail.setData(pageType, FortuneWrapperBean().apply {
            evTitle = evalution
            evContent = getDailyData(bean).commentary
            ycDetailBean = bean
        })
    }

    /**
     * 跳转到订阅页面
     */
    private fun openSubscribePage() {
        // This is the single route target for all three unlock buttons in initRootFragment.
        RouterHelper.navigation("/main/subscribe")
    }


    /**
     * 根据pageType区分今日数据和明日数据
     */
    private fun getDailyData(bean: YunChengDetailBean): YunChengDailyBean {
        // Any page type other than 1 reads the tomorrow half of the bean.
        return if (pageType == 1) bean.today else bean.tomorrow
    }

}
