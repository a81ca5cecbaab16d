package oms.mmc.ziwei.base.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.popup.QiyuServiceLauncher
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.core.LoginMsgClick
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity

/**
 * The app's answers to the account screens (set in SdkInitializer): the Google-market build, the
 * app's own agreement / privacy page (/mine/privacy), orders, customer service and web pages.
 * Login, register and profile open the login host activity as LoginMsgClick does.
 */
class ZiweiLoginConfig : LoginMsgClick() {

    override fun isGm(): Boolean = true

    /** type 1: user agreement, 2: privacy policy, as PrivacyActivity's "index". */
    override fun goToPrivacyActivity(context: Context, type: Int) {
        val bundle = Bundle()
        bundle.putInt("index", type)
        RouterHelper.navigation("/mine/privacy", bundle)
    }

    override fun goPrivacy(context: Context) {
        goToPrivacyActivity(context, 2)
    }

    override fun goUserOrder(context: Context) {
        val intent = Intent().setClassName(context, ORDER_ACTIVITY)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun goKeFu(context: Context) {
        QiyuServiceLauncher.goQiYu(context, LoginManager.getMsgHandler().userInFo, KEFU_GROUP_ID)
    }

    override fun goToWeb(context: Context, url: String) {
        WebBrowserActivity.goBrowser(context, url, context.getString(R.string.app_name))
    }

    companion object {
        private const val ORDER_ACTIVITY = "oms.mmc.ziwei.main.ui.activity.OrderActivity"

        /** The app's customer-service group, as the "mine" page uses. */
        private const val KEFU_GROUP_ID = 4484283L
    }
}
