/*
 * Hosts ChaperListFragment and passes it the course data file name and title from the launching
 * intent. It does this by writing them into ChaperListViewModel, which is scoped to this activity,
 * and the fragment gets the same instance through activityViewModels.
 */
package oms.mmc.ziwei.course.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity
import oms.mmc.ziwei.course.ui.fragment.ChaperListFragment
import oms.mmc.ziwei.course.videmodle.ChaperListViewModel

class ChaperListActivity : BaseCommonStatusBarActivity() {
    override fun getFragmentClass(): Class<*> = ChaperListFragment::class.java
    private val viewModel by viewModels<ChaperListViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            viewModel.jsonFileName = it.getStringExtra("key_file_name")
            viewModel.courseTitle = it.getStringExtra("key_course_title")
        }

    }
}
