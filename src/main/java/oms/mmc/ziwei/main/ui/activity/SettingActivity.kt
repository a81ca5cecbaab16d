/*
 * Binds a settings screen with three controls. A switch is backed by the YunShiTiXing flag in
 * LocalSettings. One row hands the activity to WebUtils.goGooglePlay, and another opens
 * PrivacyActivity.
 */
package oms.mmc.ziwei.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import oms.mmc.util.WebUtils
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.main.databinding.ActivitySettingBinding

class SettingActivity : BaseFastStatusBarActivity<ActivitySettingBinding>() {
    override fun setupViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initRootFragment() {
        // 按本地设置恢复开关状态
        viewBinding.vSwitchYunShi.isChecked = LocalSettings.getInstance().getYunShiTiXing()
        viewBinding.vSwitchYunShi.setOnCheckedChangeListener { buttonView, isChecked ->
            onYunShiChanged(buttonView, isChecked)
        }

        viewBinding.vGoToMarkTv.setOnClickListener { v -> onRateClick(v) }

        viewBinding.vGoToPrivacyTv.setOnClickListener { v -> onPrivacyClick(v) }
    }

    private fun onPrivacyClick(view: View) {
        val bundle = Bundle()
        // Index 1 picks the PrivacyActivity branch that shows the R.string.user_agreement texts
        // with the app name.
        bundle.putInt("index", 1)
        val intent = Intent(activity, PrivacyActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onYunShiChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each toggle is written to LocalSettings as soon as it happens.
        LocalSettings.getInstance().setYunShiTiXing(isChecked)
        viewBinding.vSwitchYunShi.isChecked = isChecked
    }

    private fun onRateClick(view: View) {
        WebUtils.goGooglePlay(activity)
    }

}
