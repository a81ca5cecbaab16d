/*
 * Presents a paid introduction page for one contact's yearly fortune reading. Name, gender,
 * birthday and the hour flag come from intent extras or, when any of the first three is missing,
 * from the contact manager. Remotely configured images are stacked down the page. A tap on the
 * bottom bar opens a payment dialog priced by the view model. When the view model fires
 * refreshCallback, the page sets result 103, opens the yearly fortune route for the same contact
 * and year, and finishes.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.pay.http.GsonUtils
import mmc.image.ImageLoadCallback
import mmc.image.ImageLoader
import oms.mmc.online.OnlineData
import oms.mmc.fastlist.util.ScreenUtils
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.base.ui.dialog.ZiWeiPaySelectDialog
import oms.mmc.ziwei.base.utils.LocaleUtils
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiPayIntroduceConfig
import oms.mmc.ziwei.ziweicore.databinding.ActivityLiunianYunchengPayBinding
import oms.mmc.ziwei.ziweicore.viewmodel.LiuNianPayViewModel

/**
 * 流年云程付费页面
 *
 */
@Route(path = "/ziweicore/liunian_pay")
class ZiWeiLiuNianYunChengPayActivity : BaseFastStatusBarActivity<ActivityLiunianYunchengPayBinding>() {

    private val viewModel: LiuNianPayViewModel by viewModels()

    private var screenWidth = 0
    private var contactName: String? = null
    private var contactId: String? = null
    private var gender: String? = null
    private var birthday: String? = null
    private var defaultHour = true
    /**
     * Ratio of screen width to intro image pixel width. The value 1.0 means not yet computed;
     * loadIntroImage sets it from the first bitmap that loads and reuses it for every later one.
     */
    private var imageScale: Float = 1.0f

    override fun initRootFragment() {
        viewModel.setActivity(this)
        screenWidth = ScreenUtils.getScreenWidth(activity)
        contactName = intent.getStringExtra("name")
        gender = intent.getStringExtra("gender")
        birthday = intent.getStringExtra("birthday")
        defaultHour = intent.getBooleanExtra("defaultHour", true)
        contactId = intent.getStringExtra("id")
        viewModel.id = contactId

        // Extras are used as they arrive only when name, gender and birthday are all present.
        // Otherwise all four values, defaultHour included, are overwritten from the contact looked
        // up by contactId.
        if (contactName != null && gender != null && birthday != null) {
            // 确认存在默认联系人
            val defaultContact: ZiWeiContactBean = ZiWeiContactManager.getInstance().defaultZiWeiContactBean
        } else {
            var contact: ZiWeiContactBean =
                ZiWeiContactManager.getInstance().getZiWeiContactBeanById(this, contactId, true)
            contactName = contact.name
            gender = contact.gender.httpParams
            birthday = contact.birthday.apiFormat4
            defaultHour = contact.ziWeiArchiveBean.isDefaultHour
        }
        // A birthday longer than 10 characters loses its last 4, so a 14-character value keeps its
        // first 10. Values of 10 characters or fewer are kept whole.
        birthday!!.let {
            if (it.length > 10) {
                birthday = it.substring(0, it.length - 4)
            }
        }

        // 获取流年云程的配置
        val jsonStr = OnlineData.getInstance().getKey(
            "liunian_pay_img",
            "{\"liunian_img\":[\"https://img.example/other/10dae7438b6b23-750x948.webp\",\"https://img.example/other/baa3986340ecac-750x1266.webp\",\"https://img.example/other/e9bace0be9f831-750x1235.webp\",\"https://img.example/other/8f710d6018f2ec-750x1202.webp\",\"https://img.example/other/584ba8e6b26281-750x1233.webp\",\"https://img.example/other/7a0381e6edc685-750x1295.webp\",\"https://img.example/other/6d981f9a352103-750x740.webp\",\"https://img.example/other/83fdc3ddc9622f-750x1137.webp\"],\"liunian_img_fanti\":[\"https://img.example/other/10dae7438b6b23-750x948.webp\",\"https://img.example/other/baa3986340ecac-750x1266.webp\",\"https://img.example/other/e9bace0be9f831-750x1235.webp\",\"https://img.example/other/8f710d6018f2ec-750x1202.webp\",\"https://img.example/other/584ba8e6b26281-750x1233.webp\",\"https://img.example/other/7a0381e6edc685-750x1295.webp\",\"https://img.example/other/6d981f9a352103-750x740.webp\",\"https://img.example/other/83fdc3ddc9622f-750x1137.webp\"]}"
        )
        // The online key overrides the built-in JSON default. The simplified Chinese locale gets
        // one list and every other locale gets the other; an empty list leaves the image area
        // untouched.
        var data: ZiWeiPayIntroduceConfig = GsonUtils.fromJson(jsonStr, ZiWeiPayIntroduceConfig::class.java)
        val imgList: List<String> = if (LocaleUtils.isCn()) data.liunian else data.liunian_img_fanti
        if (!imgList.isEmpty()) {
            showImages(imgList)
        }

        contactName?.let {
            viewBinding.vTopBarView.setTitle(it)
        }
        val topTitle: String = activity.getString(R.string.ziwei_liunian_pay_title)

        viewBinding.vBottomPayLayout.setOnClickListener {
            showPayDialog(topTitle, it)
        }

        // 获取价格
        viewModel.getGmPrice()

        // The view model invokes this to move on. The bundle carries the same keys this page reads
        // from its intent, plus year, so the next page opens for the same contact.
        viewModel.refreshCallback = {
            activity?.setResult(103)
            //刷新页面
            val b = Bundle()
            b.putString("id", contactId)
            b.putString("name", contactName)
            b.putString("gender", gender)
            b.putString("birthday", birthday)
            b.putBoolean("defaultHour", defaultHour)
            b.putString("year", (AppConfig.CURRENT_YEAR).toString())
            RouterHelper.navigation("/ziweicore/liunian_yuncheng", b)
            activity?.finish()
        }
    }

