/*
 * Registers an ARouter-routed MingPanService whose navigation call wraps the caller's bundle under
 * the "user" extra and starts ZiWeiMingPanActivity, while init does nothing.
 */
package oms.mmc.ziwei.ziweicore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import oms.mmc.ziwei.service.mingpan.MingPanService
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity

@Route(path = "/ziweicore/main", name = "紫微相关服务")
class ZiWeiServiceImpl: MingPanService {

    override fun goToZiWeiMingPanActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, ZiWeiMingPanActivity::class.java)
        intent.putExtra("user", bundle)
        context.startActivity(intent)
    }

    override fun init(context: Context) {

    }
}
