/*
 * Hosts the contact-list fragment and returns the picked contact to whoever started it; activity
 * results are passed on to that fragment.
 */
package oms.mmc.ziwei.userprofile.ui.activity

import android.content.Intent

import oms.mmc.ziwei.base.ui.activity.BaseFastStatusBarActivity
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.databinding.ActivityContactListBinding
import oms.mmc.ziwei.userprofile.ui.fragment.ZiWeiContactListFragment

class ZiWeiContactActivity : BaseFastStatusBarActivity<ActivityContactListBinding>() {

    private lateinit var contactListFragment: ZiWeiContactListFragment

    override fun setupViewBinding(): ActivityContactListBinding {
        return ActivityContactListBinding.inflate(layoutInflater)
    }

    override fun initRootFragment() {
        contactListFragment = ZiWeiContactListFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.container, contactListFragment, ZiWeiContactListFragment::class.java.simpleName)
            .commit()
    }

    /**
     * The fragment receives results through this forward; initRootFragment must have run first, or
     * reading the lateinit field throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        contactListFragment.onActivityResult(requestCode, resultCode, data)
    }
}