    override fun setupViewBinding(): ActivityLiunianYunchengPayBinding {
        return ActivityLiunianYunchengPayBinding.inflate(layoutInflater)
    }

    private fun loadIntroImage(imageUrl: String, imageView: ImageView) {
        val imageHelper = ImageLoader.getInstance()
        imageHelper.loadImageToBitmap(activity, imageUrl, object : ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                // With a 1080-pixel screen and a 750-pixel-wide first bitmap, the scale is 1.44,
                // so a 948-pixel-high image gets a height of 1365. Later images reuse 1.44, which
                // keeps them full width only while they share that width.
                if (imageScale == 1f) {
                    // 只计算一次
                    imageScale = screenWidth.toFloat() / bitmap.width.toFloat()
                }
                // The view fills the parent's width and takes the scaled height, so the image
                // keeps its aspect ratio. Null params skip the resize, but the bitmap is still
                // set.
                val layoutParams = imageView.layoutParams
                layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = (bitmap.height * imageScale).toInt()
                    imageView.layoutParams = this
                }
                imageView.setImageBitmap(bitmap)
            }

            override fun onFail() {}
        })
    }

    private fun showPayDialog(text: String, view: View) {
        // Prices are read from the view model at tap time, so they appear only if getGmPrice
        // delivered them before the click.
        ZiWeiPaySelectDialog(activity
            , text
            , ""
            , viewModel.priceCode.value
            , ""
            , viewModel.liunianPrice.value
            , viewModel.mingPanAndLiuNianPrice.value
            , false
            , true, { payCode: Int ->
            goPay2(payCode)
        }).showNow()
    }

    private fun showImages(list: List<String>) {
        // Clearing first stops repeated calls from duplicating images. Views are added in list
        // order before their bitmaps load, so the on-screen order follows the list.
        viewBinding.vImageListLayout.removeAllViews()
        for (url in list) {
            val imageView =
                View.inflate(activity, R.layout.ziwei_view_pay_introduce_img, null) as ImageView
            viewBinding.vImageListLayout.addView(imageView)
            loadIntroImage(url, imageView)
        }
    }

    private fun goPay2(payCode: Int) {
        viewModel.goPay(payCode)
    }
}
