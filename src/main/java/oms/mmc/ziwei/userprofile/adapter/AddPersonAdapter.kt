/*
 * Binds the add-person row: tapping it opens an InputUserDialog built from the given activity, and
 * the dialog, not this binder, reports back through the Boolean callback, which is passed on to it
 * unchanged.
 */
package oms.mmc.ziwei.userprofile.adapter

import androidx.fragment.app.FragmentActivity
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.ui.dialog.InputUserDialog

class AddPersonAdapter(val activity: FragmentActivity?, private val callback: (Boolean) -> Unit) : RItemViewBinder<String>() {

    override fun getLayoutId() = R.layout.ziwei_common_add_person

    override fun onBindViewHolder(holder: RViewHolder, item: String) {
        holder.convertView.setOnClickListener {
            InputUserDialog(activity!!, callback).showNow()
        }
    }
}
