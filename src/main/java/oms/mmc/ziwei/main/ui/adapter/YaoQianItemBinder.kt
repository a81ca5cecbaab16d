/*
 * Binds a daily slip card inside an ad block. One slip index from 1 to 100 is drawn per day and
 * kept in QianPrefs, so every bind on the same day shows the same slip. The activity-scoped
 * JieQianResultViewModel holds that index and pushes the slip name and verse into the YaoQianView
 * through LiveData. Tapping the card, or the view's own result callback, either opens the pay
 * dialog or, once the slip is unlocked, navigates to the result route.
 */
package oms.mmc.ziwei.main.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewbinder.BaseAdBlockTitleViewBinder
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.dialog.QianDetailPayDialog
import oms.mmc.ziwei.base.ui.view.YaoQianView
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.base.utils.PreferenceUtils
import oms.mmc.ziwei.base.utils.QianPrefs
import oms.mmc.ziwei.base.viewmodels.JieQianResultViewModel
import oms.mmc.ziwei.main.R
import oms.mmc.ziwei.service.ServiceManager

class YaoQianItemBinder(activity: AppCompatActivity, config: AdBlockConfig) :
    BaseAdBlockTitleViewBinder(activity, config) {
    /**
     * Because viewModels() scopes it to the activity, every row bound in that activity shares one
     * instance and its guaIndex.
     */
    val viewModel:JieQianResultViewModel by activity.viewModels()
    override fun getLayoutId(): Int {
        return R.layout.item_yaoqian
    }

    override fun onBindViewHolder(viewHolder: RViewHolder, item: AdBlockModel) {
        super.onBindViewHolder(viewHolder, item)
        val qian_view = viewHolder.getView<YaoQianView>(R.id.qian_view)
        viewModel.setActivity(mActivity)
        val lastTime = QianPrefs.getInstance().todayQianDate
        val qianIndex = QianPrefs.getInstance().todayQianIndex
        // A new index is drawn only when the stored date is not today. nextInt(1, 101) excludes
        // 101, which gives 1 to 100, and the date and index are saved together.
        if(!DateUtils.isSameDay(lastTime)){
            val random = Random(System.currentTimeMillis())
            viewModel.guaIndex = random.nextInt(1, 101)
            QianPrefs.getInstance().saveTodayQianDate(System.currentTimeMillis())
            QianPrefs.getInstance().saveTodayQianIndex(viewModel.guaIndex!!)
        }else{
            viewModel.guaIndex = qianIndex
        }
        // The last bind's observers go first, so rebinds don't pile them up on old views.
        viewModel.qianName.removeObservers(mActivity!!)
        viewModel.qianName.observe(mActivity!!){
            qian_view.setQianTitle(viewModel.guaIndex, it)
        }
        viewModel.qianShiCi.removeObservers(mActivity!!)
        viewModel.qianShiCi.observe(mActivity!!){
            qian_view.setQianContent(it)
        }
        val callback = object : YaoQianView.PlayCallback {
            override fun gotoQianResult() {
                super.gotoQianResult()
                // The unlock flag is keyed by product id plus index, for example "102860001_7" for
                // slip 7. It defaults to false, so a slip with no stored flag always gets the pay
                // dialog.
                val isUnlockAll = PreferenceUtils.getData("102860001_" + viewModel.guaIndex, false)
                if(!isUnlockAll){
                    QianDetailPayDialog(mActivity, {
                        viewModel.payQianDetail(mActivity)
                    }).apply {
                        // The price text is set through the getGmPrice callback with the confirm
                        // suffix appended, while the dialog itself is shown straight away.
                        viewModel.getGmPrice {
                            setPrice(it + ResourceUtils.getString(R.string.qianlock_dialog_confirm_text))
                        }   }.showNow()
                }else{
                    val args = Bundle()
                    args.putInt("qianIndex", viewModel.guaIndex!!)
                    args.putBoolean("isPaid", true)
                    RouterHelper.navigation("/huangdaxian/result", args)

                }

            }

            override fun playAudioCallback(audioView: View) {
                super.playAudioCallback(audioView)
            }

            override fun gotoYaoQian() {
                super.gotoYaoQian()
                val yaoQianService = ServiceManager.mInstance.yaoQianService
                if (yaoQianService != null) {
                    yaoQianService.openYaoQian(mActivity)
                }
            }
        }
        qian_view.setCallback(callback)

        // Clicking the whole row behaves like the view's own result callback.
        viewHolder.itemView?.setOnClickListener {
            callback.gotoQianResult()
        }
        viewModel.getJieQianResult {  }
    }
}
