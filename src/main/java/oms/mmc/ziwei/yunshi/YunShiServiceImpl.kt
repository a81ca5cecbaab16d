/*
 * Implements the yunshi service that is registered under the route "/yunshi/main". It creates a
 * new FortuneFragment on each request and passes login refreshes on to that fragment. It also
 * starts the daily or monthly detail activity for a given page type. The init, refreshData and
 * testOpenYunshi methods have empty bodies.
 */
package oms.mmc.ziwei.yunshi

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.ziwei.service.yunshi.YunShiService
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.yunshi.fragment.FortuneFragment

/**
 * 运势服务实现类
 */
@Route(name = "运势相关服务", path = "/yunshi/main")
class YunShiServiceImpl : YunShiService {
    override fun init(context: Context?) {
    }

    override fun getYunShiFragment(): FortuneFragment {
        return FortuneFragment()
    }

    /**
     *  刷新数据
     */
    override fun refreshData() {
    }

    override fun registerLoginBroadcastCallback(fragment: Fragment?, type: Int) {
        // A null fragment, or any fragment that is not a FortuneFragment, is ignored; the type is
        // passed on unchanged.
        if (fragment != null && fragment is FortuneFragment)
            fragment.refreshUser(type)
    }

    /**
     * 运势页面跳转
     * 1=今日运程详情，2=明日运程详情，3=运势月历
     */
    override fun openDetail(context: Context, pageType: Int) {
        // Page types other than 1, 2 or 3 start nothing. Types 1 and 2 open the same daily screen,
        // which reads key_page_type to choose today or tomorrow.
        when (pageType) {
            1, 2 -> {
                val intent = Intent(context, FortuneDailyDetailActivity::class.java)
                intent.putExtra("key_page_type", pageType)
                context.startActivity(intent)
            }

            3 -> {
                val intent = Intent(context, FortuneMonthlyDetailActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun testOpenYunshi(context: Context?) {
    }
}
