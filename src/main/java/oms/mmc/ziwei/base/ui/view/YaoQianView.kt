/*
 * Renders a drawn fortune slip either as a full detail card or as a compact list item, chosen once
 * at construction from the mode attribute. Only the binding for that mode is inflated and the
 * other stays null. Every setter therefore works through null-safe calls and does nothing for
 * views the current layout lacks. Callers fill the view with setQianTitle, setQianContent and the
 * audio setters, and route taps to a PlayCallback through setCallback. When the view leaves the
 * window, any running audio animation is stopped.
 */
package oms.mmc.ziwei.base.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.base.ext.safeLet
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.databinding.LayoutYaoqianDetailBinding
import oms.mmc.ziwei.base.databinding.LayoutYaoqianItemBinding

/**
 * 摇签视图：mode 1 为详情布局，2 为列表项布局
 */
class YaoQianView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val detailMode = 1
    private val itemMode = 2
    /**
     * Read from the mode attribute and never changed later; a value other than 1 or 2 inflates no
     * layout at all.
     */
    private var mode = detailMode
    private var itemBinding: LayoutYaoqianItemBinding? = null
    private var detailBinding: LayoutYaoqianDetailBinding? = null

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.YaoQianView, defStyleAttr, 0)
        mode = typeArray.getInt(R.styleable.YaoQianView_mode, detailMode)
        typeArray.recycle()
        inflateLayout()
        // Overrides any padding given through XML attributes with zero on every side.
        setPadding(0, 0, 0, 0)
    }

    /**
     * All methods have empty default bodies, so an implementer overrides only the actions its
     * screen supports.
     */
    interface PlayCallback {
        fun playAudioCallback(v: View) {}
        fun gotoQianResult() {}
        fun gotoYaoQian() {}
    }

    private fun inflateLayout() {
        when (mode) {
            itemMode -> {
                itemBinding = LayoutYaoqianItemBinding.inflate(LayoutInflater.from(context), this)
            }
            detailMode -> {
                detailBinding = LayoutYaoqianDetailBinding.inflate(LayoutInflater.from(context), this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the frame animation when the view is detached, so it is not left running on a view
        // that is no longer shown.
        val imageView = detailBinding?.QianResultIvAudioPlayingAnimation?.drawable
        if (imageView != null && imageView is AnimationDrawable) {
            imageView.stop()
        }
        super.onDetachedFromWindow()
    }

    fun setAudioLoading(isLoading: Boolean) {
        val bar = detailBinding?.AudioPlayPbLoading
        bar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setAudioPlaying(isPlaying: Boolean) {
        val animation = detailBinding?.QianResultIvAudioPlayingAnimation
        animation?.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    fun setCallback(playCallBack: PlayCallback) {
        // The audio tap hands the animation ImageView to the callback, so the caller can drive its
        // drawable; this area exists only in detail mode.
        detailBinding?.QianResultClAudioLayout?.setOnClickListener {
            detailBinding?.QianResultIvAudioPlayingAnimation?.let {
                playCallBack.playAudioCallback(it)
            }
        }
        itemBinding?.QianResultTvGoDetail?.setOnClickListener {
            playCallBack.gotoQianResult()
        }
        // Each layout has its own self-draw button, so the one for the current mode gets the
        // listener; in item mode the icon below also leads to drawing a slip.
        if (mode == itemMode) {
            itemBinding?.QianResultTvGetQianSelf?.setOnClickListener {
                playCallBack.gotoYaoQian()
            }
        } else {
            detailBinding?.QianResultTvGetQianSelf?.setOnClickListener {
                playCallBack.gotoYaoQian()
            }
        }

        itemBinding?.ivYaoqian?.setOnClickListener {
            playCallBack.gotoYaoQian()
        }
    }

    fun setMediaLength(length: String) {
        detailBinding?.QianResultTvAudioLength?.text = length
    }

    fun setNeedTip(needTip: Boolean) {
        detailBinding?.QianResultIvAudioPlayTip?.visibility = if (needTip) View.VISIBLE else View.GONE
    }

    fun setQianContent(qianContent: String) {
        (if (mode == itemMode) {
            // Item mode writes the content into the name view and detail mode into the content
            // view; with no binding the method returns without changing anything.
            itemBinding?.QianResultTvQianName ?: return
        } else {
            detailBinding?.QianResultTvQianContent ?: return
        }).text = qianContent
    }

    fun setQianTitle(qianIndex: Int, qianTitleName: String?) {

        // The index text is formatted from a string resource that takes qianIndex as its argument.
        val qianIndexStr = ResourceUtils.getString(R.string.qianresult_qian_index_name, qianIndex)

        if (mode == itemMode) {
            // Item mode shows the index text and the title on one line, joined by a full-width
            // colon, using the result of safeLet.
            val target = safeLet(qianIndexStr, qianTitleName, { qianIndexStr, qianTitleName ->
                return@safeLet "$qianIndexStr：$qianTitleName" })
            itemBinding?.QianResultTvQianIndexName?.text = target
        } else {
            val greenSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.top_bar_title_color))
            val boldSpan = StyleSpan(Typeface.BOLD)

            val spannableString = SpannableString(qianIndexStr)
            // Colours and bolds the index digits, which must start right after the first character
            // of the formatted string: for index 12 the span starts at 1 and ends at 3
            // (exclusive), covering two digits.
            spannableString.setSpan(greenSpan, 1, qianIndex.toString().length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(boldSpan, 1, qianIndex.toString().length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            detailBinding?.QianResultTvQianIndexName?.text = spannableString
            // A null title leaves the previous name text in place.
            qianTitleName?.let {
                detailBinding?.QianResultTvQianName?.text = qianTitleName
            }
        }
    }
}
