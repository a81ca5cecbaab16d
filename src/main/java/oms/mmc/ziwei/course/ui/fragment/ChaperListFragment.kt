/*
 * Lists a course's chapters and sends each tap either to the detail screen or to payment. It
 * shares ChaperListViewModel with the host activity, which supplies the title and data file name.
 * The view model's hasService result switches the item binder into unlocked mode. Locked chapters
 * and the unlock-all button both open CoursePayDialog, whose confirm button runs payCourse.
 */
package oms.mmc.ziwei.course.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import oms.mmc.course.adapter.ChapterListAdapter
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.course.entity.ChaperEntity
import oms.mmc.ziwei.course.ui.activity.ChaperDetailActivity
import oms.mmc.ziwei.course.ui.dialog.CoursePayDialog
import oms.mmc.ziwei.course.videmodle.ChaperListViewModel

class ChaperListFragment : BaseFastListFragment() {
    private var itemBinder: ChapterListAdapter? = null
    private val viewModel by activityViewModels<ChaperListViewModel>()
    override fun bindViewModel(): BaseFastViewModel {
        viewModel.setActivity(requireActivity())
        return viewModel
    }

    override fun initView(view: View) {
        super.initView(view)
        val unlockView = view.findViewById<TextView>(R.id.unlock_all_course)
        // Nothing happens until the list's adapter exists. On true, the unlock-all button hides
        // and every row rebinds. On false, the binder flag is cleared without a refresh.
        viewModel.hasService.observe(this){ result ->
            getFastListView()?.getVRecyclerView()?.adapter?.let { adapter ->
                itemBinder?.isUnlocked = result
                if (result){
                    unlockView.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }
            }
        }

        unlockView?.setOnClickListener {
            showPayDialog()
        }
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        viewModel.courseTitle?.let {
            config.setTitle(it)
        }
        config.setLayoutId(R.layout.activity_course)
        // This is applied after the title and layout, so the view model's top bar settings have
        // the last say.
        viewModel.topBarConfig.invoke(config)
    }

    override fun requestData() {
        viewModel.loadData()
    }

    override fun onItemRegister(adapter: RAdapter) {
        // Row taps go to toChaperDetailPage and unlock taps go to toUnlockCallback. The binder is
        // kept so the hasService observer can update isUnlocked later.
        itemBinder = ChapterListAdapter(::toChaperDetailPage,::toUnlockCallback, viewModel.jsonFileName)
        adapter.register(ChaperEntity::class.java, itemBinder!!)
    }

    private fun showPayDialog(){
        val dialog = CoursePayDialog(requireContext()) {
            viewModel.payCourse(requireActivity())
        }
        // The unlock label is appended to the price. setPrice handles the text arriving either
        // before or after the dialog is shown.
        viewModel.getGmPrice { price ->
            dialog.setPrice(price + ResourceUtils.getString(R.string.course_unlock))
        }
        dialog.showNow()
    }

    /***
     * item view 点击，进入详情页
     * */
    private fun toChaperDetailPage(entity: ChaperEntity){
        // A locked chapter never opens the detail screen and offers payment instead.
        if (!entity.isUnlocked){
            showPayDialog()
            return
        }

        val intent = Intent(requireContext(), ChaperDetailActivity::class.java)
        viewModel.courseTitle?.let {
            intent.putExtra(ChaperDetailActivity.KEY_COURSE_NAME, it)
        }
        intent.putExtra(ChaperDetailActivity.KEY_ENTITY, entity)
        startActivity(intent)
    }
    /***
     * 进入此界面后，用户点击解锁 会掉此方法
     * */
    private fun toUnlockCallback(){
        getLifecycleActivity()?.let {
            viewModel.payCourse(it)
        }
    }
}
