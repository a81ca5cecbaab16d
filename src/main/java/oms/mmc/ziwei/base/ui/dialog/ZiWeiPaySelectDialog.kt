/*
 * A popup for picking one of up to three paid options and confirming it. onCreate fills in the
 * title, names and prices and makes this class the click listener for the close button, the three
 * option rows and the confirm button. onClick stores the tapped row's index in selectedIndex, and
 * selectPayItem restyles all three rows to match. Confirm passes that index, 0, 1 or 2, to
 * callback and closes the popup. When fixedSelection is false the first row is hidden and the
 * second is preselected.
 */
package oms.mmc.ziwei.base.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout

/**
 * activity must not be null, because it is asserted non-null when it is passed as the popup's
 * context; later uses still read it through safe calls.
 */
class ZiWeiPaySelectDialog(private val activity: FragmentActivity?,
                           private val title: String?,
                           private val itemName: String?,
                           private val priceCode: String?,
                           private val firstPrice: String?,
                           private val secondPrice: String?,
                           private val thirdPrice: String?,
                           private val fixedSelection: Boolean,
                           private val isLiunian: Boolean,
                           private val callback: (Int) -> Unit) : CenterPopupView(activity!!), View.OnClickListener {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ziwei_pay_select
    }


    private var firstItemNameTv: TextView? = null
    private var firstPriceCodeTv: TextView? = null
    private var firstPriceTv: TextView? = null
    private var firstDiscountPriceTv: TextView? = null
    private var secondItemNameTv: TextView? = null
    private var secondPriceCodeTv: TextView? = null
    private var secondPriceTv: TextView? = null
    private var secondDiscountPriceTv: TextView? = null
    private var thirdItemNameTv: TextView? = null
    private var thirdPriceCodeTv: TextView? = null
    private var thirdPriceTv: TextView? = null
    private var thirdDiscountPriceTv: TextView? = null
    private var firstLayout: HConstraintLayout? = null
    private var secondLayout: HConstraintLayout? = null
    private var thirdLayout: HConstraintLayout? = null


    /**
     * The index of the chosen row, as sent to callback; it starts at 0, and onCreate changes it to
     * 1 when fixedSelection is false.
     */
    private var selectedIndex = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vCloseIv -> dismiss()
            R.id.vPayFirstLayout -> {
                selectedIndex = 0
                selectPayItem(selectedIndex)
            }
            R.id.vPaySecondLayout -> {
                selectedIndex = 1
                selectPayItem(selectedIndex)
            }
            R.id.vPayThirdLayout -> {
                selectedIndex = 2
                selectPayItem(selectedIndex)
            }
            // Confirm sends whatever index is current, so without any tap the user gets the
            // default set up in onCreate.
            R.id.vSurePayBtn -> {
                callback(selectedIndex)
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.vPayTitleTv).text = title
        findViewById<AppCompatImageView>(R.id.vCloseIv).setOnClickListener(this)

        firstItemNameTv = findViewById(R.id.vPayItemNameTv)
        firstItemNameTv?.text = itemName
        firstPriceCodeTv = findViewById(R.id.vFirstPriceCodeTv)
        firstPriceCodeTv?.text = priceCode
        firstPriceTv = findViewById(R.id.vFirstPriceTv)
        firstPriceTv?.text = firstPrice
        // The discount views get no text here; selectPayItem only changes their colours.
        firstDiscountPriceTv = findViewById(R.id.vFirstDiscountPrice)

        // The second row's name is filled in only in the not-fixed branch below; otherwise it
        // keeps the text from the layout.
        secondItemNameTv = findViewById(R.id.vSecondPayItemNameTv)
        secondPriceCodeTv = findViewById(R.id.vSecondPriceCodeTv)
        secondPriceCodeTv?.text = priceCode
        secondPriceTv = findViewById(R.id.vSecondPriceTv)
        secondPriceTv?.text = secondPrice
        secondDiscountPriceTv = findViewById(R.id.vSecondDiscountPrice)

        thirdItemNameTv = findViewById(R.id.vThirdPayItemNameTv)
        // The third row's name always comes from a string resource formatted with
        // AppConfig.CURRENT_YEAR and does not use itemName.
        thirdItemNameTv?.text = activity?.getString(R.string.ziwei_pan_mingpan_all_and_liunian_title, AppConfig.CURRENT_YEAR.toString())

        thirdPriceCodeTv = findViewById(R.id.vThirdPriceCodeTv)
        thirdPriceCodeTv?.text = priceCode
        thirdPriceTv = findViewById(R.id.vThirdPriceTv)
        thirdPriceTv?.text = thirdPrice
        thirdDiscountPriceTv = findViewById(R.id.vThirdDiscountPrice)


        // These layout ids are the ones onClick matches, which is how a tap on a row becomes index
        // 0, 1 or 2.
        firstLayout = findViewById(R.id.vPayFirstLayout)
        firstLayout?.setOnClickListener(this)
        secondLayout = findViewById(R.id.vPaySecondLayout)
        secondLayout?.setOnClickListener(this)
        thirdLayout = findViewById(R.id.vPayThirdLayout)
        thirdLayout?.setOnClickListener(this)

        // In this case the first option is hidden and the second is preselected. Its name depends
        // on isLiunian: the yearly title with the current year, or else the full-chart title. Only
        // the background is switched here, so the text colours stay as the layout defines them
        // until a row is tapped.
        if (!fixedSelection) {
            selectedIndex = 1
            if (isLiunian) {
                secondItemNameTv?.text = activity?.getString(R.string.ziwei_pay_liunian_title, AppConfig.CURRENT_YEAR.toString())
            } else {
                secondItemNameTv?.text = activity?.getString(R.string.ziwei_pay_mingpan_all_title)
            }
            firstLayout?.visibility = View.GONE
            secondLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_selected)
        }
        findViewById<Button>(R.id.vSurePayBtn).setOnClickListener(this)
    }


    /**
     * 选择
     */
    private fun selectPayItem(id: Int) {
        // If activity is null, no row is restyled, although onClick has already updated
        // selectedIndex.
        val activity = activity ?: return
        // Each branch gives the chosen row the highlight colours and the selected background and
        // resets the other two rows. Any index other than 0 or 1 falls through to the third row.
        when (id) {
            0 -> {
                // 第一个
                firstItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_D04F53))
                firstDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_ffd04f53))

                secondItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                secondDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                thirdItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                thirdDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                firstLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_selected)
                thirdLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
                secondLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
            }
            1 -> {
                // 第二个
                firstItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                firstDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                secondItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_D04F53))
                secondDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_ffd04f53))

                thirdItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                thirdDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                firstLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
                secondLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_selected)
                thirdLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
            }
            else -> {
                // 第三个
                firstItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                firstDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                secondItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_684943))
                secondDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_958482))

                thirdItemNameTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_D04F53))
                thirdDiscountPriceTv?.setTextColor(activity.resources.getColor(R.color.ziwei_color_ffd04f53))

                firstLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
                secondLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_unselected)
                thirdLayout?.setBackgroundResource(R.drawable.ziwei_dialog_pay_item_selected)
            }
        }
    }
}
