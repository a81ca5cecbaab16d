/*
 * Shows one of three text pages, picked by the "index" int extra, using a top bar, a title view
 * and a content view. SettingActivity opens it with index 1. The app name is read from the channel
 * properties under "APP_NAME" and is formatted into the texts of index 1 only. Other activities
 * can also reach it through the ARouter path "/mine/privacy".
 */
package oms.mmc.ziwei.main.ui.activity

import android.text.method.LinkMovementMethod
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import oms.mmc.fast.base.util.HtmlUtils
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.base.channel.ChannelUtil
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.databinding.ActivityPrivacyBinding

@Route(path = "/mine/privacy")
class PrivacyActivity : BaseFastStatusBarActivity<ActivityPrivacyBinding>() {

    override fun setupViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun initRootFragment() {
        // A missing extra defaults to 1. An index other than 1, 2 or 3 matches no branch, so the
        // views keep whatever the layout gives them.
        val index = intent.getIntExtra("index", 1)
        val appName = ChannelUtil.getProperties(this, "APP_NAME")
        when (index) {
            1 -> {
                viewBinding.vTopBarView.setTitle(getString(R.string.mine_server_title))
                viewBinding.vPrivacyTitle.text = getString(R.string.user_agreement_title, appName)
                viewBinding.vPrivacyContent.text = ResourceUtils.getString(R.string.user_agreement_content, appName)
            }
            2 -> {
                viewBinding.vTopBarView.setTitle(getString(R.string.mine_concel))
                viewBinding.vPrivacyTitle.text = getString(R.string.privacy_policy_title,  appName)
                // The separate title view is set but then hidden, here and in branch 3.
                viewBinding.vPrivacyTitle.visibility = View.GONE
                // The content is parsed as HTML, and LinkMovementMethod lets its links respond to
                // taps.
                viewBinding.vPrivacyContent.text = HtmlUtils.fromHtml(getString(R.string.privacy_policy_content2))
                viewBinding.vPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
            }
            3 -> {
                viewBinding.vTopBarView.setTitle(getString(R.string.ziwei_mine_subscribe))
                viewBinding.vPrivacyTitle.text = getString(R.string.ziwei_mine_subscribe)
                viewBinding.vPrivacyTitle.visibility = View.GONE
                viewBinding.vPrivacyContent.text = getString(R.string.dingyue_content)
                // This text is a plain string, not HTML, yet it is given the same movement method.
                viewBinding.vPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
