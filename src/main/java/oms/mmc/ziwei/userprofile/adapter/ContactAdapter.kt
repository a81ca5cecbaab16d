/*
 * Binds a ZiWeiContactBean to a contact row, showing a gender icon, the name and the solar
 * birthday text. The optional selectArchiveCallback hands the bound bean back when the change
 * label is tapped.
 */
package oms.mmc.ziwei.userprofile.adapter

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.userprofile.R

class ContactAdapter(var context: Context) : RItemViewBinder<ZiWeiContactBean>() {
    /**
     * This is read at bind time, so it must be set before rows are bound; rows bound while it is
     * null get no click listener.
     */
    var selectArchiveCallback: ((bean: ZiWeiContactBean) -> Unit)? = null

    override fun getLayoutId() = R.layout.item_hepan_contacts_list

    override fun onBindViewHolder(holder: RViewHolder, item: ZiWeiContactBean) {
        val userGenderHeadIcon: AppCompatImageView = holder.getView(R.id.vUserGenderHeadIcon)
        val userNameTv: AppCompatTextView = holder.getView(R.id.vUserNameTv)
        val userSolarBirthdayTv: AppCompatTextView = holder.getView(R.id.vUserSolarBirthdayTv)
        val userChangeTv: AppCompatTextView = holder.getView(R.id.vUserChangeTv)

        // Index 1 picks the male icon. Index 0, any other index and a null gender all pick the
        // female icon.
        val gender = when (item.gender?.index) {
            1 -> {
                R.drawable.hepan_icon_male
            }
            0 -> {
                R.drawable.hepan_icon_female
            }
            else -> {
                R.drawable.hepan_icon_female
            }
        }
        userGenderHeadIcon.setBackgroundResource(gender)
        // A null name or birthday leaves the text view unchanged, so it keeps whatever text it
        // already held.
        item.name?.apply {
            userNameTv.text = this
        }
        item.birthday?.apply {
            userSolarBirthdayTv.text = (this.getSolarDateString(context))
        }
        selectArchiveCallback?.run {
            userChangeTv.setOnClickListener {
                this(item)
            }
        }
    }

}
