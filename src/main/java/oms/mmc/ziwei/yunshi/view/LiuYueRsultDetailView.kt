/*
 * Shows a monthly analysis either as a list of title and content rows or, for non-VIP users, as an
 * overlay that opens the subscribe route when tapped. The init block reads the overlay_visibility
 * attribute, inflates layout_liuyue_result_detail and shows exactly one of the two layouts.
 * setData later switches between them by the vip flag.
 */
package oms.mmc.ziwei.yunshi.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.yunshi.R

class LiuYueRsultDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflater = LayoutInflater.from(context)
    private val contentLayout: LinearLayout
    private val overlayLayout: ConstraintLayout
    /**
     * This initial true is always replaced in init by the XML attribute, which defaults to false.
     */
    private var overlayVisible = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LiuYueRsultDetailView, defStyleAttr, 0).run {
            overlayVisible = getBoolean(R.styleable.LiuYueRsultDetailView_overlay_visibility, false)
            recycle()
        }
        val view = inflater.inflate(R.layout.layout_liuyue_result_detail, this)
        contentLayout = view.findViewById(R.id.ll_containt)
        overlayLayout = view.findViewById(R.id.ll_overlay)
        overlayLayout.setOnClickListener(::navigateToSubscribe)
        contentLayout.isVisible = !overlayVisible
        overlayLayout.isVisible = overlayVisible
    }

    private fun navigateToSubscribe(view: View) {
        RouterHelper.navigation("/main/subscribe")
    }

    fun setData(content: Map<String, String?>, vip: Boolean) {
        if (!vip) {
            contentLayout.isVisible = false
            overlayLayout.isVisible = true
            // The emptiness check guards first(), which throws on an empty collection; only the
            // first key is shown, as the overlay title.
            content.entries.takeIf { it.iterator().hasNext() }?.let {
                overlayLayout.findViewById<TextView>(R.id.overlay_tvTitle)?.text = it.first().key
            }
        } else {
            contentLayout.isVisible = true
            overlayLayout.isVisible = false
            // Entries whose title or content is null or empty are skipped, so ("A", "") adds no
            // row.
            content.entries.forEach { (title, content) ->

                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    val view = inflater.inflate(R.layout.yunshi_view_analysis_content, null).apply {
                        findViewById<TextView>(R.id.result_analysis_tvTitle)?.text = title
                        findViewById<TextView>(R.id.result_analysis_tvContent)?.text = content
                    }
                    // Rows are appended after any existing children, and rows from earlier calls
                    // are kept.
                    contentLayout.addView(view)
                }
            }
        }
    }
}
