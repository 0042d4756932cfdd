// Stand-in for the Glide notification target that app.util2 loads the notification image into.
package imageload

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

class NotificationImageTarget(
    private val context: Context,
    private val viewId: Int,
    private val views: RemoteViews,
    private val notification: Notification,
    private val notificationId: Int,
) {
    fun onResourceReady(bitmap: Bitmap) {
        views.setImageViewBitmap(viewId, bitmap)
        context.getSystemService(NotificationManager::class.java)!!.notify(null, notificationId, notification)
    }
}
