/*
 * Chapter-list view model that supplies the ChaperEntity list type used to parse the asset JSON,
 * and declares the course-title intent key.
 */
package oms.mmc.ziwei.course.videmodle

import com.google.gson.reflect.TypeToken
import oms.mmc.ziwei.course.entity.ChaperEntity
import java.lang.reflect.Type

/**
 * 章节列表页
 */
class ChaperListViewModel : CourseBaseViewModel() {

    var courseTitle: String? = null

    override fun getListType(): Type {
        return object : TypeToken<ArrayList<ChaperEntity>>() {}.type
    }

    companion object {
        const val KEY_COURSE_TITLE = "key_course_title"
    }
}
