/*
 * Provides the user-profile service behind the "/userprofile/main" route. It hands callers the
 * profile fragment, opens the contact list screen for a result, and builds the add-user popup. Its
 * login callback refreshes the profile fragment it created.
 */
package oms.mmc.ziwei.userprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.ziwei.service.userprofile.UserProfileService
import oms.mmc.ziwei.userprofile.ui.UserMingPanFragment
import oms.mmc.ziwei.userprofile.ui.activity.ZiWeiContactActivity
import oms.mmc.ziwei.userprofile.ui.dialog.InputUserDialog

@Route(path = "/userprofile/main", name = "用户档案相关服务")
class UserProfileServiceImpl : UserProfileService {

    /**
     * Needs no setup; the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun getUserProfileFragment(): Fragment {
        return UserMingPanFragment()
    }

    /**
     * Started for a result, so the caller receives ZiWeiContactActivity's outcome in
     * onActivityResult under requestCode.
     */
    override fun openUserProfieListPage(context: Activity, requestCode: Int) {
        context.startActivityForResult(
            Intent(
                context,
                ZiWeiContactActivity::class.java
            ), requestCode
        )
    }

    override fun getAddDialog(
        activity: FragmentActivity?,
        callback: (Boolean) -> Unit
    ): CenterPopupView? {
        // activity must be non-null; the !! throws a NullPointerException otherwise.
        return InputUserDialog(activity!!, callback)
    }

    /**
     * Only a UserMingPanFragment is refreshed; other fragments and the requestCode are ignored.
     */
    override fun registerLoginBroadcastCallback(fragment: Fragment?, requestCode: Int) {
        if (fragment is UserMingPanFragment) {
            fragment.refreshUser()
        }
    }
}
