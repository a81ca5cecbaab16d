/*
 * A centered popup with one pay button: a debounced tap closes the popup and then runs the
 * caller's pay callback. The price text can be set before or after the layout exists, because
 * setPrice keeps it in a field and onCreate copies it onto the button once it has been found.
 */
package oms.mmc.ziwei.base.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fast.base.util.ClickUtils
import oms.mmc.ziwei.base.R

class QianDetailPayDialog(context: Context, private val clickPayCallback: () -> Unit) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qian_detail_pay
    }

    private var confirmView: TextView? = null
    override fun onCreate() {
        super.onCreate()
        confirmView = findViewById(R.id.QianDialog_tvConfirm)
        confirmView?.let {
            ClickUtils.setOnClickDebouncing(it) {
                dismiss()
                clickPayCallback()
            }
        }
        price?.let {
            confirmView?.text = it
        }
    }

    private var price: String? = null


    /**
     * A null price is ignored and leaves any earlier text in place; before onCreate the button is
     * still null, so only the stored field is updated.
     */
    fun setPrice(price: String?) {
        price?.let {
            confirmView?.text = it
            this.price = it
        }
    }

}
