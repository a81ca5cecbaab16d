/*
 * Shows a contact's chart menu and leads to the pay and analysis screens. initView reads the
 * contact extras, then loadContactBean overwrites them with the stored contact. It then trims the
 * birthday, sets the pay button and asks the view model to load the list. Every navigation bundles
 * the same five fields, and a pay result with code 101 reloads the contact and rechecks the pay
 * button. vm is only assigned in createViewModel, so that must run before initView.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.bcpage.config.AdBlockConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.BaseBCPageStatusBarActivity
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.TwelveGongDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanMenuContactBean
import oms.mmc.ziwei.ziweicore.chart.MasterBottomAdapter
import oms.mmc.ziwei.ziweicore.chart.MenuHeaderAdapter
import oms.mmc.ziwei.ziweicore.chart.TwelveGongAdapter
import oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanMenuViewModel

@Route(path = "/ziweicore/mingpanmenu")
class ZiWeiMingPanMenuActivity : BaseBCPageStatusBarActivity() {

    private var contactId: String? = null
    private var name: String? = null
    private var gender: String? = null
    private var birthday: String? = null
    private var defaultHour = true
    private lateinit var vm: ZiWeiMingPanMenuViewModel
    private var contactBean: ZiWeiContactBean? = null
    private var goPayView: TextView? = null

    /**
     * Overwrites name, gender, birthday and defaultHour with the stored contact's values even when
     * the intent gave others; with no contact for the id, the strings become null and defaultHour
     * false.
     */
    private fun loadContactBean() {
        contactBean = ZiWeiContactManager.getInstance().getZiWeiContactBeanById(this@ZiWeiMingPanMenuActivity, contactId, true)
        name = contactBean?.name
        gender = contactBean?.gender?.httpParams
        birthday = contactBean?.birthday?.apiFormat4
        defaultHour = contactBean?.ziWeiArchiveBean?.isDefaultHour == true
    }

    private fun onPayClick() {
        val bundle = Bundle()
        bundle.putString("id", contactId)
        bundle.putString("name", name)
        bundle.putString("gender", gender)
        bundle.putString("birthday", birthday)
        bundle.putBoolean("defaultHour", defaultHour)
        // Request code 100 pairs with the check in onActivityResult, so this launch is the one
        // whose result can refresh the pay button.
        RouterHelper.navigation(this@ZiWeiMingPanMenuActivity, "/ziweicore/mingpan_pay", 100, bundle)
    }

    override fun setupBCPageConfig(): AdBlockConfig {
        return  AdBlockConfig()
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.layoutId = R.layout.activity_mingpan_menu
        // Pull-to-refresh is off, so the list is filled by the vm.loadData call in initView.
        config.enableRefresh = false
    }

    override fun initView() {
        super.initView()
        contactId = intent.getStringExtra("id")
        name = intent.getStringExtra("name")
        gender = intent.getStringExtra("gender")
        birthday = intent.getStringExtra("birthday")
        defaultHour = intent.getBooleanExtra("defaultHour", true)

        loadContactBean()
        // birthday is null when no contact has the id. A value longer than 10 characters loses its
        // last 4, so 16 characters become 12.
        if (birthday != null && birthday!!.length > 10) {
            birthday = birthday!!.substring(0, birthday!!.length - 4)
        }

        goPayView = findViewById(R.id.vGoPayMingPanFenxi)
        // The button stays visible whenever the paid flag is not true, which includes a missing
        // contact, archive or unlock entry.
        if (contactBean?.ziWeiArchiveBean?.unlock?.isPay == true) {
            goPayView?.visibility = View.GONE
        } else {
            goPayView?.visibility = View.VISIBLE
        }
        goPayView?.setOnClickListener { this@ZiWeiMingPanMenuActivity.onPayClick() }
        
        vm.loadData(name, gender, birthday, defaultHour)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request or result codes are ignored; the reload replaces birthday with the stored
        // value, which is not trimmed again here.
        if (requestCode == 100 && resultCode == 101) {
            loadContactBean()
            if (contactBean?.ziWeiArchiveBean?.unlock?.isPay == true) {
                goPayView?.visibility = View.GONE
            } else {
                goPayView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemRegister(adapter: RAdapter) {
        // The header row opens the analysis at position 0; rows from TwelveGongAdapter and
        // MasterBottomAdapter pass the position their adapters report.
        adapter.register(ZiWeiMingPanMenuContactBean::class.java, MenuHeaderAdapter {
            goToMingPanAnalysis(0)
        })
        adapter.register(TwelveGongDataBean::class.java, TwelveGongAdapter(this) { position ->
            goToMingPanAnalysis(position)
        })
        adapter.register(String::class.java, MasterBottomAdapter(this) { position ->
            goToMingPanAnalysis(position)
        })
    }

    fun goToMingPanAnalysis(position: Int) {
        val bundle = Bundle()
        bundle.putString("id", contactId)
        bundle.putString("name", name)
        bundle.putString("gender", gender)
        bundle.putString("birthday", birthday)
        bundle.putBoolean("defaultHour", defaultHour)
        // Same extras as onPayClick plus the chosen position, read by the analysis screen.
        bundle.putInt("position", position)
        RouterHelper.navigation("/ziweicore/mingpan_analysis", bundle)
    }

    override fun createViewModel(): BaseBCPageViewModel {
        // The viewModels delegate ties the instance to this activity, and setActivity gives it a
        // reference back before it is stored in vm and returned.
        val viewModel: ZiWeiMingPanMenuViewModel by viewModels()
        viewModel.setActivity(this@ZiWeiMingPanMenuActivity)
        vm = viewModel
        return viewModel
    }
}
