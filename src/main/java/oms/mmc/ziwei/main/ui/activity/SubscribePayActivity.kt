/*
 * Shows the subscription purchase screen: a remotely configured list of introduction images, a
 * bottom pay button that is visible only while the stored subscription flag is off, privacy links,
 * an agreement checkbox and a restore action in the top bar. initRootFragment wires everything
 * once. The pay button and image taps go to SubscribePayViewModel, while restore goes through
 * MainViewModel. The subscription flag in SubscribePrefs is the shared state that decides button
 * visibility, the result code and what an image tap does.
 */
package oms.mmc.ziwei.main.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.pay.ToastUtils
import com.talvavan.pay.http.GsonUtils

import mmc.image.ImageLoadCallback
import mmc.image.ImageLoader

import oms.mmc.fast.databinding.DataBindingConfig
import oms.mmc.fastlist.util.ScreenUtils
import oms.mmc.online.OnlineData
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.base.utils.LocaleUtils
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.main.databinding.ActivitySubscribePayBinding
import oms.mmc.ziwei.main.viewmodel.MainViewModel
import oms.mmc.ziwei.main.viewmodel.SubscribePayViewModel
import oms.mmc.ziwei.ziweicore.bean.ZiWeiPayIntroduceConfig

/**
 * Registered with ARouter under this path; the activity itself is the click listener for the two
 * privacy titles and the pay button.
 */
@Route(path = "/main/subscribe")
class SubscribePayActivity : BaseFastStatusBarActivity<ActivitySubscribePayBinding>(), View.OnClickListener {
    private var screenWidth = 0
    private val subscribePayViewModel by viewModels<SubscribePayViewModel>()
    private val mainViewModel by viewModels<MainViewModel>()

