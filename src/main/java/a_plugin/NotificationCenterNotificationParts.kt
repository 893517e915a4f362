package a_plugin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evromex.android.presentation.splash.SplashScreenActivity

/** The content intents of the notification center items' system notifications (NotificationCenterNotificationWorker). */
object NotificationIntentProvider {
    /** Starts the app (the splash) with the intent [fillIntent] fills, under [requestCode]. */
    fun createContentIntent(context: Context, requestCode: Int, fillIntent: (Intent) -> Unit): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode, Intent(context, SplashScreenActivity::class.java).also(fillIntent),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
}

/** Puts the item's [link] on the intent as its data, the link the splash opens after the start. */
class ContentIntentLambda(private val link: String?) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        link?.let { intent.data = Uri.parse(it) }
    }
}
