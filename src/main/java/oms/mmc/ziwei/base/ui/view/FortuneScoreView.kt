/*
 * Shows four fortune scores (overall, wealth, emotion, career) as numbered progress bars, plus an
 * optional evaluation title and text. Each setData call first rebuilds the children through
 * setPage, which inflates the monthly layout for type 3 and the daily layout for every other type,
 * then re-binds the view fields. Scores are collected into a map keyed "whole", "wealth",
 * "emotion" and "work". For types 1 and 2 they come from today's or tomorrow's detail, and from
 * the monthly scores otherwise. The lateinit bars are assigned only in setPage, so setData must be
 * the first call that touches them.
 */
package oms.mmc.ziwei.base.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.common.stringWithAppend

/**
 * 运程界面评分布局
 */
class FortuneScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var mContext: Context = context
    private lateinit var progressBarWhole: HorizontalProgressBarWithNumber
    private lateinit var progressBarWealth: HorizontalProgressBarWithNumber
    private lateinit var progressBarEmotion: HorizontalProgressBarWithNumber
    private lateinit var progressBarWork: HorizontalProgressBarWithNumber
    private var evaluationTitle: TextView? = null
    private var evaluationContent: TextView? = null

    /**
     * Removing old children first stops repeated calls from stacking layouts, and it resets any
     * visibility changed by an earlier call to the layout defaults.
     */
    private fun setPage(type: Int) {
        if (childCount > 0) { //清除子view
            removeAllViews()
        }
        when (type) {
            1, 2 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_fortune_score_day, this)
            }
            3 -> {
                LayoutInflater.from(mContext).inflate(R.layout.layout_fortune_score_month, this)
            }
            else -> {
                LayoutInflater.from(if (type == 4) context else mContext).inflate(R.layout.layout_fortune_score_day, this)
            }
        }
        progressBarWhole = findViewById(R.id.progress_fortune_whole)
        progressBarWealth = findViewById(R.id.progress_fortune_wealth)
        progressBarEmotion = findViewById(R.id.progress_fortune_emotion)
        progressBarWork = findViewById(R.id.progress_fortune_work)

        evaluationTitle = findViewById(R.id.title_fortune_evalution)
        evaluationContent = findViewById(R.id.content_fortune_evalution)
    }

    fun setData(type: Int, fortuneWrapperBean: FortuneWrapperBean?) {
        setPage(type)
        // An entry holds null when its score field is null, and missing or null entries are read
        // back as 0 further down.
        var progressMap = HashMap<String, Int?>(4)
        // Stays null unless the type is 1 or 2 and that day's data exists, which is how the
        // tip-text step knows to skip.
        var mapContentText: HashMap<String, String?>? = null

        when (type) {
            1, 2 -> {
                val getYunBean = when (type) {
                    1 -> fortuneWrapperBean?.getYcDetailBean()?.today
                    2 -> fortuneWrapperBean?.getYcDetailBean()?.tomorrow
                    else -> null
                }
                if (getYunBean != null) {
                    mapContentText = HashMap(4)
                    progressMap["whole"] = getYunBean.score_today //总运分数
                    progressMap["wealth"] = getYunBean.score_wealth //财运分数
                    progressMap["emotion"] = getYunBean.score_emotion //情感分数
                    progressMap["work"] = getYunBean.score_career //事业分数

                    mapContentText["whole"] = stringWithAppend(getYunBean.today) //总运提示语
                    mapContentText["wealth"] = stringWithAppend(getYunBean.wealth) //财运提示语
                    mapContentText["emotion"] = stringWithAppend(getYunBean.emotion) //情感提示语
                    mapContentText["work"] = stringWithAppend(getYunBean.career) //事业提示语
                }
            }
            else -> {
                // Types 3, 4 and any other value all read the monthly scores here, and no tip
                // texts are produced for them.
                fortuneWrapperBean?.getLiuYueScores()?.let {
                    progressMap["whole"] = it.scWhole
                    progressMap["emotion"] = it.scEmotion
                    progressMap["work"] = it.scWork
                    progressMap["wealth"] = it.scWealth
                }
            }
        }
        // A null bean, a missing day or a null score all show as 0 progress.
        progressBarWhole.progress = progressMap["whole"] ?: 0
        progressBarEmotion.progress = progressMap["emotion"] ?: 0
        progressBarWealth.progress = progressMap["wealth"] ?: 0
        progressBarWork.progress = progressMap["work"] ?: 0

        // When skipped, each bar keeps whatever text the freshly inflated layout gives it.
        mapContentText?.let {
            progressBarWhole.setYunChengText(it["whole"] ?: "")
            progressBarEmotion.setYunChengText(it["emotion"] ?: "")
            progressBarWealth.setYunChengText(it["wealth"] ?: "")
            progressBarWork.setYunChengText(it["work"] ?: "")
        }

        // Both title and content must be non-empty for the group to be shown; otherwise its
        // visibility stays as the newly inflated layout defines it.
        if (!TextUtils.isEmpty(fortuneWrapperBean?.getEvTitle()) && !TextUtils.isEmpty(fortuneWrapperBean?.getEvContent())) {
            findViewById<Group>(R.id.fortune_evalution_group)?.visibility = View.VISIBLE
            evaluationTitle?.text = fortuneWrapperBean?.getEvTitle()
            evaluationContent?.text = fortuneWrapperBean?.getEvContent()
        }
    }
}
