/*
 * Shows a flowing-year reading for one person as a pager of analysis fragments. initRootFragment
 * fills name, gender, birthday and defaultHour from the intent, or otherwise from the contact
 * stored under the id extra. onContentReady passes these fields to LiuNianYunChengViewModel, and
 * on success setData builds one page per list before setupViewPager shows them.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.fastpager.FastPager
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.databinding.ActivityLiunianYunchengBinding
import oms.mmc.ziwei.ziweicore.ui.fragment.BaseAnalysisActivity
import oms.mmc.ziwei.ziweicore.ui.fragment.LiuNianAnalysisFragment
import oms.mmc.ziwei.ziweicore.viewmodel.LiuNianYunChengViewModel

@Route(path = "/ziweicore/liunian_yuncheng")
class ZiWeiLiuNianYunChengActivity : BaseAnalysisActivity() {

    private val viewModel: LiuNianYunChengViewModel by viewModels()
    private var id: String? = null

    override fun initRootFragment() {
        viewModel.setActivity(activity)
        contactId = intent.getStringExtra("name")
        gender = intent.getStringExtra("gender")
        birthday = intent.getStringExtra("birthday")
        defaultHour = intent.getBooleanExtra("defaultHour", true)
        id = intent.getStringExtra("id")
        // The extras are used as given only when all three arrive. Otherwise every field,
        // including defaultHour, is overwritten from the stored contact.
        if (contactId != null && gender != null && birthday != null) {
            ZiWeiContactManager.getInstance().getDefaultZiWeiContactBean()
        } else {
            val bean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(this, id, true)
            contactId = bean.name
            gender = bean.gender.httpParams
            birthday = bean.birthday.apiFormat4
            defaultHour = bean.ziWeiArchiveBean.isDefaultHour
        }
        // A birthday longer than 10 characters loses its last 4, so a 14-character value keeps
        // only its first 10.
        if (birthday?.length!! > 10) {
            birthday = birthday?.substring(0, birthday?.length!! - 4)
        }
    }

    fun setData(data: ZiWeiDataBean) {
        data.data.liuNianXiangPi.forEachIndexed { index, list ->
            val fragment = LiuNianAnalysisFragment(data, list)
            // Each page takes its title from the top of its list's first item, so every list needs
            // at least one item. The list's index also serves as the page id.
            items.add(FastPager(fragment, list[0].top, index.toLong()))
        }
    }

    override fun onContentReady() {
        contactId?.let {
            (viewBinding as ActivityLiunianYunchengBinding).vTopBarView.setTitle(it)
        }
        viewModel.getLiuNianYunChengData(contactId, gender, birthday) {
            // A bean with a list selects status 4 and fills the pager, a bean without one selects
            // 3, and a null result selects 2.
            it?.run {
                if (this.data.liuNianXiangPi != null) {
                    setLoadStatus(4)
                    this@ZiWeiLiuNianYunChengActivity.setData(it)
                    setupViewPager()
                } else {
                    setLoadStatus(3)
                }
            } ?: kotlin.run {
                setLoadStatus(2)
            }
        }
    }
}
