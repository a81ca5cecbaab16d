/*
 * Base for chart fragments that read a contact's id, name, gender, birthday and default-hour flag
 * when created. Inside ZiWeiMingPanActivity they come from that activity's bundle, otherwise from
 * the fragment's arguments, and birthdays longer than 10 characters lose their last 4.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talvavan.pay.LoadStateView
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity

abstract class BasePanFragment<T : ViewBinding> : BaseFastFragment<T>() {

    protected var contactId: String? = null
    protected var gender: String? = null
    protected var birthday: String? = null
    private var rawBirthday: String? = null
    protected var name: String? = null
    protected var isDefaultHour: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showBundle: Bundle? = if (lifecycleActivity is ZiWeiMingPanActivity) {
            (lifecycleActivity as ZiWeiMingPanActivity).bundle
        } else {
            arguments
        }
        contactId = showBundle?.getString("id")
        name = showBundle?.getString("name")
        gender = showBundle?.getString("gender")
        rawBirthday = showBundle?.getString("birthday")
        // getBoolean gives false for a missing key, so a bundle without defaultHour, or no bundle,
        // turns the default true into false.
        isDefaultHour = showBundle?.getBoolean("defaultHour") == true
        // A birthday must be present, since the !! throws otherwise; a 16-character value becomes
        // 12.
        if (rawBirthday!!.length > 10) {
            rawBirthday = rawBirthday!!.substring(0, rawBirthday!!.length - 4)
        }
        birthday = rawBirthday
    }

    protected fun showLoadStatus(view: View, statusView: LoadStateView, status: Int) {
        LoadStateView.setStatus(view, statusView, status) {
            // Retrying from the status view reruns onLazyInit to load again.
            this@BasePanFragment.onLazyInit()
        }
    }
}
