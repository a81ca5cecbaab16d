package oms.mmc.ziwei.course.entity

import java.io.Serializable

/**
 * @class 课程 模型
 */
data class CourseEntity(val title:String?, val courseId: String): Serializable
