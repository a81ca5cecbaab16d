/*
 * Reacts to login state through LoginManager's message handler, LoginUtils2 and UserIdStore, and
 * keeps no state of its own. A token check logs out and offers re-login when the token is invalid.
 * Login success records the account ID, and logout resets local settings and switches to a visitor
 * ID.
 */
package oms.mmc.ziwei.base.utils

import androidx.fragment.app.FragmentActivity
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.visitor.VisitorManager
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.ui.dialog.LoginTipDialog
import user.center.core.account.store.UserIdStore

object LoginUtils {

    /**
     * 验证token是否有效
     */
    @JvmStatic
    fun checkUserTokenIsEffective(activity: FragmentActivity) {
        // Only a false result in the refresh callback leads to logout and the re-login prompt.
        LoginManager.getMsgHandler().handleRefreshToken(activity) {
            onLoginCheckResult(activity, it)
        }
    }

    /**
     * Logout and clearing of login data run before the dialog, so they happen even when the
     * activity is finishing and no prompt appears. Any exception while building or showing the
     * dialog is printed and swallowed.
     */
    private fun onLoginCheckResult(activity: FragmentActivity, userTokenIsEffective: Boolean) {
        if (!userTokenIsEffective) {
            LoginManager.getMsgHandler().logout(activity)
            LoginUtils2.setLoginOutData(activity, LoginManager.getMsgHandler())
            try {
                if (activity.isFinishing) return
                val dialog = LoginTipDialog(activity)
                dialog.setTitleGone()
                dialog.setContentTv(R.string.ziwei_login_past)
                dialog.setOnClickButtonListener(object : LoginTipDialog.LoginTipListener {
                    override fun onCancelButtonClick() {
                    }

                    override fun onConfirmButtonClick() {
                        LoginManager.getMsgHandler().getMsgClick()?.goLogin(activity)
                    }
                })
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The same handler user ID is stored as both the app user ID and the user-center ID.
     */
    @JvmStatic
    fun handleLoginSuccess(activity: FragmentActivity) {
        UnlockChecker.checkUnlockStatus(activity)
        LoginUtils2.setLoginData(activity, LoginManager.getMsgHandler())
        UserIdStore.getManager().saveAppUserId(LoginManager.getMsgHandler().getUserId())
        UserIdStore.getManager().saveUserCenterId(LoginManager.getMsgHandler().getUserId())
    }

    /**
     * 处理用户退出
     */
    @JvmStatic
    fun handleLogout(activity: FragmentActivity) {
        UnlockChecker.clearUnlockStatus()
        // 切换到默认排盘编号
        LocalSettings.getInstance().setDefaultPersonId("")
        // 清空登录状态
        LoginUtils2.setLoginOutData(activity, LoginManager.getMsgHandler())
        VisitorManager.getInstance().requestVisitor(activity, { userId ->
            saveUserIds(userId)
        })
    }

    /**
     * 保存用户 ID
     */
    private fun saveUserIds(userId: String) {
        // A visitor gets only the user-center ID, while the app user ID is blanked.
        UserIdStore.getManager().saveUserCenterId(userId)
        UserIdStore.getManager().saveAppUserId("")
    }
}
