package com.evromex.android.foundation.presentation.cookingcenter

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.startTheAppInANewProcess
import com.evromex.android.texts
import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import com.garrorio.evromex.R
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.util.Date

/**
 * The cooking center, started by the app's action, lists the cooking activities stored in the app's
 * Realm (as the push worker stores them) and closes one; started from a finished activity's
 * notification, it sends the stop-alert command only to the user's own appliance.
 */
@RunWith(RobolectricTestRunner::class)
class CookingCenterActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = Realm.getInstance(GlobalContext.get().get<RealmConfiguration>())
    private var controller: ActivityController<Activity>? = null

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val row = CookingActivityDb().apply {
            id = 7
            cookingActivityId = "ca-1"
            deviceId = "device-1"
            stateReceivedTimestamp = Date()
            state = "DONE"
            primaryInfo = "Risotto"
        }
        // Only this test's row: the Realm outlives earlier test classes (a pushed activity For You's test stored).
        realm.executeTransaction { it.delete(CookingActivityDb::class.java); it.insertOrUpdate(row) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun start(info: CookingCenterCommandDetailInfo? = null): Activity {
        val intent = Intent("com.garrorio.evromex.ACTION_START_COOKING_CENTER").setPackage(app.packageName)
        if (info != null) intent.putExtra("action data", info)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(resolved.name) as Class<Activity>, intent).setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen is CookingCenterActivity)
        return screen
    }

    @Test
    fun listsTheStoredActivitiesAndClosesOne() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        notifications.notify(7, Notification.Builder(app, "cooking").setSmallIcon(R.drawable.ic_close).build())
        val screen = start()
        // No leading info stored: the fallback text stands in.
        val listed = awaitText(screen, "Risotto")
        assertTrue(listed.toString(), "Risotto" in listed && "Recipe" in listed)

        // The activity's own close is the last one shown (the top bar's comes first).
        click(screen, "Close")
        assertTrue("No cooking activities" in awaitText(screen, "No cooking activities"))
        assertEquals(0L, realm.where(CookingActivityDb::class.java).count())
        assertNull(shadowOf(notifications).getNotification(7))
    }

    // Tapping a listed activity opens it in the app that runs it on the device, in the app's full locale.
    @Test
    fun tappingAnActivityOpensItInTheDevicesApp() {
        val screen = start()
        awaitText(screen, "Risotto")
        click(screen, "Risotto")
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("ca-1", next.getStringExtra("cookingActivityId"))
        assertEquals(screen.resources.configuration.locales[0].toLanguageTag(), next.getStringExtra("fullLocale"))
    }

    // Two stored rows of one activity (the table's key is the row's id) are both listed; the close of the second
    // removes that row (it removed the first row listed).
    @Test
    fun closesTheRowWhoseCloseWasTapped() {
        realm.executeTransaction {
            it.insertOrUpdate(CookingActivityDb().apply { id = 8; cookingActivityId = "ca-1"; deviceId = "device-1"; stateReceivedTimestamp = Date(); state = "RUNNING"; primaryInfo = "Soup" })
        }
        val screen = start()
        val listed = awaitText(screen, "Soup")
        assertTrue(listed.toString(), "Soup" in listed && "Risotto" in listed)
        // The last close shown is the second row's.
        click(screen, "Close")
        idleUntil(frame) { "Soup" !in texts(screen) }
        assertTrue(texts(screen).toString(), "Risotto" in texts(screen) && "Soup" !in texts(screen))
        assertEquals(listOf("Risotto"), realm.where(CookingActivityDb::class.java).findAll().map { it.primaryInfo })
    }

    @Test
    fun theStopAlertGoesOnlyToTheUsersAppliance() {
        server.put("/rmi/devices", """[{"deviceId":"device-1"}]""")
        start(CookingCenterCommandDetailInfo("device-1", "ca-1"))
        idleUntil(frame) { server.get("/rmi/actions") != "[]" }
        val sent = server.get("/rmi/actions")
        assertEquals(1, JSONArray(sent).length())
        // Turned, the screen does not send it again (sent at once, if it were).
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        controller!!.recreate()
        runFrames(10)
        RxJavaPlugins.reset()
        assertEquals(sent, server.get("/rmi/actions"))

        start(CookingCenterCommandDetailInfo("device-2", "ca-1"))
        idleUntil(frame) { ShadowToast.getLatestToast() != null }
        assertEquals(sent, server.get("/rmi/actions"))
        val toast = ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString()
        assertEquals("Something went wrong. Please try again.", toast)
    }

    // Rebuilt from its saved state in a new process (the app killed in the background, its start intent given again),
    // the screen does not send the stop alert again.
    @Test
    fun aScreenRebuiltInANewProcessDoesNotSendTheStopAlertAgain() {
        server.put("/rmi/devices", """[{"deviceId":"device-1"}]""")
        start(CookingCenterCommandDetailInfo("device-1", "ca-1"))
        idleUntil(frame) { server.get("/rmi/actions") != "[]" }
        val sent = server.get("/rmi/actions")
        val saved = Bundle()
        controller!!.pause().stop().saveInstanceState(saved).destroy()

        // A new process: the Application starts Koin again, then the screen is built from its intent and saved state.
        startTheAppInANewProcess()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val intent = Intent("com.garrorio.evromex.ACTION_START_COOKING_CENTER").setPackage(app.packageName)
            .putExtra("action data", CookingCenterCommandDetailInfo("device-1", "ca-1"))
        controller = Robolectric.buildActivity(CookingCenterActivity::class.java, intent).setup(saved) as ActivityController<Activity>
        idleUntil(frame) { server.get("/rmi/actions") != sent }
        assertEquals(sent, server.get("/rmi/actions"))
    }

    private fun StandInServer.get(path: String) = java.net.URL(baseUrl + path).readText()
}
