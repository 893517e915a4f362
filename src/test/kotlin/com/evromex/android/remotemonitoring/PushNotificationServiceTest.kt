/*
 * Drives the app's push handling under Robolectric. deliver finds the Firebase messaging service
 * that the manifest registers for MESSAGING_EVENT, creates it, hands it a RemoteMessage built from
 * key–value pairs and destroys it. Results are then looked for in three places: the shadow
 * NotificationManager, keyed by the hashCode of the cooking activity id; the Realm rows of
 * CookingActivityDb, which appear some time later, hence the idleUntil polls; and the WorkManager
 * started for the test. setUp grants the notification permission and turns remote monitoring on
 * before any message arrives, and tearDown cancels all work so that queued workers do not outlive
 * a test.
 */
package com.evromex.android.remotemonitoring

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkInfo
import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.startWorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Instant

/**
 * A cooking activity's push message, delivered to the push service the manifest names, shows the cooking
 * notification and has the workers store, dismiss or mark as stale the activity; the push token sync, asked for
 * through the app's action handlers, registers the token on the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created when the test instance is built, ahead of setUp and of any delivered message.
     */
    private val workManager = startWorkManager()
    private val store get() = GlobalContext.get().get<KeyValueRepository>()
    /**
     * Opened on each access from the Realm configuration held in Koin.
     */
    private val realm get() = Realm.getInstance(GlobalContext.get().get<RealmConfiguration>())
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // Granted first so the service may post the cooking notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // blockingAwait ensures the flag is written before a test delivers its message.
        store.setValue("remote monitoring enabled", "true").blockingAwait()
    }

    @After
    fun tearDown() {
        // result.get() blocks until the cancellation has been applied.
        workManager.cancelAllWork().result.get()
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // The service is looked up by action, so the test follows whichever class the manifest
        // registers; the !! fails the test if there is none.
        val name = app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>, intent).create()
        // Each pair becomes a string entry in the message's data bundle.
        controller.get().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        controller.destroy()
    }

    private fun stored(cookingActivityId: String) =
        realm.where(CookingActivityDb::class.java).equalTo("cookingActivityId", cookingActivityId).findFirst()

    @Test
    fun aRunningActivityShowsTheNotificationAndIsStored() {
        deliver("cookingActivityId" to "pushed-1", "state" to "RUNNING", "primaryInfo" to "Risotto", "remainingDuration" to "60000")

        // The notification is posted under the id's hashCode, so the test reads it back with the
        // same key.
        assertTrue(notifications.getNotification("pushed-1".hashCode()) != null)
        idleUntil { stored("pushed-1") != null }
        assertEquals("Risotto" to "RUNNING", stored("pushed-1")!!.let { it.primaryInfo to it.state })
    }

    // The remote monitoring entry: a tap on the notification opens the cooking center.
    @Test
    fun theNotificationOpensTheCookingCenter() {
        deliver("cookingActivityId" to "pushed-4", "state" to "RUNNING", "remainingDuration" to "60000")

        // A content intent can hold a stack of intents; the last one is the activity brought to
        // the front.
        val opened = shadowOf(notifications.getNotification("pushed-4".hashCode())!!.contentIntent).savedIntents.last()
        assertEquals(CookingCenterActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }

    // A push that finishes the activity updates its notification: a tap opens the cooking center on the finished activity.
    @Test
    fun theFinishedActivitysNotificationOpensTheCookingCenterOnIt() {
        deliver("cookingActivityId" to "pushed-5", "deviceId" to "d1", "state" to "RUNNING", "remainingDuration" to "60000")
        // The second push, for the same id and device and now DONE, replaces the notification
        // under the same hashCode key.
        deliver("cookingActivityId" to "pushed-5", "deviceId" to "d1", "state" to "DONE")

        val opened = shadowOf(notifications.getNotification("pushed-5".hashCode())!!.contentIntent).savedIntents.last()
        // The finished activity's notification carries the device id and the activity id as the
        // action data for the cooking center.
        assertEquals(CookingCenterCommandDetailInfo("d1", "pushed-5"), opened.getParcelableExtra("action data", CookingCenterCommandDetailInfo::class.java))
    }

    @Test
    fun theDismissalDateTakesTheNotificationAndTheActivityAway() {
        // A dismissal date one second ahead leaves time to check the stored row and the
        // notification before removal is due.
        deliver("cookingActivityId" to "pushed-2", "state" to "DONE", "dismissalDate" to Instant.now().plusSeconds(1).toString())
        idleUntil { stored("pushed-2") != null }
        assertTrue(notifications.getNotification("pushed-2".hashCode()) != null)

        // Waits past the dismissal date until both the row and the notification are gone.
        idleUntil(frame) { stored("pushed-2") == null && notifications.getNotification("pushed-2".hashCode()) == null }
        assertEquals(null, stored("pushed-2"))
        assertEquals(null, notifications.getNotification("pushed-2".hashCode()))
    }

    @Test
    fun theStaleDateEndsTheActivityAtThatTime() {
        // The stale date, one second away, falls long before the end implied by the remaining
        // duration of 600000 ms, which is ten minutes.
        deliver("cookingActivityId" to "pushed-3", "state" to "RUNNING", "remainingDuration" to "600000",
            "staleDate" to Instant.now().plusSeconds(1).toString())
        idleUntil { stored("pushed-3") != null }
        // The first stored end time is kept for comparison once the stale date has passed.
        val end = stored("pushed-3")!!.endTimestamp

        idleUntil(frame) { stored("pushed-3")!!.endTimestamp != end }
        // After the stale date the end time has moved earlier than the first one.
        assertTrue(stored("pushed-3")!!.endTimestamp.before(end))
    }

    @Test
    fun theTokenSyncRegistersTheTokenOnTheServer() {
        // Stopped in finally so that a failed assertion does not leave the server running.
        val server = StandInServer().start()
        try {
            // Points the app's environment at this server, so the sync sends its token there.
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            // Remote config stored with featureToggleRMIMarkets set to true.
            store.setValue("remote config json",
                """{ "featureToggles": [ { "feature": "featureToggleRMIMarkets", "configuration": [ { "value": "true" } ] } ] }""").blockingAwait()
            store.setValue("fcm_push_token", "token-1").blockingAwait()
            val handlers = GlobalContext.get().get<MutableList<RecipeActionListener>>(named("action handlers"))

            // The action goes through the Koin list of action handlers rather than a direct call,
            // so the sync only runs if one of them answers ACTION_TRIGGER_PUSH_TOKEN_SYNC.
            RxBroadcast(handlers, app).send("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC").blockingAwait()

            // Waits until the unique work named push token sync reaches a finished state, then
            // requires SUCCEEDED rather than failed or cancelled.
            idleUntil { workManager.getWorkInfosForUniqueWork("push token sync").get().singleOrNull()?.state?.isFinished == true }
            assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("push token sync").get().single().state)
            // The server's /rmi/tokens text is also the assertion message, so a failure prints
            // what arrived.
            val tokens = java.net.URL(server.baseUrl + "/rmi/tokens").readText()
            assertTrue(tokens, "\"token\":\"token-1\"" in tokens && "\"bundleId\":\"${app.packageName}\"" in tokens)
        } finally {
            server.stop()
        }
    }
}
