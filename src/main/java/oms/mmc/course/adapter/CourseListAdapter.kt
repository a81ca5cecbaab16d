/*
 * Binds course entities to course list rows and passes each tapped row's entity to the click
 * callback given at construction.
 */
package oms.mmc.course.adapter

import android.view.View
import oms.mmc.fast.multitype.ItemBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.classroom.databinding.ItemCourseListBinding
import oms.mmc.ziwei.course.entity.CourseEntity

class CourseListAdapter(private val clickCallback: (entity: CourseEntity) -> Unit) :
    ItemBinder<CourseEntity, ItemCourseListBinding>() {

    private fun handleItemClick(binder: CourseListAdapter, item: CourseEntity, it: View?) {
        binder.clickCallback(item)
    }

    override fun layoutId() = R.layout.item_course_list

    override fun onBindViewHolder(binding: ItemCourseListBinding?, item: CourseEntity, holder: RViewHolder) {
        binding?.entity = item
        // A new listener is set on every bind, so a recycled row reports the entity it was most
        // recently bound to.
        holder.itemView.setOnClickListener {
            handleItemClick(this, item, it)
        }
    }
}
