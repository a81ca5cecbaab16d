/*
 * Shows a yearly chart for one contact and sends the chart's centre analysis button either to a
 * result page or to a pay page. initData prepares the view model and loads the contact bean.
 * onLazyInit requests the chart data, switches the status view and, on success, builds a
 * LiuNianPanAdapter around the data. onClickFenXi checks whether the contact's unlock list holds
 * the current year. The pay page is opened with request code 102, and onActivityResult reloads the
 * contact on result 103, so the next click sees the new unlock state.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.chart.GongPositionHelper
import oms.mmc.ziwei.ziweicore.chart.LiuNianPanAdapter
import oms.mmc.ziwei.ziweicore.databinding.FragmentLiuNianPanBinding
import oms.mmc.ziwei.ziweicore.viewmodel.LiuNianMingPanViewModel

class LiuNianPanFragment :
    BasePanFragment<FragmentLiuNianPanBinding>(), GongPositionHelper.OnTouchGongListener,
    GongPositionHelper.OnFenXiBtnClickListener{

    private val viewModel: LiuNianMingPanViewModel by viewModels()
    private var mingPanAdapter: LiuNianPanAdapter? = null
    private var contactBean: ZiWeiContactBean? = null

    override fun setupViewBinding(): FragmentLiuNianPanBinding = FragmentLiuNianPanBinding.inflate(layoutInflater)

    override fun initData() {
        viewModel.setActivity(context)
        contactBean =
            ZiWeiContactManager.getInstance().getZiWeiContactBeanById(lifecycleActivity, contactId, true)
    }

    /**
     * The fragment registers itself for gong touches and the centre button before it attaches the
     * adapter, and it pushes the data only after the adapter is attached to the view.
     */
    private fun setupMingPan(bindBean: ZiWeiDataBean) {
        viewBinding.vMingpanView.setEnableAutoScale(true,true)
        mingPanAdapter = LiuNianPanAdapter(
            lifecycleActivity,
            viewBinding.vMingpanView, bindBean
        )
        mingPanAdapter?.setOnTouchGongListener(this)
        mingPanAdapter?.setOnTouchCenterFenXiBtnListener(this)
        mingPanAdapter?.setFenXiBtnDrawable(lifecycleActivity?.resources?.getDrawable(R.drawable.ziwei_quanpan_fenxi_btn))
        viewBinding.vMingpanView.setMingAdapter(mingPanAdapter)
        mingPanAdapter?.setNewMingPanData(bindBean)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // 1 加载中, 2 失败, 3 无数据, 4 成功
        showLoadStatus(viewBinding.vMingpanView, viewBinding.vStatusView, 1)
        // A null result counts as failure, and a result without liuNianYunCheng counts as no data.
        // Only a result with that field builds the chart.
        viewModel.getLiuNianPanData(name, gender, birthday) {
            when {
                it == null -> {
                    showLoadStatus(
                        viewBinding.vMingpanView,
                        viewBinding.vStatusView,
                        2
                    )
                }
                it.data.liuNianYunCheng == null -> {
                    showLoadStatus(
                        viewBinding.vMingpanView,
                        viewBinding.vStatusView,
                        3
                    )
                }
                else -> {
                    showLoadStatus(
                        viewBinding.vMingpanView,
                        viewBinding.vStatusView,
                        4
                    )
                    setupMingPan(it)
                }
            }
        }
    }

    /**
     * 102 matches the request code used for the pay page in onClickFenXi, and result 103 triggers
     * a reload of the contact bean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 102 && resultCode == 103){
            contactBean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(lifecycleActivity, contactId, true)
        }
    }

    /**
     * Gong touches are registered but ignored here.
     */
    override fun onTouchGong(position: Int) {
    }

    /**
     * isBuy is true only when unlock is non-null and its liunian list holds CURRENT_YEAR. A null
     * liunian makes any yield null, so it stays false.
     */
    override fun onClickFenXi() {
        var isBuy = false
        val unLock = contactBean?.ziWeiArchiveBean?.unlock
        if(unLock != null) {
            val isHave = unLock.liunian?.any { it == AppConfig.CURRENT_YEAR }
            if(isHave == true){
                isBuy = true
            }
        }
        // Both destinations get the same Bundle: the current year as a string plus the contact's
        // id, name, gender, birthday and default-hour flag.
        val bundle = Bundle()
        bundle.putString("year", AppConfig.CURRENT_YEAR.toString())
        bundle.putString("id", contactId)
        bundle.putString("name", name)
        bundle.putString("gender", gender)
        bundle.putString("birthday", birthday)
        bundle.putBoolean("defaultHour", isDefaultHour)
        // An unlocked year opens the result page with no result expected. Otherwise the pay page
        // is started for result 102, so the reload in onActivityResult can run.
        if(isBuy){
            RouterHelper.navigation("/ziweicore/liunian_yuncheng", bundle)
        }else{
            RouterHelper.navigation(lifecycleActivity, "/ziweicore/liunian_pay", 102, bundle)
        }

    }
}
