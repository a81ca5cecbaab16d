/*
 * Shows the monthly-flow chart (流月盘), following the same load-and-display flow as the daily chart.
 * The differences are the view model call, the adapter class and the liuYueMingPan field that
 * decides success. On lazy init a loading status appears, and the person's name, gender and
 * birthday go to the view model. The callback then either builds the chart or shows an empty or
 * failed state. Tapping the chart's center analysis button calls onClickFenXi, which forwards the
 * person fields to the "/yunshi/month" route.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.chart.GongPositionHelper
import oms.mmc.ziwei.ziweicore.chart.LiuYuePanAdapter
import oms.mmc.ziwei.ziweicore.databinding.FragmentLiuYuePanBinding
import oms.mmc.ziwei.ziweicore.viewmodel.LiuYueMingPanViewModel

/**
 * 流月盘
 */
class LiuYuePanFragment : BasePanFragment<FragmentLiuYuePanBinding>(), GongPositionHelper.OnTouchGongListener, GongPositionHelper.OnFenXiBtnClickListener {

    private var mingAdapter: LiuYuePanAdapter? = null
    /**
     * Obtained through the viewModels delegate, so one instance lives for this fragment's scope.
     */
    private val viewModel by viewModels<LiuYueMingPanViewModel>()

    override fun initData() {
        // Passes the fragment's context, which is null when the fragment is detached.
        viewModel.setActivity(this.context)
    }

    override fun setupViewBinding() = FragmentLiuYuePanBinding.inflate(layoutInflater)

    override fun onLazyInit() {
        super.onLazyInit()
        // Status 1 is set before the request and stays until the callback chooses 2, 3 or 4.
        showLoadStatus(viewBinding.vMingpanView, viewBinding.vStatusView, 1)
        viewModel.getLiuYuePanData(name, gender, birthday) {
            viewBinding.run {
                // No page leads to status 2. A page lacking liuYueMingPan leads to status 3. A
                // page with it leads to status 4 and setupPanView.
                it?.let { page ->
                    if (page.data.liuYueMingPan != null) {
                        showLoadStatus(vMingpanView, vStatusView, 4)
                        setupPanView(page)
                    } else {
                        showLoadStatus(vMingpanView, vStatusView, 3)
                    }
                } ?: run {
                    showLoadStatus(vMingpanView, vStatusView, 2)
                }
            }
        }
    }

    private fun setupPanView(bean: ZiWeiDataBean) {
        viewBinding.vMingpanView.apply {
            setEnableAutoScale(true, true)
            // A new adapter replaces any earlier one on every successful load.
            mingAdapter = LiuYuePanAdapter(getLifecycleActivity(), viewBinding.vMingpanView, bean).apply {
                setOnTouchGongListener(this@LiuYuePanFragment)
            }
            setMingAdapter(mingAdapter)
            // Without this call, taps on the center button would not reach onClickFenXi.
            mingAdapter?.setOnTouchCenterFenXiBtnListener(this@LiuYuePanFragment)
            mingAdapter?.also { adapter ->
                adapter.setFenXiBtnDrawable(getLifecycleActivity()?.resources?.getDrawable(R.drawable.ziwei_quanpan_fenxi_btn))
            }
            mingAdapter?.setNewMingPanData(bean)
        }
    }

    override fun onClickFenXi() {
        val params = Bundle()
        // The month page receives the same id, name, gender, birthday and default-hour flag that
        // identify the person shown here.
        params.putString("id", contactId)
        params.putString("name", name)
        params.putString("gender", gender)
        params.putString("birthday", birthday)
        params.putBoolean("defaultHour", isDefaultHour)
        RouterHelper.navigation("/yunshi/month", params)
    }

    override fun onTouchGong(gongIndex: Int) {
    }

}
