/*
 * Runs RecommenderNotifier against Robolectric's shadowed NotificationManager. Each test grants or
 * denies POST_NOTIFICATIONS, then reads the posted notifications back by their id.
 */
package a_plugin

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's notifier posts on its "Recommender" channel, only with the notification permission.
@RunWith(RobolectricTestRunner::class)
class RecommenderNotifierTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow exposes the posted notifications and the created channels, and both tests read
     * them there.
     */
    private val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Built on the "Recommender" channel id; the title "Dinner" is what the first test reads back.
     */
    private fun notification() =
        NotificationCompat.Builder(app, "Recommender").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Dinner").build()

    @Test
    fun aPostedNotificationIsShownOnItsChannelAndClearedByTheClearJob() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifier = RecommenderNotifier(app)

        notifier.postNotification(103, notification())

        assertEquals("Dinner", shadowOf(manager.getNotification(103)).contentTitle)
        assertEquals("Recommender", manager.getNotification(103).channelId)
        // execute() is the clearing job; once its Completable finishes, no notification is left.
        notifier.execute().blockingAwait()
        assertTrue(manager.allNotifications.isEmpty())
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        RecommenderNotifier(app).postNotification(100, notification())

        assertTrue(manager.allNotifications.isEmpty())
        // The count of 1 shows that the channel still exists even though the post was refused.
        assertEquals(1, manager.notificationChannels.size)
    }
}
