package com.evromex.android.presentation.notification.sync

import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.content.getSystemService
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.awaitText
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.startWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

// The notification center sync, run by WorkManager, stores the stand-in server's items, which the notification
// center, opened by its class, then lists.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterSyncWorkerTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    private var screen: ActivityController<NotificationCenterActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        runFrames(2)
        // The notification worker, enqueued by the sync, reads this test's Koin: it ends before it does.
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    private fun sync(): WorkInfo.State? {
        val request = OneTimeWorkRequest.Builder(NotificationCenterSyncWorker::class.java).build()
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        return state
    }

    private fun startEmpty() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // The app's Realm stand-in outlives a test: only this test's rows are stored.
        GlobalContext.get().get<RealmProvider>().realm()
            .map { db -> db.executeTransaction { it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm() } }.blockingGet()
    }

    @Test
    fun theSyncStoresTheServersItemsThatTheNotificationCenterLists() {
        startEmpty()
        server.put("/notifications", """[{"id":"n-1","title":"New recipes","message":"Ten new dishes","link":"https://example.com/n-1"}]""")

        assertEquals(WorkInfo.State.SUCCEEDED, sync())

        screen = Robolectric.buildActivity(NotificationCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity::class.java)).setup()
        assertEquals(listOf("New recipes", "Ten new dishes", "Notifications"), awaitText(screen!!.get(), "New recipes"))
    }

    // The sync itself posts a system notification for each item it adds and cancels the one of an item the server
    // withdrew (the notification worker, which posts the stored items too, waits its five minutes meanwhile).
    @Test
    fun theSyncPostsTheItemsItAddsAndCancelsTheOneTheServerWithdrew() {
        startEmpty()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = app.getSystemService<NotificationManager>()!!
        fun titles() = shadowOf(notifications).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.sortedBy { it }
        server.put("/notifications", """[{"id":"n-1","title":"New recipes","message":"Ten new dishes","link":"https://example.com/n-1"},""" +
            """{"id":"n-2","title":"Quince season","message":"Five quince dishes","link":"https://example.com/n-2"}]""")
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, sync())
            assertEquals(listOf("New recipes", "Quince season"), titles())

            server.put("/notifications", """[{"id":"n-2","title":"Quince season","message":"Five quince dishes","link":"https://example.com/n-2"}]""")
            assertEquals(WorkInfo.State.SUCCEEDED, sync())
            assertEquals(listOf("Quince season"), titles())
        } finally {
            notifications.cancelAll()
        }
    }
}
