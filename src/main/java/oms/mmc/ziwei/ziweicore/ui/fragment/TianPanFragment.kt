/*
 * Loads chart data for the name, gender and birthday held by BasePanFragment and draws it in
 * vMingpanView through a GongPositionHelper adapter. onLazyInit shows the loading state and asks
 * the view model for data. The response then decides between success, no data and failure, and the
 * chart is bound only on success. Tapping the analysis button in the chart centre opens the
 * analysis route with the same person fields. initData gives the view model its context before any
 * request is made.
 */
package oms.mmc.ziwei.ziweicore.ui.fragment

import android.os.Bundle

import androidx.fragment.app.viewModels

import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.chart.GongPositionHelper
import oms.mmc.ziwei.ziweicore.databinding.FragmentTianPanBinding
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType
import oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanViewModel

class TianPanFragment : BasePanFragment<FragmentTianPanBinding>(),
    GongPositionHelper.OnTouchGongListener,
    GongPositionHelper.OnFenXiBtnClickListener {

    /**
     * Scoped to this fragment by the viewModels delegate.
     */
    private val viewModel by viewModels<ZiWeiMingPanViewModel>()


    /**
     * Created only once chart data has loaded successfully and stays null otherwise.
     */
    private var mingAdapter: GongPositionHelper? = null

    override fun initData() {
        viewModel.setActivity(context)
    }

    override fun onLazyInit() {

        // Status codes: 1 loading, 4 success, 3 no chart data, 2 request failed
        showLoadStatus(
            viewBinding.vMingpanView,
            viewBinding.vStatusView,
            1
        )

        // A null result counts as a failed request, while a result whose mingPanKan is null counts
        // as having no chart to draw.
        viewModel.getTianPanData(name, gender, birthday) {
            if (it != null) {
                if (it.data.mingPanKan != null) {
                    showLoadStatus(
                        viewBinding.vMingpanView,
                        viewBinding.vStatusView,
                        4
                    )
                    bindMingPan(it)
                } else {
                    showLoadStatus(
                        viewBinding.vMingpanView,
                        viewBinding.vStatusView,
                        3
                    )
                }
            } else {
                showLoadStatus(
                    viewBinding.vMingpanView,
                    viewBinding.vStatusView,
                    2
                )
            }

        }
    }


    private fun bindMingPan(ziWeiDataBean: ZiWeiDataBean) {
        viewBinding.vMingpanView.setEnableAutoScale(true, false)
        // Built with ZiWeiRequestType.mingPanKan, the same field that was checked before binding.
        mingAdapter = GongPositionHelper(
            context, viewBinding.vMingpanView,
            ziWeiDataBean, ZiWeiRequestType.mingPanKan

        )
        mingAdapter?.setOnTouchGongListener(this)
        mingAdapter?.setOnTouchCenterFenXiBtnListener(this)
        // The drawable is looked up through the activity and is null if the fragment has no
        // activity; it is passed on as is.
        mingAdapter?.setFenXiBtnDrawable(lifecycleActivity?.resources?.getDrawable(R.drawable.ziwei_quanpan_fenxi_btn))
        // The adapter is handed to the view only after its listeners and button drawable are set.
        viewBinding.vMingpanView.setMingAdapter(mingAdapter)
    }

    /**
     * Palace touches are received but not acted on.
     */
    override fun onTouchGong(gonggong: Int) {

    }

    override fun onClickFenXi() {
        // Passes the contact id, the same person fields the chart was loaded with and the
        // default-hour flag to the analysis route.
        val args = Bundle()
        args.putString("id", contactId)
        args.putString("name", name)
        args.putString("gender", gender)
        args.putString("birthday", birthday)
        args.putBoolean("defaultHour", isDefaultHour)
        RouterHelper.navigation("/ziweicore/mingpan_analysis", args)
    }

    override fun setupViewBinding(): FragmentTianPanBinding {
        return FragmentTianPanBinding.inflate(layoutInflater)
    }
}
