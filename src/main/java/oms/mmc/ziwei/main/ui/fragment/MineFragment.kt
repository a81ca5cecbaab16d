/*
 * Shows the profile tab: the account header, VIP status and menu entries. initData attaches this
 * fragment as the click listener of nine views, then fills them through updateUser. onClick
 * dispatches on which view was tapped. The four header views open the profile screen when logged
 * in and the login screen otherwise. The menu rows start the order, subscription pay, privacy,
 * customer-service and settings screens. updateUser reads login state and user info from
 * LoginManager and subscription state from SubscribePrefs, and it runs again from onActivityResult
 * on one request and result pair.
 */
package oms.mmc.ziwei.main.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.velviria.talvavan.login.helper.LoginManager
import app.popup.QiyuServiceLauncher
import mmc.image.ImageLoader
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.databinding.FragmentMineBinding
import oms.mmc.ziwei.main.ui.activity.OrderActivity
import oms.mmc.ziwei.main.ui.activity.PrivacyActivity
import oms.mmc.ziwei.main.ui.activity.SettingActivity
import oms.mmc.ziwei.main.ui.activity.SubscribePayActivity

class MineFragment : BaseFastFragment<FragmentMineBinding>(), View.OnClickListener {

    override fun setupViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * Listeners are set before updateUser, and both rely on viewBinding, so this must run after
     * the binding is inflated.
     */
    override fun initData() {
        viewBinding.vUserHeadIcon.setOnClickListener(this)
        viewBinding.vGoToLogin.setOnClickListener(this)
        viewBinding.vUserNameTv.setOnClickListener(this)
        viewBinding.vUserBirthdayTv.setOnClickListener(this)
        viewBinding.vMenuMyOrder.setOnClickListener(this)
        viewBinding.vVipBannerLayout.setOnClickListener(this)
        viewBinding.vMenuSubscribe.setOnClickListener(this)
        viewBinding.vMenuKeFu.setOnClickListener(this)
        viewBinding.vMenuSetting.setOnClickListener(this)

        updateUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the header as it is.
        if (requestCode == 104 && resultCode == 105) { // 刷新页面
            updateUser()
        }
    }

