/*
 * Shows one side of a pairing choice: either an empty prompt with an add icon, or a chosen
 * record's avatar, name and birthday with a change link. The constructor inflates the layout into
 * this view and routes taps on the add icon and the change link to onClick, which tells
 * clickAddOrChangeCallback whether adding or changing was tapped. setArchiveInfo switches to the
 * filled state, and the flag set by setHePanResultStyle decides there whether the change link is
 * shown.
 */
package oms.mmc.ziwei.hepan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvavan.pay.model.RecordModel

import oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.hepan.R

/**
 * 合盘档案选择布局
 */
class HePanArchiveSelectView(context: Context, attrs: AttributeSet?) :
    HConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * This flag is read only by setArchiveInfo. If setHePanResultStyle is called after a record is
     * shown, the change link stays visible until the next setArchiveInfo call.
     */
    private var hePanResultStyle = false

    private val emptyTipView: TextView
    private val addIcon: ImageView
    private val avatarView: ImageView
    private val nameView: TextView
    private val birthdayView: TextView
    private val changeView: TextView

    init {
        // Attaching the inflated children directly to this layout is what lets the findViewById
        // lookups below find them.
        LayoutInflater.from(context)
            .inflate(R.layout.hepan_view_select_archive, this, true)

        emptyTipView = findViewById(R.id.HePanArchiveSelect_tvAddTip)
        addIcon = findViewById(R.id.HePanArchiveSelect_ivAdd)

        avatarView = findViewById(R.id.HePanArchiveSelect_ivAvatar)
        nameView = findViewById(R.id.HePanArchiveSelect_tvName)
        birthdayView = findViewById(R.id.HePanArchiveSelect_tvBirthday)
        changeView = findViewById(R.id.hePanArchiveSelect_tvChange)


        changeView.setOnClickListener(this)
        addIcon.setOnClickListener(this)
    }

    /**
     * 添加或更换档案被点击的回调
     * @param isAdd true 为点击添加，false 为点击更换
     */
    var clickAddOrChangeCallback: ((isAdd: Boolean) -> Unit)? = null

    /**
     * Any other view, including null, is ignored. With no callback set, taps do nothing.
     */
    override fun onClick(view: View?) {
        if (view == addIcon) {
            clickAddOrChangeCallback?.invoke(true)
        } else if (view == changeView) {
            clickAddOrChangeCallback?.invoke(false)
        }
    }

    /**
     * Nothing here shows the empty prompt again, so once filled the view stays filled.
     */
    fun setArchiveInfo(contact: RecordModel) {
        emptyTipView.visibility = View.GONE
        addIcon.visibility = View.GONE
        nameView.visibility = View.VISIBLE
        birthdayView.visibility = View.VISIBLE

        if (hePanResultStyle) {
            changeView.visibility = View.GONE
        } else {
            changeView.visibility = View.VISIBLE
        }

        val avatarRes = if (contact.isMale) {
            R.drawable.ziwei_male_head_icon
        } else {
            R.drawable.ziwei_female_head_icon
        }
        avatarView.setImageResource(avatarRes)

        nameView.text = contact.name
        // Solar records get a Gregorian date string and the others get a lunar one. Both use the
        // record's defaultHour().
        val gongLiStr = if (contact.isSolar) {
            DateUtils.getGongLiStr(context, contact.birthday, contact.defaultHour())
        } else {
            DateUtils.getLunarDateString(context, contact.birthday, contact.defaultHour())
        }
        birthdayView.text = gongLiStr
    }

    fun setEmptyTip(content: String) {
        emptyTipView.text = content
    }

    /**
     * 将此布局样式调整为合盘结果页的样式
     */
    fun setHePanResultStyle() {
        hePanResultStyle = true
    }
}
