/*
 * Runs the notification center sync worker through WorkManager, then follows the unique
 * notification worker it enqueues. It checks the posted notification's title, text and tap intent.
 * The fields are created once per test instance and shared by setUp, the helpers and tearDown.
 * setUp clears leftover work, stored items and the dismissed-items value, sets the debug delay to
 * 0 and grants the notification permission. tearDown empties the delay again and clears work and
 * notifications. The second test shows that a posted item stays in Realm but is not posted a
 * second time.
 */
package com.evromex.android.presentation.notification.sync

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RealmProvider
import android.Manifest
import android.app.NotificationManager
import androidx.core.content.getSystemService
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.idleUntil
import com.evromex.android.presentation.notification.NotificationCenterNotificationWorker
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.evromex.android.put
import com.evromex.android.startWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

// The notification center sync, run by WorkManager, stores the stand-in server's item and enqueues the notification
// worker, which posts it as a system notification that opens the item's link.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterNotificationWorkerTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService<NotificationManager>())
    private val keyValues = GlobalContext.get().get<KeyValueRepository>()

    @Before
    fun setUp() {
        // Cancels leftover work, so a worker queued by an earlier test cannot run during this one.
        workManager.cancelAllWork().result.get()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // The app's Realm stand-in and key-value store outlive a test: only this test's rows and values are read.
        GlobalContext.get().get<RealmProvider>().realm()
            .map { db -> db.executeTransaction { it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm() } }.blockingGet()
        keyValues.setValue("dismissed notification center items", "").blockingAwait()
        // The sync's next step, the notification worker, runs at once.
        keyValues.setValue("debug notification delay", "0").blockingAwait()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        keyValues.setValue("debug notification delay", "").blockingAwait()
        workManager.cancelAllWork().result.get()
        app.getSystemService<NotificationManager>()!!.cancelAll()
        server.stop()
    }

    /**
     * Enqueues the request and polls its WorkInfo until the state is finished (SUCCEEDED, FAILED
     * or CANCELLED). It returns the last state it read.
     */
    private fun run(request: OneTimeWorkRequest): WorkInfo.State? {
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        return state
    }

    /**
     * singleOrNull gives null while the sync has not yet enqueued this unique work, and also if
     * several entries share the name.
     */
    private fun notificationWorkerState(): WorkInfo.State? =
        workManager.getWorkInfosForUniqueWork("notification center notification worker").get().singleOrNull()?.state

    @Test
    fun theNotificationWorkerPostsTheItemTheSyncStored() {
        server.put("/notifications", """[{"id":"n-1","title":"New recipes","message":"Ten new dishes","link":"com.garrorio.evromex://recipes/r-1"}]""")

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(NotificationCenterSyncWorker::class.java).build()))
        idleUntil { notificationWorkerState()?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, notificationWorkerState())

        val posted = notifications.allNotifications.single()
        assertEquals("New recipes", posted.extras.getString("android.title"))
        assertEquals("Ten new dishes", posted.extras.getString("android.text"))
        // savedIntent is the intent wrapped by the PendingIntent. A tap opens SplashScreenActivity
        // carrying the item's link as its data.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opens.component?.className)
        assertEquals("com.garrorio.evromex://recipes/r-1", opens.dataString)
    }

    // An item once posted is dismissed: the next run finds nothing to post, while the item stays stored.
    @Test
    fun anItemPostedOnceIsNotPostedAgain() {
        server.put("/notifications", """[{"id":"n-2","title":"Soups","message":"Warm up","link":"com.garrorio.evromex://recipes/r-2"}]""")
        run(OneTimeWorkRequest.Builder(NotificationCenterSyncWorker::class.java).build())
        idleUntil { notificationWorkerState()?.isFinished == true }
        assertEquals(1, notifications.allNotifications.size)
        app.getSystemService<NotificationManager>()!!.cancelAll()

        // The notification worker runs alone here, with only an already-posted item stored. Its
        // result is FAILED and it posts nothing.
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequest.Builder(NotificationCenterNotificationWorker::class.java).build()))

        assertEquals(emptyList<Any>(), notifications.allNotifications)
        // Reads titles straight from Realm to show that the posted item's row is still kept.
        val stored = GlobalContext.get().get<RealmProvider>().realm()
            .map { db -> db.where(NotificationCenterItemDb::class.java).findAll().map { it.title } }.blockingGet()
        assertEquals(listOf("Soups"), stored)
    }
}
