package oms.mmc.ziwei.hepan.ui.activity

import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity
import oms.mmc.ziwei.hepan.ui.fragment.HePanStartFragment

/**
 * Hosts HePanStartFragment: pick two contacts and a relation. Activity results (the contact list,
 * the pay page) reach the fragment through the base activity.
 */
class HePanStartActivity : BaseCommonStatusBarActivity() {
    override fun getFragmentClass(): Class<*> = HePanStartFragment::class.java
}
