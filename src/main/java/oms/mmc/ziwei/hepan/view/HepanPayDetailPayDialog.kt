/*
 * Centered popup that asks the user to pay for a pairing, with a title and unlock text picked by
 * relations and a pay button that shows the price. onCreate finds the views, fills the texts and
 * wires the debounced pay button, which closes the popup before calling clickPayCallback. setPrice
 * stores the price, and onCreate applies it again, so a price can be given before or after the
 * popup is built.
 */
package oms.mmc.ziwei.hepan.view

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import oms.mmc.fast.base.click.ClickUtils
import oms.mmc.ziwei.hepan.R

/**
 * 合盘的内购弹框
 */
class HepanPayDetailPayDialog(context: Context, relations: Int, private val clickPayCallback: () -> Unit) :
    CenterPopupView(context) {
    /**
     * 开始支付
     */
    private var startPayView: TextView? = null

    /**
     * 提前解锁文案
     */
    private var advanceView: TextView? = null

    /**
     * 标题文案
     */
    private var titleView: TextView? = null

    /**
     * This holds a price set before onCreate, while startPayView is still null, so it can be shown
     * once the button exists.
     */
    private var price: String? = null

    /**
     * 关系
     */
    var relations = relations

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    override fun onCreate() {
        super.onCreate()
        startPayView = findViewById(R.id.tvStartPay)
        advanceView = findViewById(R.id.tv_advance)
        titleView = findViewById(R.id.tv_title)
        startPayView?.apply {
            ClickUtils.setOnClickDebouncing(this) {
                dismiss()
                clickPayCallback.invoke()
            }
        }

        val advanceText = resources.getStringArray(R.array.hepan_pay_contents)
        // relations is used as an index into the array. For example, relations 2 with a three-item
        // array picks the third text, while an index past the end keeps the layout's own text.
        if (advanceText != null && advanceText.size > relations) {
            advanceText[relations]?.let { advanceView?.text = it }
        }

        val titleText = resources.getStringArray(R.array.hepan_pay_titles)
        if (titleText != null && titleText.size > relations) {
            titleText[relations]?.let { titleView?.text = it }
        }

        price?.let {
            startPayView?.text = it
        }
    }

    /**
     * 向外暴露该方法供设置价格文案使用
     */
    fun setPrice(price: String?) {
        if (price != null) {
            startPayView?.text = price
            this.price = price
        }
    }
}
