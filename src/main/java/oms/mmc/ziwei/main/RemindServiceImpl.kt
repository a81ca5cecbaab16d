package oms.mmc.ziwei.main

import android.app.AlarmManager
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.service.remind.RemindService
import java.util.Calendar

/**
 * The daily fortune reminder: a repeating alarm that wakes FortuneRemindReceiver every day at
 * REMIND_HOUR o'clock.
 */
@Route(path = "/notification/main", name = "运势提醒服务")
class RemindServiceImpl : RemindService {

    override fun init(context: Context?) {
    }

    /**
     * Sets the daily alarm while the fortune reminder setting (LocalSettings yunshi_tixing) is on,
     * and cancels it when the setting is off.
     */
    override fun startRemind(context: Context) {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val pendingIntent = FortuneRemindReceiver.pendingIntent(appContext)
        if (LocalSettings.getInstance().getYunShiTiXing()) {
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                nextRemindTime(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        } else {
            alarmManager.cancel(pendingIntent)
        }
    }

    /** The next REMIND_HOUR:00, today if it is still ahead, else tomorrow. */
    private fun nextRemindTime(): Long {
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis
        calendar.set(Calendar.HOUR_OF_DAY, REMIND_HOUR)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.timeInMillis <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }

    companion object {
        private const val REMIND_HOUR = 8
    }
}
