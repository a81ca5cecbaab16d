/*
 * Activity registered at the ARouter path /course/list; it names CourseListFragment as its
 * fragment through getFragmentClass.
 */
package oms.mmc.ziwei.course.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity;
import oms.mmc.ziwei.course.ui.fragment.CourseListFragment;

@Route(path = "/course/list")
public final class CourseListActivity extends BaseCommonStatusBarActivity {


    @Override
    public Class<?> getFragmentClass() {
        return CourseListFragment.class;
    }
}
