/*
 * Implements the QianService routes that open the daily draw, the shaking screen and a result
 * screen, and passes the draw index to JieQianResultActivity as the "qianIndex" extra. The daily
 * draw reuses the index stored in QianPrefs if its saved date is today; otherwise it picks a new
 * index, and the date and index are saved either way.
 */
package oms.mmc.ziwei.huangdaxian.service

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.random.Random

import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.base.utils.QianPrefs
import oms.mmc.ziwei.huangdaxian.ui.activity.JieQianResultActivity
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import oms.mmc.ziwei.service.qian.QianService

@Route(path = "/huangdaxian/main")
class HuangDaXianServiceImpl : QianService {
    override fun init(context: Context) {

    }

    override fun openDailyQian(context: Context) {
        val todayQianDate = QianPrefs.instance.todayQianDate
        var todayQianIndex = QianPrefs.instance.todayQianIndex
        if (!DateUtils.isSameDay(todayQianDate)) {
            // The upper bound of nextInt is exclusive, so the new index falls between 1 and 100.
            todayQianIndex = Random(System.currentTimeMillis()).nextInt(1, 101)
        }
        val i = Intent(context, JieQianResultActivity::class.java)
        val b = Bundle()
        b.putInt("qianIndex", todayQianIndex)
        i.putExtras(b)
        context.startActivity(i)
        // Saving after the launch means a second call on the same day reads back the same index.
        QianPrefs.instance.saveTodayQianDate(System.currentTimeMillis())
        QianPrefs.instance.saveTodayQianIndex(todayQianIndex)
    }

    override fun openYaoQian(context: Context) {
        val i = Intent(context, YaoQianMainActivity::class.java)
        context.startActivity(i)
    }

    override fun goQianResult(context: Context, qianIndex: Int, isPaid: Boolean) {
        val i = Intent(context, JieQianResultActivity::class.java)
        val b = Bundle()
        b.putInt("qianIndex", qianIndex)
        b.putBoolean("isPaid", isPaid)
        i.putExtras(b)
        context.startActivity(i)
    }
}
