/*
 * Hosts one root fragment in a container layout: the subclass names the class, which is created
 * reflectively, given the launch intent's extras and loaded; activity results are forwarded to it.
 */
package oms.mmc.fast.base

import android.content.Intent
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fast.R
import oms.mmc.fast.databinding.BaseContainerBinding

abstract class BaseCommonActivity : BaseFastActivity<BaseContainerBinding>() {

    protected open var fragment: SupportFragment? = null

    abstract fun getFragmentClass(): Class<*>

    override fun setupViewBinding(): BaseContainerBinding {
        return BaseContainerBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data);
    }

    override fun initRootFragment() {
        // Needs a public no-argument constructor; an instance that is not a SupportFragment is
        // dropped, nothing is loaded and fragment stays null.
        val fragment = getFragmentClass().newInstance()
        if (fragment != null && fragment is SupportFragment) {
            this.fragment = fragment
            fragment.arguments = intent.extras
            loadRootFragment(R.id.base_container, fragment)
        }
    }
}
