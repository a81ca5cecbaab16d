/*
 * Shows the saved contacts in a list and lets the user either pick one or add a new one. Loading
 * is done by ZiweiContactViewModel through the base list fragment. Tapping a contact sends it back
 * to the host activity as the "contact" extra with RESULT_OK and closes that activity. The add
 * button opens InputUserDialog, and a successful add makes the view model reload the list.
 */
package oms.mmc.ziwei.userprofile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.adapter.ContactAdapter
import oms.mmc.ziwei.userprofile.ui.dialog.InputUserDialog
import oms.mmc.ziwei.userprofile.viewmodel.ZiweiContactViewModel

class ZiWeiContactListFragment : BaseFastListFragment() {

    private val viewModel: ZiweiContactViewModel by viewModels()

    private lateinit var contactItemBinder: ContactAdapter

    override fun configure(mConfig: FastListConfig) {
        super.configure(mConfig)
        mConfig.setTitleVisible(false)
    }

    /**
     * Each ZiWeiContactBean row is drawn by ContactAdapter, whose select callback leads to
     * returnSelectedContact.
     */
    override fun onItemRegister(adapter: RAdapter) {
        contactItemBinder = ContactAdapter(requireContext())
        contactItemBinder.selectArchiveCallback = { selectData: ZiWeiContactBean -> returnSelectedContact(selectData) }

        adapter.register(ZiWeiContactBean::class.java, contactItemBinder)
    }

    override fun bindViewModel(): BaseFastViewModel {
        // The view model is given the context before it is handed to the base fragment.
        contactViewModel.setActivity(context)
        return contactViewModel
    }

    private val contactViewModel: ZiweiContactViewModel
        get() = viewModel

    /**
     * The custom layout is inflated and then passed to initView, and it is returned as the
     * fragment's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_ziwei_contact_list, container, false)
        initView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFastListView()?.setBackgroundResource(R.drawable.ziwei_user_message_bg)

        view.findViewById<ConstraintLayout>(R.id.ContactList_cvAddPerson).setOnClickListener {
            onAddPersonClicked(it)
        }
    }

    private fun onAddPersonClicked(view: View?) {
        showAddPersonDialog()
    }

    private fun showAddPersonDialog() {
        // The dialog reports its outcome to addCallback.
        InputUserDialog(lifecycleActivity!!, ::addCallback).showNow()
    }

    private fun addCallback(b: Boolean) {
        // The list reloads only after a successful add; a failure leaves it unchanged.
        if (b) {
            contactViewModel.loadData()
        }
    }

    private fun returnSelectedContact(bean: ZiWeiContactBean) {
        val resultIntent = Intent()
        val bundle = Bundle()
        // The bean travels as a Serializable under the key "contact", which the caller reads from
        // the result intent.
        bundle.putSerializable("contact", bean)
        resultIntent.putExtras(bundle)
        lifecycleActivity?.setResult(Activity.RESULT_OK, resultIntent)
        lifecycleActivity?.finish()
    }

}
