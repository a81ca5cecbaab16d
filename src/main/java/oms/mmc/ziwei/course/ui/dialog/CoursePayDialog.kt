/*
 * Centered XPopup dialog that offers to unlock a course or to open the subscription route. The
 * price may arrive before or after the popup's views exist, so it is kept in a field and applied
 * in both onCreate and setPrice.
 */
package oms.mmc.ziwei.course.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fast.base.util.ClickUtils
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.classroom.R

class CoursePayDialog(context: Context, private val clickPayCallback:()->Unit) : CenterPopupView(context) {
    private var price :String? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_course_pay
    private var unlockView : TextView? = null
    private var subscribeView : TextView? = null
    override fun onCreate() {
        super.onCreate()
        unlockView = findViewById(R.id.tv_unlock)
        subscribeView = findViewById(R.id.tv_sub)
        unlockView?.let {
            // Clicks are debounced against rapid repeat taps, and the dialog is dismissed before
            // the pay callback runs.
            ClickUtils.setOnClickDebouncing(it,){
                dismiss()
                clickPayCallback.invoke()
            }
        }

        subscribeView?.setOnClickListener(fun(view: View){
            RouterHelper.navigation("/main/subscribe")
        })

        price?.let {
            unlockView?.text = it
        }
    }
    /**
     * A null price is ignored, so any earlier price is kept. Before onCreate, unlockView is still
     * null and only the field is set.
     */
    fun setPrice(price: String?) {
        if (null != price) {
            this.price = price
            unlockView?.text = price
        }
    }
}
