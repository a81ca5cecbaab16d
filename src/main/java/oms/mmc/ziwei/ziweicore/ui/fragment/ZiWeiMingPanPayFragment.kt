/*
 * Shows a paid chart screen: a user header built from fragment arguments, above a vertical list of
 * introduction images whose URLs come from online config and are chosen by locale. initData fills
 * the fields and views, and onLazyInit then copies those fields into ZiWeiMingPanPayViewModel and
 * asks it for prices, so initData must run first. Paying goes from the selection dialog through
 * goPay to the view model, and a successful result closes the host activity with result code 101.
 * The first back press shows that dialog, and the next one leaves the screen.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.talvavan.pay.http.GsonUtils
import mmc.image.ImageLoader
import mmc.image.LoadImageCallback
import oms.mmc.online.OnlineData
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.databinding.DataBindingConfig
import oms.mmc.fastlist.util.OmsScreenUtils
import oms.mmc.ziwei.base.ui.dialog.ZiWeiPaySelectDialog
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.base.utils.LocaleUtils
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiPayIntroduceConfig
import oms.mmc.ziwei.ziweicore.databinding.FragmentMingpanPayBinding
import oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel

class ZiWeiMingPanPayFragment : BaseFastFragment<FragmentMingpanPayBinding>() {

    private val viewModel: ZiWeiMingPanPayViewModel by viewModels()
    private var userId: String? = null
    private var userName: String? = null
    private var userGender: String? = null
    private var birthday: String? = null
    private var defaultHour: Boolean = true
    private var screenWidth: Int = 0
    /**
     * Back-press state: 0 means the next back press shows the pay dialog; 1 means it was just
     * shown and the next press exits.
     */
    private var dialogShowing: Int = 0
    /**
     * Set when the dialog is shown, so the following back press finishes the host activity before
     * delegating to super.
     */
    private var pendingFinish: Boolean = false
    /**
     * 1f is the "not yet computed" sentinel. Example: screen 1000 px wide, bitmap 500x800, so the
     * scale is 2 and the view height is 1600.
     */
    private var imageScale: Float = 1f

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(viewModel)
    }

    /**
     * Maps dialog choice 1 to payType 0 and 2 to payType 1; any other value leaves payType as it
     * was but still starts goGmPay.
     */
    fun goPay(type: Int) {
        when (type) {
            1 -> {
                viewModel.payType = 0
            }
            2 -> {
                viewModel.payType = 1
            }
            else -> {
            }
        }
        viewModel.goGmPay()
    }

    override fun initData() {
        viewModel.setActivity(lifecycleActivity)
        screenWidth = OmsScreenUtils.getScreenWidth(lifecycleActivity)
        // Reads the key "mingpan_pay_image_url" with the inline JSON passed as the default, then
        // parses it into two URL lists.
        val config = GsonUtils.fromJson(
            OnlineData.getInstance().getKey(
                "mingpan_pay_image_url",
                "{\"mingpan_all_liunian\":[\"https://images.example/other/298677f9e14f9d-750x1167.webp\",\"https://images.example/other/95a4c4d6ad0ea2-750x934.webp\",\"https://images.example/other/273bad72b1394d-750x714.webp\",\"https://images.example/other/51b5119d7305e5-750x678.webp\"],\"mingpan_all_liunian_fanti\":[\"https://images.example/other/298677f9e14f9d-750x1167.webp\",\"https://images.example/other/95a4c4d6ad0ea2-750x934.webp\",\"https://images.example/other/273bad72b1394d-750x714.webp\",\"https://images.example/other/51b5119d7305e5-750x678.webp\"]}"
            ), ZiWeiPayIntroduceConfig::class.java
        )
        // isCn selects the first list; every other locale gets the fanti list.
        val imageUrls = if (LocaleUtils.isCn()) {
            config.mingpan_all_liunian
        } else {
            config.mingpan_all_liunian_fanti
        }

        // With an empty list the image container keeps whatever views it already had.
        if (imageUrls.isNotEmpty()) {
            showImages(imageUrls)
        }

        viewBinding.vUserLayout.vGoToFenXiTv.visibility = View.GONE
        userId = arguments?.getString("id")
        viewModel.id = userId
        userName = arguments?.getString("name")
        userGender = arguments?.getString("gender")
        birthday = arguments?.getString("birthday")
        // Missing arguments leave the string fields null; defaultHour is false only when the
        // argument is explicitly false.
        defaultHour = arguments?.getBoolean("defaultHour", true) == true

        val maleDrawable = lifecycleActivity?.resources?.getDrawable(R.drawable.ziwei_male, null)
        val femaleDrawable = lifecycleActivity?.resources?.getDrawable(R.drawable.ziwei_female_drawable_selected, null)
        viewBinding.vUserLayout.vUserNameTv.text = userName
        // Any value other than exactly "male", null included, takes the female branch.
        if (userGender == "male") {
            viewBinding.vUserLayout.vUserGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_male_head_icon)
            viewBinding.vUserLayout.vUserGenderTv.text = "男"
            viewBinding.vUserLayout.vUserGenderTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleDrawable, null)
        } else {
            viewBinding.vUserLayout.vUserGenderHeadIcon.setBackgroundResource(R.drawable.ziwei_female_head_icon)
            viewBinding.vUserLayout.vUserGenderTv.text = "女"
            viewBinding.vUserLayout.vUserGenderTv.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                femaleDrawable,
                null
            )
        }
        viewBinding.vUserLayout.vUserGenderTv.compoundDrawablePadding = 5
        val items = mutableListOf<Any>()
        // The back item is a list of drawable and click listener, wrapped in another list for the
        // top bar.
        items.add(R.drawable.talvavan_login_back)
        items.add(View.OnClickListener { onBackClick() })
        viewBinding.vTopBarView.addLeftContainerItem(mutableListOf(items))
        // Four zero digits are appended before the value goes to DateUtils together with
        // defaultHour.
        val realBirthday = birthday + "0000"
        val solarBirthday = DateUtils.getGongLiStr2(lifecycleActivity, realBirthday, defaultHour)
        val lunarBirthday = lifecycleActivity?.let { DateUtils.getLunarDateString(it, realBirthday, defaultHour) }
        viewBinding.vUserLayout.vUserSolarBirthdayTv.text = solarBirthday
        viewBinding.vUserLayout.vUserLunarBirthdayTv.text = lunarBirthday
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Uses the name, gender and birthday fields that initData read from the arguments.
        viewModel.setActivity(lifecycleActivity)

        viewModel.name = userName
        viewModel.gender = userGender
        viewModel.birthday = birthday

        viewModel.getGmPrice()
        // Assigned after the price request, so pay results reach onPaySuccess.
        viewModel.refreshCallback = this::onPaySuccess
    }

    private fun onBackClick() {
        onBackPressedSupport()
    }

    /**
     * A failed payment is ignored and the screen stays open.
     */
    private fun onPaySuccess(success: Boolean) {
        if (success) {
            lifecycleActivity?.setResult(101)
            lifecycleActivity?.finish()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the first press; the dialog choice is forwarded to goPay.
        if (dialogShowing == 0) {
            ZiWeiPaySelectDialog(
                lifecycleActivity,
                "· 解锁天盘内容 ·",
                "",
                viewModel.priceCode.value,
                "",
                viewModel.mingPanPrice.value,
                viewModel.mingPanAndLiuNianPrice.value,
                false,
                false
            ) {
                goPay(it)
            }.showNow()
            dialogShowing = 1
            pendingFinish = true
            return true
        }
        // On the second press the counter resets, so a later back press would show the dialog
        // again.
        dialogShowing = 0

        if (pendingFinish) {
            lifecycleActivity?.finish()
            pendingFinish = false
        }
        return super.onBackPressedSupport()
    }

    override fun setupViewBinding(): FragmentMingpanPayBinding {
        return FragmentMingpanPayBinding.inflate(layoutInflater)
    }

    private fun loadImage(url: String, imageView: ImageView) {
        ImageLoader.getInstance().loadImageToBitmap(lifecycleActivity, url, object : LoadImageCallback {
            // On failure the ImageView is left empty at its inflated size.
            override fun onFail() {
            }

            override fun onSuccess(bitmap: Bitmap) {
                // The scale is computed once from the first loaded image and reused for the rest
                if (imageScale == 1f) {
                    imageScale = screenWidth / bitmap.width.toFloat()
                }
                val params = imageView.layoutParams
                // Without layout params, the bitmap is set without resizing.
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = (bitmap.height * imageScale).toInt()
                    imageView.layoutParams = params
                }
                imageView.setImageBitmap(bitmap)
            }
        })
    }

    /**
     * Clears earlier views, then inflates and adds one ImageView per URL in list order. Loads
     * finish asynchronously, so the scale may come from any image, not necessarily the first URL.
     */
    private fun showImages(list: List<String>) {
        viewBinding.vImageListLayout.removeAllViews()
        val size = list.size
        if (size > 0) {
            var i = 0
            do {
                val index = i
                val url = list[i]
                val imageView =
                    View.inflate(lifecycleActivity, R.layout.ziwei_view_pay_introduce_img, null) as ImageView
                viewBinding.vImageListLayout.addView(imageView)
                loadImage(url, imageView)
                i = index + 1
            } while (i < size)
        }
    }
}
