/*
 * Home service found through its ARouter path. It returns a new HomeTabFragment on each call and
 * passes login refresh codes only to HomeTabFragment instances; any other fragment is ignored.
 */
package oms.mmc.ziwei.main

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.ziwei.main.ui.fragment.HomeTabFragment
import oms.mmc.ziwei.service.home.HomeService

@Route(path = "/main/main", name = "首页服务")
class HomeServiceImpl : HomeService {
    override fun init(context: Context?) {

    }

    override fun getHomeFragment(): Fragment{
        return HomeTabFragment()
    }

    override fun goSubscribePay(context: Context) {

    }

    override fun registerLoginBroadcastCallback(who: Fragment?, what: Int) {
        when (who) {
            is HomeTabFragment -> {
                who.refreshUser(what)
            }
        }
    }
}
