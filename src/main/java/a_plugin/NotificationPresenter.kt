package a_plugin

import android.app.NotificationManager
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.garrorio.evromex.R

/** Shows one remote monitoring info as the cooking notification, and clears them all (CookingNotifier). */
interface NotificationPresenter {
    fun showNotification(remoteMonitoringInfo: RemoteMonitoringInfo)
    fun cancelNotifications()
}

/** The system notification manager, as the push service and CookingNotifier read it. */
class NotificationManagerProvider(context: Context) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

/** The status icon a cooking notification shows beside its texts, and its tint. */
enum class StatusIcon(@DrawableRes val iconResId: Int, @ColorRes val colorResId: Int) {
    WARNING(R.drawable.ic_warning, R.color.contentAccent),
    INFO(R.drawable.ic_info, R.color.contentPrimary),
    ERROR(R.drawable.ic_error, R.color.contentError),
    PAUSED(R.drawable.ic_pause, R.color.contentTertiary),
}

/** The timer counts down while the activity runs. */
val CookingActivityState.isTimerRunning: Boolean get() = this == CookingActivityState.RUNNING

/** The timer has run out once the activity is done (and after it was acknowledged). */
val CookingActivityState.isTimerCompleted: Boolean
    get() = this == CookingActivityState.DONE || this == CookingActivityState.ACKNOWLEDGED
