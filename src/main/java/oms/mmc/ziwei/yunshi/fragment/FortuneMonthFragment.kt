/*
 * Shows the monthly fortune summary from the FortuneModel shared with the host activity. initData
 * gives the model a context, and onLazyInit subscribes to the model's user data. On each contact
 * change the fragment asks the model for monthly data, then fills the score view and the date
 * header from the first monthly entry. The more link opens FortuneMonthlyDetailActivity.
 */
package oms.mmc.ziwei.yunshi.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.base.bean.FortuneWrapperBean
import oms.mmc.ziwei.base.bean.LiuYueScoresBean
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.yunshi.databinding.FragmentFortuneMonthBinding
import oms.mmc.ziwei.yunshi.viewmodel.FortuneModel

class FortuneMonthFragment : BaseFastFragment<FragmentFortuneMonthBinding>() {
    val vm: FortuneModel by activityViewModels()
    override fun initData() {
        vm.setActivity(context)
    }

    /**联系人数据更新*/
    private fun onUserDataChanged(bean: ZiWeiContactBean) {
        vm.getFortuneMonthData { ziweiDataBean ->
            val liuview = ziweiDataBean?.data?.liuYueYunCheng?.getOrNull(0)
            liuview?.googView?.let { list ->
                FortuneWrapperBean().also {
                    // Scores are read by position from googView, and a missing entry counts as 0,
                    // so a list of two gives vp3score and vp4score 0.
                    it.liuYueScores = LiuYueScoresBean(
                        vp1score = list.getOrNull(0)?.totalScore ?: 0,
                        vp2score = list?.getOrNull(1)?.totalScore ?: 0,
                        vp3score = list?.getOrNull(2)?.totalScore ?: 0,
                        vp4score = list?.getOrNull(3)?.totalScore ?: 0,
                    )
                    viewBinding.scoreView.setData(3, it)
                }
            }
            ziweiDataBean?.data?.liuYueYunCheng?.getOrNull(0)?.topView?.solarText?.let {
                viewBinding.fortuneDateInfo.setDateMonthly(null, it)
            }
        }
    }

    private fun onMoreClick(view: View) {
        startActivity(Intent(context, FortuneMonthlyDetailActivity::class.java))
    }

    override fun setupViewBinding() =
        FragmentFortuneMonthBinding.inflate(layoutInflater).also {
            it.tvFortuneMoreContent.setOnClickListener(::onMoreClick)
        }

    override fun onLazyInit() {
        super.onLazyInit()
        // Observing with the fragment as owner ties updates to its lifecycle, and nothing is
        // requested before lazy init runs.
        vm.userDataBean.observe(this, ::onUserDataChanged)
    }
}
