/*
 * Hosts a four-tab pager of chart fragments for one user, whose details arrive in a "user" bundle
 * extra and are exposed through bundle. configure chooses the layout and tab styling, and
 * onItemsSet supplies the pages. setUpPager then disables swiping and finds the top panel and back
 * button in that layout.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fastlist.util.StatusBarUtils
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.fastpager.base.BaseFastPagerActivity
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.ui.fragment.LiuNianPanFragment
import oms.mmc.ziwei.ziweicore.ui.fragment.LiuRiPanFragment
import oms.mmc.ziwei.ziweicore.ui.fragment.LiuYuePanFragment
import oms.mmc.ziwei.ziweicore.ui.fragment.TianPanFragment

/**
 * 命盘详情页
 */
@Route(path = "/ziweicore/paipan")
class ZiWeiMingPanActivity : BaseFastPagerActivity() {

    private var panLayout: ConstraintLayout? = null
    private var backButton: AppCompatImageView? = null

    /**
     * 携带的用户信息
     */
    var bundle: Bundle? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarLightMode(this)
        // This is assigned only after super.onCreate returns, so bundle is null before that point.
        // It stays null when the extra is absent.
        bundle = intent.getBundleExtra("user")
    }

    override fun setUpPager() {
        super.setUpPager()
        // With swiping disabled, pages change only through the tab layout enabled in configure or
        // from code.
        viewPager?.isUserInputEnabled = false
        panLayout = findViewById(R.id.vZiweiPanL)
        backButton = findViewById(R.id.vZiWeiPanBack)
        backButton?.setOnClickListener { v: View -> onBackClick(v) }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each page fragment receives every result, so a fragment must check requestCode itself.
        items?.forEach {
            it.fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun configure(config: FastPagerConfig) {
        super.configure(config)
        config.setLayoutId(R.layout.activity_ziwei_pan)
        config.setActiveColor(ResourceUtils.getColor(R.color.top_bar_title_color))
        config.setNormalColor(ResourceUtils.getColor(R.color.ziwei_color_10))
        config.setActiveSize(ResourceUtils.getSp(17f))
        config.setNormalSize(ResourceUtils.getSp(15f))
        config.setNeedTabLayout(true)
    }

    override fun onItemsSet(items: MutableList<FastPager>) {
        // Tab order follows insertion order, and the ids 0 to 3 match the positions.
        items.add(FastPager(TianPanFragment(), getString(R.string.ziwei_xiantianpan), 0L))
        items.add(FastPager(LiuNianPanFragment(), getString(R.string.ziwei_liunian_pan), 1L))
        items.add(FastPager(LiuYuePanFragment(), getString(R.string.ziwei_liuyue_pan), 2L))
        items.add(FastPager(LiuRiPanFragment(), getString(R.string.ziwei_liuri_pan), 3L))
    }

    /**
     * 隐藏或显示actionBar
     */
    fun showOrHideActionBar() {
        panLayout?.apply {
            // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. A missing panel
            // makes this a no-op.
            visibility = if (visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
