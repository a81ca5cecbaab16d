/*
 * Posts the daily fortune notification when the alarm broadcast arrives. onReceive checks both
 * settings, then compares the stored last time with today. It stamps the new time before posting,
 * so a second broadcast on the same day does nothing. The companion builds the alarm's broadcast
 * PendingIntent with the same request code and flags each time, so the alarm code gets the same
 * one back to set or cancel it.
 */
package oms.mmc.ziwei.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.base.utils.LocalSettings

/**
 * Woken by the daily alarm of RemindServiceImpl: shows the fortune notification at most once a
 * day, while the reminder setting and push are on. A tap opens the fortune tab.
 */
class FortuneRemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val settings = LocalSettings.getInstance()
        if (!settings.getYunShiTiXing() || !settings.isEnablePush()) {
            return
        }
        if (DateUtils.isSameDay(settings.getLastTime())) {
            return
        }
        // The day is stamped first, so it counts as done even if showNotification returns without
        // posting.
        settings.setLastTime(System.currentTimeMillis())
        showNotification(context)
    }

    private fun showNotification(context: Context) {
        // Returns without posting when the service is not a NotificationManager.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Channels exist only from Android O; creating the same channel id again on each broadcast
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "运势提醒", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP brings an
        // existing MainActivity to the front instead of stacking another.
        val open = Intent(context, MainActivity::class.java)
            .putExtra("tab_change", TAB_FORTUNE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Has its own request code, apart from the alarm's PendingIntent.
        val contentIntent = PendingIntent.getActivity(context, REQUEST_OPEN, open, pendingFlags())
        val appInfo = context.applicationInfo
        // Uses a system icon when the app declares none (icon 0); the title is the app label.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (appInfo.icon != 0) appInfo.icon else android.R.drawable.ic_popup_reminder)
            .setContentTitle(appInfo.loadLabel(context.packageManager))
            .setContentText("今日运势已更新，点击查看")
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id makes a new day's notice replace an unread one.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "yunshi_remind"
        private const val NOTIFICATION_ID = 1001
        /**
         * Equal to NOTIFICATION_ID, but this is a PendingIntent request code, which is a separate
         * id space.
         */
        private const val REQUEST_ALARM = 1001
        private const val REQUEST_OPEN = 1002
        private const val TAB_FORTUNE = "1"

        /** The broadcast the daily alarm sends to this receiver. */
        fun pendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, FortuneRemindReceiver::class.java)
            return PendingIntent.getBroadcast(context, REQUEST_ALARM, intent, pendingFlags())
        }

        /**
         * FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT reuses the PendingIntent for the
         * same request code and refreshes its extras.
         */
        private fun pendingFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
    }
}
