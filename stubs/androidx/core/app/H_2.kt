// Stand-in for the NotificationCompat builder and manager helpers that app.util2 calls; hands on to Android's own.
package androidx.core.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

class H_2(private val context: Context, private val channelId: String) {
    val F = Notification()
    var y: RemoteViews? = null
    var z: RemoteViews? = null
    var g: PendingIntent? = null
    var j = 0

    fun d(flag: Int, value: Boolean) {
        F.flags = if (value) F.flags or flag else F.flags and flag.inv()
    }

    /**
     * Only the icon and flags set on F reach the built notification here, while
     * NotificationCompat's builder carries its other fields too.
     */
    @Suppress("DEPRECATION")
    fun a(): Notification = Notification.Builder(context, channelId).setSmallIcon(F.icon)
        .setCustomContentView(y).setCustomBigContentView(z).setContentIntent(g).setPriority(j).build()
        .also { it.flags = it.flags or F.flags }
}

object j0_2 {
    fun i(manager: NotificationManager, id: String): NotificationChannel? = manager.getNotificationChannel(id)

    fun a(manager: NotificationManager, channel: NotificationChannel) = manager.createNotificationChannel(channel)
}

class o0_2(context: Context) {
    val b: NotificationManager = context.getSystemService(NotificationManager::class.java)!!

    fun a(tag: String?, id: Int, notification: Notification) = b.notify(tag, id, notification)
}
