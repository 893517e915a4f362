/*
 * Posts and cancels system notifications for notification center items on one channel; as a
 * PurchaseRepository, its execute clears all of this app's notifications. createNotification
 * builds a notification per item and hands it to postNotification, which sets up the channel and
 * posts only when allowed. Notification ids are string hash codes, which cancelNotification
 * recomputes.
 */
package a_plugin

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable

public class RecommenderNotifier(private val context: Context) : PurchaseRepository {

  private val notificationManager = NotificationManagerCompat.from(context)

  public fun postNotification(id: Int, notification: Notification) {
    val channel =
      NotificationChannel(
        CHANNEL_ID,
        context.getString(R.string.tmde_mobile_pushnotification_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT
      )

    notificationManager.createNotificationChannel(channel)
    // Before Android 13 no runtime permission is needed; from then on the notification is dropped
    // silently unless POST_NOTIFICATIONS is granted.
    if (
      Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
          PackageManager.PERMISSION_GRANTED
    ) {
      notificationManager.notify(id, notification)
    }
  }

  /**
   * Posts each notification center item as a system notification (its title and message), under the hash of its
   * local id, else its server id, which [cancelNotification] takes; a tap opens the app.
   */
  public fun createNotification(items: List<NotificationCenterItem>) {
    items.forEach { item ->
      val notificationId = item.localId ?: item.id ?: return@forEach
      val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
      val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_thermomix_tm7)
        .setContentTitle(item.title)
        .setContentText(item.message)
        .setAutoCancel(true)
        .setContentIntent(launch?.let { PendingIntent.getActivity(context, notificationId.hashCode(), it, PendingIntent.FLAG_IMMUTABLE) })
        .build()
      postNotification(notificationId.hashCode(), notification)
    }
  }

  /** Takes back the system notification of the item of [notificationId] ([createNotification]). */
  public fun cancelNotification(notificationId: String) {
    notificationManager.cancel(notificationId.hashCode())
  }

  override fun execute(): Completable =
    Completable.fromCallable { notificationManager.cancelAll() }

  private companion object {
    private const val CHANNEL_ID = "Recommender"
  }
}
