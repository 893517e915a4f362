package a_plugin

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garrorio.evromex.R

public class RecommenderNotifier(private val context: Context) : PurchaseRepository {

  private val notificationManager = NotificationManagerCompat.from(context)

  /**
   * Re-creating a channel with an existing ID does not add a second channel, so posting repeatedly
   * keeps one Recommender channel.
   */
  public fun postNotification(id: Int, notification: Notification) {
    val channel =
      NotificationChannel(
        CHANNEL_ID,
        context.getString(R.string.tmde_mobile_pushnotification_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT
      )

    notificationManager.createNotificationChannel(channel)
    // Before Android 13 no runtime permission is needed. From 13 on, the post is silently dropped
    // unless POST_NOTIFICATIONS is granted.
    if (
      Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
          PackageManager.PERMISSION_GRANTED
    ) {
      notificationManager.notify(id, notification)
    }
  }

  /**
   * cancelAll runs only when the Completable is subscribed, not when it is created.
   */
  override fun execute(): Completable =
    Completable.fromCallable { notificationManager.cancelAll() }

  private companion object {
    private const val CHANNEL_ID = "Recommender"
  }
}
