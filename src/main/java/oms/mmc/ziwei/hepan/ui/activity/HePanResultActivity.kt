package oms.mmc.ziwei.hepan.ui.activity

import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity
import oms.mmc.ziwei.hepan.ui.fragment.HePanResultFragment

/**
 * Hosts HePanResultFragment. The intent extras contactYour, contactOther (RecordModel) and
 * relation (the relation's name) become the fragment's arguments.
 */
class HePanResultActivity : BaseCommonStatusBarActivity() {
    override fun getFragmentClass(): Class<*> = HePanResultFragment::class.java
}
