package com.evromex.android.foundation.presentation.permissionsetup

import a_plugin.DeepLinkResolver
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RemoteConfigRepository2
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcelable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evromex.android.awaitText
import com.evromex.android.broadcastOf
import com.evromex.android.click
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.semanticsNodes
import com.evromex.android.texts
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The notification setup deep link opens the permission setup, which asks for each permission in turn. */
@RunWith(RobolectricTestRunner::class)
class PermissionSetupActivityTest {

    private val server = StandInServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<PermissionSetupActivity>? = null
    private var answeredAt = 0L

    @After
    fun tearDown() {
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, "").blockingAwait()
        // Destroyed, and its last frames run: a frame left pending stalls the Compose screens of the tests after.
        controller?.close()
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun openFromDeepLink(askedBefore: Boolean = false, offline: Boolean = false): PermissionSetupActivity {
        // The statuses load as the screen starts, before the user can answer.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The app's store outlives a test: no permission asked before, unless kept from an earlier opening.
        val store = GlobalContext.get().get<KeyValueRepository>()
        if (!askedBefore) listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN)
            .forEach { store.setValue("PERMISSION_REQUESTED_$it", "false").blockingAwait() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/commerce/products", "[]")
        server.put("/commerce/purchases", "[]")
        if (offline) server.stop()
        val (action, data) = GlobalContext.get().get<DeepLinkResolver>().resolve("https://www.example.org/notification-setup")!!
        val login = Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val opener = Robolectric.buildActivity(Class.forName(app.packageManager.resolveActivity(login, 0)!!.activityInfo.name) as Class<Activity>, login).setup().get()
        broadcastOf(opener).send(action as String, data as Parcelable?).blockingAwait()
        val next = shadowOf(opener).nextStartedActivity
        assertEquals(PermissionSetupActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(PermissionSetupActivity::class.java, Intent(next)).setup().also { controller = it }.get()
    }

    /** Taps the shown request button and answers the system's request; returns the permission asked. */
    private fun answer(screen: Activity, granted: Boolean): String {
        idleUntil(frame) { texts(screen).count { it == "Continue" } == 1 }
        val before = texts(screen)
        click(screen, "Continue")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As the system answers: through the request's activity result, which also ends the pending request.
        answeredAt = System.nanoTime()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result }))
        // Until the screen shows the answer.
        idleUntil(frame) { texts(screen) != before }
        return request.requestedPermissions.single()
    }

    @Test
    fun theDeepLinkWalksThroughNotificationsAndBluetoothAndCloses() {
        val screen = openFromDeepLink()
        assertTrue("Notifications" in awaitText(screen, "Set up your permissions"))

        assertEquals(Manifest.permission.POST_NOTIFICATIONS, answer(screen, granted = true))
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, answer(screen, granted = true))
        // The last answer is reported once its animation had its time (900 ms of real time), not at once: the closing
        // page comes no sooner after the answer.
        val done = awaitText(screen, "You are all set")
        assertTrue(done.toString(), "You are all set" in done)
        val shownAfter = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - answeredAt)
        assertTrue("closing page $shownAfter ms after the answer", shownAfter >= 900)
        click(screen, "Close")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDeniedPermissionEndsWithTheSettingsLink() {
        val screen = openFromDeepLink()
        awaitText(screen, "Set up your permissions")

        answer(screen, granted = false)
        answer(screen, granted = true)

        val shown = awaitText(screen, "Some permissions are missing")
        assertTrue(shown.toString(), "Some permissions are missing" in shown && "Open settings" in shown)
        click(screen, "Open settings")
        // The settings of this app, not the list of apps.
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + screen.packageName, settings.dataString)
    }

    @Test
    fun aPermissionDeniedBeforeIsNotAskedAgainWhenTheSetupReopens() {
        // Notifications denied at the first opening are recorded and shown as denied, so the next opening asks for Bluetooth.
        answer(openFromDeepLink(), granted = false)
        // The first setup is closed before the next opens: left open, its answer's report (900 ms of real time on) could
        // come as the test ends, when the looper is reset, and stall the Compose frames of every test after.
        controller!!.close()
        val again = openFromDeepLink(askedBefore = true)
        idleUntil(frame) { "Continue" in texts(again.window.decorView) }
        semanticsNodes(again.window.decorView).click("Continue")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(again).lastRequestedPermission.requestedPermissions.single())
    }

    // Notifications the system already granted are shown as granted, so the first request is for Bluetooth.
    @Test
    fun aPermissionGrantedBeforeIsNotAsked() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        assertEquals(Manifest.permission.BLUETOOTH_SCAN, answer(openFromDeepLink(), granted = true))
    }

    // Back in front, the setup loads the statuses again; a permission answered before that load's answer comes (the
    // membership calls) keeps its answer: the statuses read before it set it back to Continue and it was asked again.
    @Test
    fun aPermissionAnsweredWhileTheStatusesLoadAgainIsNotAskedAgain() {
        val screen = openFromDeepLink()
        awaitText(screen, "Notifications")
        // The load reads the statuses at once on its own io thread; its membership call waits on the server until after the answer.
        val io = Executors.newSingleThreadExecutor()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        val lateAnswer = CountDownLatch(1).also { server.holds["/commerce/products"] = it }
        controller!!.pause().stop().restart().start().resume()

        assertEquals(Manifest.permission.POST_NOTIFICATIONS, answer(screen, granted = true))
        lateAnswer.countDown()
        io.shutdown()
        io.awaitTermination(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        click(screen, "Continue")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(screen).lastRequestedPermission.requestedPermissions.single())
    }

    // Opened while the server cannot be reached (the membership unknown), the setup still takes the answers and ends (it showed no answer and stayed).
    @Test
    fun theSetupRunsWhileTheServerCannotBeReached() {
        val screen = openFromDeepLink(offline = true)
        awaitText(screen, "Set up your permissions")

        assertEquals(Manifest.permission.POST_NOTIFICATIONS, answer(screen, granted = true))
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, answer(screen, granted = true))
        assertTrue("You are all set" in awaitText(screen, "You are all set"))
    }

    /** Opens the setup with the remote monitoring toggle on and [devices] as the user's appliances on the server. */
    private fun openWithRemoteMonitoring(devices: String): PermissionSetupActivity {
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON,
            """{"featureToggles":[{"feature":"featureToggleRMIMarkets","configuration":[{"value":"true"}]}]}""").blockingAwait()
        server.put("/rmi/devices", devices)
        return openFromDeepLink()
    }

    @Test
    fun theToggleAloneDoesNotStartTheApplianceFlow() {
        // With the remote monitoring toggle on but no appliance of the user on the server, the plain texts show.
        assertTrue("Set up your permissions" in awaitText(openWithRemoteMonitoring("[]"), "Notifications"))
    }

    @Test
    fun aRegisteredApplianceStartsTheApplianceFlow() {
        // With the toggle on and an appliance of the user, the appliance texts show and the closing page names the subscription.
        val screen = openWithRemoteMonitoring("""[{"deviceId":"device-1"}]""")
        assertTrue("Connect your appliance" in awaitText(screen, "Notifications"))
        answer(screen, granted = true)
        answer(screen, granted = true)
        assertTrue("A subscription is needed for the appliance features." in awaitText(screen, "Close"))
    }
}
