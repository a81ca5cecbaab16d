/*
 * Binds chapter rows and routes taps: binding may mark a chapter's entity unlocked, then a click
 * sends unlocked chapters to the detail callback and locked ones to the unlock callback.
 */
package oms.mmc.course.adapter

import android.view.View
import oms.mmc.fast.multitype.ItemBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.classroom.databinding.ItemChaperListBinding
import oms.mmc.ziwei.course.entity.ChaperEntity

class ChapterListAdapter(private val detailCallback: (chapter: ChaperEntity) -> Unit, private val unlockCallback: () -> Unit, var courseId: String?) :
    ItemBinder<ChaperEntity, ItemChaperListBinding>() {
    /**
     * Read only during binding, so changing it affects rows bound afterwards, not rows already on
     * screen.
     */
    var isUnlocked = false

    private fun handleItemClick(item: ChaperEntity, adapter: ChapterListAdapter, it: View?) {
        if (item.isUnlocked) {
            adapter.detailCallback(item)
        } else {
            adapter.unlockCallback()
        }
    }

    override fun layoutId() = R.layout.item_chaper_list

    override fun onBindViewHolder(binding: ItemChaperListBinding?, item: ChaperEntity, holder: RViewHolder) {
        // The first three chapters of "course_0" are always open, as is every chapter once the course is unlocked
        if (("course_0" == courseId && holder.adapterPosition < 3) || isUnlocked) {
            // Nothing here sets it back to false, so a chapter unlocked by position stays unlocked
            // on its entity when rebound elsewhere.
            item.isUnlocked = true
        }
        holder.itemView.setOnClickListener {
            handleItemClick(item, this, it)
        }
        binding?.entity = item
    }
}
