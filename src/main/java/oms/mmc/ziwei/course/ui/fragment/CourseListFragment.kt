/*
 * Shows the course list and opens a course's chapter page when a row is tapped, passing the course
 * title and id. It shares an activity-scoped CourseListViewModle, which loads the rows from a
 * bundled JSON asset. bindViewModel sets the file name "courseList" before requestData asks for
 * data. The fragment observes hasService to hide the unlock button once the course is bought.
 * Tapping that button opens a pay dialog whose price is filled in when the SKU query returns.
 */
package oms.mmc.ziwei.course.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import oms.mmc.course.adapter.CourseListAdapter
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.course.entity.CourseEntity
import oms.mmc.ziwei.course.ui.activity.ChaperListActivity
import oms.mmc.ziwei.course.ui.dialog.CoursePayDialog
import oms.mmc.ziwei.course.videmodle.ChaperListViewModel.Companion.KEY_COURSE_TITLE
import oms.mmc.ziwei.course.videmodle.CourseBaseViewModel.Companion.KEY_FILE_NAME
import oms.mmc.ziwei.course.videmodle.CourseListViewModle

/**
 * 课程列表页
 */
class CourseListFragment : BaseFastListFragment() {

    /**
     * Because it is scoped to the host activity, other fragments in the same activity get this
     * same instance and its hasService state.
     */
    internal val listViewModel: CourseListViewModle by activityViewModels()

    override fun onItemRegister(adapter: RAdapter) {
        // Each row's click handler receives the tapped CourseEntity.
        adapter.register(CourseEntity::class.java, CourseListAdapter { toChaperListPage(it) })
    }

    override fun initView(view: View) {
        super.initView(view)
        // The ?. chain means no decoration is added when the list view or its RecyclerView is
        // null.
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                ResourceUtils.getDp(0),
                ResourceUtils.getDp(10),
                ResourceUtils.getDp(0),
                ResourceUtils.getDp(10),
                "linear_vertical_type",
                ResourceUtils.getDp(10),
            )
        )

        val unlockCourseView = view.findViewById<TextView>(R.id.unlock_all_course)
        // Fires on each write to hasService, both when data loads and after a successful purchase.
        listViewModel.hasService.observe(this) {
            hideUnlockView(unlockCourseView, it)
        }
        unlockCourseView?.setOnClickListener { onUnlockClick(it) }
    }

    /**
     * A false value leaves the view as it is, so the button can only be hidden, never shown again.
     */
    private fun hideUnlockView(unlockCourseView: TextView, hasService: Boolean) {
        if (hasService) {
            unlockCourseView.visibility = View.GONE
            unlockCourseView.visibility = View.GONE
        }
    }

    private fun onUnlockClick(it: View) {
        // The dialog is shown at once, before the price is known. setPrice runs later, once the
        // SKU query answers.
        val coursePayDialog = CoursePayDialog(requireContext()) {
            listViewModel.payCourse(requireActivity())
        }
        listViewModel.getGmPrice {
            // The price arrives as currency code plus amount, such as "USD1.99", and the unlock
            // text is appended to it.
            coursePayDialog.setPrice(it + ResourceUtils.getString(R.string.course_unlock))
        }
        coursePayDialog.showNow()
    }

    /**
     * This must run before loading, because onLoadData does nothing while jsonFileName is null.
     */
    override fun bindViewModel(): BaseFastViewModel {
        listViewModel.setActivity(requireActivity())
        listViewModel.jsonFileName = "courseList"
        return listViewModel
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.title = resources.getString(R.string.title_course)
        config.layoutId = R.layout.activity_course
        // Applied after title and layout, this turns off refresh and load-more and sets the white
        // background and the title colour and size.
        listViewModel.topBarConfig.invoke(config)
    }

    override fun requestData() {
        listViewModel.loadData()
    }

    private fun toChaperListPage(entity: CourseEntity) {
        val intent = Intent(requireContext(), ChaperListActivity::class.java)
        intent.putExtra(KEY_COURSE_TITLE, entity.title)
        // The numeric course id is sent as a string under KEY_FILE_NAME, the key
        // CourseBaseViewModel declares for asset file names.
        intent.putExtra(KEY_FILE_NAME, entity.courseId.toString())
        startActivity(intent)
    }
}
