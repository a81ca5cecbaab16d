package oms.mmc.ziwei.ziweicore.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.ziwei.base.ui.activity.BaseCommonStatusBarActivity
import oms.mmc.ziwei.ziweicore.ui.fragment.ZiWeiMingPanPayFragment

/**
 * 全盘命盘付费页面: hosts ZiWeiMingPanPayFragment. The extras id, name, gender, birthday and
 * defaultHour become its arguments; after a purchase the fragment sets result 101 and finishes.
 */
@Route(path = "/ziweicore/mingpan_pay")
class ZiWeiMingPanPayActivity : BaseCommonStatusBarActivity() {
    override fun getFragmentClass(): Class<*> = ZiWeiMingPanPayFragment::class.java
}