    override fun onClick(v: View) {
        // View does not override equals, so each branch matches only that exact view instance.
        when (v) {
            // Login state is read at tap time, so a login that happens elsewhere changes where the
            // tap goes without rebinding listeners.
            viewBinding.vUserHeadIcon -> {
                if (LoginManager.getMsgHandler().isLogin) {
                    LoginManager.getMsgHandler().getMsgClick().goProfile(lifecycleActivity, false)
                } else {
                    LoginManager.getMsgHandler().getMsgClick().goLogin(lifecycleActivity)
                }
            }
            viewBinding.vUserNameTv -> {
                if (LoginManager.getMsgHandler().isLogin) {
                    LoginManager.getMsgHandler().getMsgClick().goProfile(lifecycleActivity, false)
                } else {
                    LoginManager.getMsgHandler().getMsgClick().goLogin(lifecycleActivity)
                }
            }
            viewBinding.vUserBirthdayTv -> {
                if (LoginManager.getMsgHandler().isLogin) {
                    LoginManager.getMsgHandler().getMsgClick().goProfile(lifecycleActivity, false)
                } else {
                    LoginManager.getMsgHandler().getMsgClick().goLogin(lifecycleActivity)
                }
            }
            viewBinding.vGoToLogin -> {
                if (LoginManager.getMsgHandler().isLogin) {
                    LoginManager.getMsgHandler().getMsgClick().goProfile(lifecycleActivity, false)
                } else {
                    LoginManager.getMsgHandler().getMsgClick().goLogin(lifecycleActivity)
                }
            }
            viewBinding.vMenuMyOrder -> {
                startActivity(Intent(lifecycleActivity, OrderActivity::class.java))
            }
            viewBinding.vVipBannerLayout -> {
                val intent = Intent(lifecycleActivity, SubscribePayActivity::class.java)
                // The screen is started from the host activity with request code 104, not from
                // this fragment.
                lifecycleActivity?.startActivityForResult(intent, 104)
            }
            viewBinding.vMenuSubscribe -> {
                val bundle = Bundle()
                // PrivacyActivity gets an int extra under the key "index" set to 3.
                bundle.putInt("index", 3)
                val intent = Intent(lifecycleActivity, PrivacyActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            viewBinding.vMenuKeFu -> {
                // Passes the current user info from LoginManager along with a fixed numeric id.
                QiyuServiceLauncher.goQiYu(lifecycleActivity, LoginManager.getMsgHandler().userInFo, 4484283L)
            }
            viewBinding.vMenuSetting -> {
                startActivity(Intent(lifecycleActivity, SettingActivity::class.java))
            }
        }
    }

    /**
     * The login part and the subscription part are independent. The login part sets the visibility
     * of the prompt, name and birthday views in both branches, so calling it again after a state
     * change leaves them consistent.
     */
    fun updateUser() {

        if (LoginManager.getMsgHandler().isLogin) {
            viewBinding.vGoToLogin.setVisibility(View.GONE)
            viewBinding.vUserNameTv.setVisibility(View.VISIBLE)
            viewBinding.vUserBirthdayTv.setVisibility(View.VISIBLE)
            viewBinding.vUserNameTv.setText(LoginManager.getMsgHandler().getUserInFo().nickName)
            // The stored birthday is multiplied by 1000 before formatting, so a value of 86400
            // reaches DateUtils.getNeedTime as 86,400,000.
            viewBinding.vUserBirthdayTv.setText(DateUtils.getNeedTime(LoginManager.getMsgHandler().getUserInFo().birthday * 1000L))
            // R.drawable.ziwei_login_user_img also serves as the placeholder image while the
            // avatar URL loads.
            ImageLoader.getInstance().loadUrlImageToRound(lifecycleActivity, LoginManager.getMsgHandler().getUserInFo().avatar, viewBinding.vUserHeadIcon, R.drawable.ziwei_login_user_img)
        } else {
            viewBinding.vGoToLogin.setVisibility(View.VISIBLE)
            viewBinding.vUserNameTv.setVisibility(View.GONE)
            viewBinding.vUserBirthdayTv.setVisibility(View.GONE)
            // Resetting to the default image keeps a previous user's avatar from staying on screen
            // after logout.
            viewBinding.vUserHeadIcon.setImageResource(R.drawable.ziwei_login_user_img)
        }

        if (SubscribePrefs.instance.subscribe) {
            // If the fragment has no activity, drawable is null and the name view gets no end
            // icon.
            val drawable: Drawable? = lifecycleActivity?.resources?.getDrawable(R.drawable.ziwei_vip_small_icon, null)
            viewBinding.vUserNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            viewBinding.vVipTitle1.setText(getString(R.string.ziwei_vip_pay_title1_payed))
            viewBinding.vVipStatusTv.setText(getString(R.string.ziwei_pay_vip_payed))
            // Through the safe-call chain the text color is applied only when an activity is
            // present; otherwise the previous color stays.
            lifecycleActivity?.resources?.getColor(R.color.ziwei_color_B66524)?.let {
                viewBinding.vVipStatusTv.setTextColor(it)
            }
            viewBinding.vVipStatusTv.setBackgroundResource(R.drawable.ziwei_vip_lookat_btn)


            val time = ""
            if (time.isNotEmpty()) {
                viewBinding.vVipTimeTv.setText(time)
            } else {
                viewBinding.vVipTimeTv.setVisibility(View.GONE)
            }
        } else {
            viewBinding.vVipTitle1.setText(getString(R.string.ziwei_vip_pay_title1))
            viewBinding.vVipStatusTv.setText(getString(R.string.ziwei_pay_vip))
            viewBinding.vVipStatusTv.setBackgroundResource(R.drawable.ziwei_vip_lookat_btn_unpay)
            lifecycleActivity?.resources?.getColor(R.color.ziwei_color_FDE0B3)?.let { viewBinding.vVipStatusTv.setTextColor(it) }
            viewBinding.vVipTimeTv.setText(getString(R.string.ziwei_has_not_vip))
        }
    }
}
