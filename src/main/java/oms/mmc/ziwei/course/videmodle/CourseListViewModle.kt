/*
 * Supplies the CourseEntity list type, so the base view model parses the course asset into course
 * rows.
 */
package oms.mmc.ziwei.course.videmodle

import com.google.gson.reflect.TypeToken
import oms.mmc.ziwei.course.entity.CourseEntity
import java.lang.reflect.Type

/**
 * 课程列表页
 */
class CourseListViewModle : CourseBaseViewModel() {

    override fun getListType(): Type {
        return object : TypeToken<ArrayList<CourseEntity>>() {}.type
    }

}