    override fun onClick(v: View) {
        when (v) {
            // Both privacy titles open PrivacyActivity and differ only in the "index" extra, 3
            // here and 1 below.
            viewBinding.vSubscribePrivacyTitle -> {
                val bundle = Bundle()
                bundle.putInt("index", 3)
                val intent = Intent(activity, PrivacyActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            viewBinding.vUserPrivacyTitle -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                val intent = Intent(activity, PrivacyActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            viewBinding.vBottomPayTv -> subscribePayViewModel.goPaySubscribe()
        }
    }

    private fun loadIntroduceImages() {
        // Reads the image config from the online parameter "subscribe_pay_img", passing the inline
        // JSON as the default value, and parses it into ZiWeiPayIntroduceConfig.
        val conf = GsonUtils.fromJson(OnlineData.getInstance().getKey("subscribe_pay_img", "{\"subscribe_img\":[\"https://images.example/other/6694e8cc3b696c-729x453.webp\",\"https://images.example/other/1dcdfc7da07a24-729x330.webp\",\"https://images.example/image/795c1967bea594-729x293.png\"],\"subscribe_img_fanti\":[\"https://images.example/other/6694e8cc3b696c-729x453.webp\",\"https://images.example/other/1dcdfc7da07a24-729x330.webp\",\"https://images.example/image/795c1967bea594-729x293.png\"],\"click_list\":[\"month_yunshi\",\"daily_yunshi\",\"ziwei_classroom\"]}"), ZiWeiPayIntroduceConfig::class.java)
        // The locale picks one of two parallel URL lists, and clickList is shared by both.
        val items = if (LocaleUtils.isCn()) conf.subscribe_img else conf.subscribe_img_fanti
        val clickList = conf.getClick_list()
        // An empty list leaves the layout untouched, so existing views are not removed either.
        if (items.isNotEmpty()) populateImageList(items, clickList)
    }

    private fun populateImageList(urls: List<String>, clickList: List<String>) {
        // Clearing first keeps repeated calls from stacking duplicate image views.
        viewBinding.vImageListLayout.removeAllViews()
        for (i in urls.indices) {
            val url = urls[i]
            val imageView = View.inflate(activity, R.layout.ziwei_view_pay_introduce_img2, null) as ImageView
            viewBinding.vImageListLayout.addView(imageView)
            loadImage(url, imageView)
            // Captures the loop index so each image maps to the clickList entry at the same
            // position.
            imageView.setOnClickListener { onImageItemClick(clickList, i, this@SubscribePayActivity, it) }
        }
    }

    /**
     * 点击介绍图：已订阅则打开对应模块，否则进入订阅支付
     *
     */
    private fun onImageItemClick(clickList: List<String>, index: Int, currentactivity: SubscribePayActivity, v: View) {
        // Subscribed users are sent to the module named in clickList, and an empty entry makes the
        // tap do nothing.
        if (SubscribePrefs.instance.subscribe) { //订阅用户不需要购买
            if (clickList[index].isNotEmpty()) {
                ActionDispatcher.getInstance().openModule(currentactivity.activity, clickList[index], "")
            }
        } else {
            currentactivity.subscribePayViewModel.goPaySubscribe()
        }
    }

    /**
     * Sizes each image to the full screen width while keeping the bitmap's aspect ratio.
     */
    private inner class BitmapLoadCallback(private val mImage: ImageView, private val imageUrl: String, private val currentactivity: SubscribePayActivity) : ImageLoadCallback {
        override fun onSuccess(bitmap: Bitmap) {
            // The tag holds the URL most recently requested for this view, and a result for any
            // other URL is dropped so an older load cannot overwrite a newer one.
            if (mImage.tag == imageUrl) {
                val width = bitmap.width / 1.0f
                val height = bitmap.height / 1.0f
                val sh = width / height
                val params = mImage.layoutParams
                // Example: an 800x400 bitmap gives sh = 2.0, so on a 1080-pixel-wide screen the
                // view height becomes 540.
                val realHeight = (ScreenUtils.getScreenWidth(currentactivity.activity) / sh).toInt()
                params.height = realHeight
                mImage.layoutParams = params
                mImage.setImageBitmap(bitmap)
            }
        }

        override fun onFail() {
        }
    }

    private fun loadImage(url: String, view: ImageView) {
        // Set before the load starts, because the callback compares against it.
        view.tag = url
        ImageLoader.getInstance().loadImageToBitmap(activity, url, BitmapLoadCallback(view, url, this@SubscribePayActivity))
    }

    /**
     * 根据订阅状态显示或隐藏底部支付按钮
     *
     */
    private fun updateBottomPayVisibility() {
        // Reads the stored flag on every call, so it reflects whatever the last purchase or
        // restore wrote.
        viewBinding.vBottomPayTv.visibility = if (SubscribePrefs.instance.subscribe) View.GONE else View.VISIBLE
        // 105 tells the 我的 page (request 104) to refresh its VIP state.
        if (SubscribePrefs.instance.subscribe) setResult(105)
    }

    override fun setupViewBinding(): ActivitySubscribePayBinding {
        return ActivitySubscribePayBinding.inflate(layoutInflater)
    }

    override fun getBindingConfig(): DataBindingConfig? = DataBindingConfig(subscribePayViewModel)

    override fun initRootFragment() {
        // Both view models receive the activity before any of the calls below use them.
        subscribePayViewModel.setActivity(this)
        screenWidth = ScreenUtils.getScreenWidth(activity)
        mainViewModel.setActivity(this)
        updateBottomPayVisibility()
        loadIntroduceImages()
        viewBinding.vTopBarView.addRightContainerItem(mutableListOf(mutableListOf(getString(R.string.ziwei_huifu_dingyue), View.OnClickListener { restoreSubscription(this@SubscribePayActivity, it) })))
        viewBinding.vSubscribePrivacyTitle.setOnClickListener(this)
        viewBinding.vUserPrivacyTitle.setOnClickListener(this)
        viewBinding.vBottomPayTv.setOnClickListener(this)
        // The listener is attached before isChecked is set, so restoring the saved state also
        // writes it back through onSubscribeAgreeChanged.
        viewBinding.vSubscribeRb.setOnCheckedChangeListener { buttonView, checked -> onSubscribeAgreeChanged(buttonView, checked) }
        viewBinding.vSubscribeRb.isChecked = SubscribePrefs.instance.isAgreeSubscribe
        subscribePayViewModel.getSubscribePrice()
        // Only a true refresh result re-evaluates the button; false leaves it as it is.
        subscribePayViewModel.refreshCallback = {
            if (it) updateBottomPayVisibility()
        }
    }

    private fun onSubscribeAgreeChanged(buttonView: CompoundButton, checked: Boolean) {
        SubscribePrefs.instance.isAgreeSubscribe = checked
    }

    /**
     * 恢复订阅
     *
     */
    private fun restoreSubscription(currentactivity: SubscribePayActivity, v: View) {
        ToastUtils.show(currentactivity.activity, getString(R.string.ziwei_dingyue_huifu))

        // On success the button is re-evaluated from SubscribePrefs, not from isValidate itself.
        mainViewModel.requestIsSubscribe { isValidate ->
            if (isValidate) {
                ToastUtils.show(activity, getString(R.string.ziwei_dingyue_huifu_success))
                updateBottomPayVisibility()
            } else {
                ToastUtils.show(activity, getString(R.string.ziwei_dingyue_huifu_fail))
            }
        }

    }
}
