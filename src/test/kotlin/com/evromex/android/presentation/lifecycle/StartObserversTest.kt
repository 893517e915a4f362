/*
 * Checks work done when the app starts: storing the server's experiment config, posting and
 * scheduling the recommender notification through WorkManager, and making no privacy policy
 * request. Each test prepares the StandInServer and the stored remote config JSON. It then either
 * moves the shared process lifecycle from CREATED to STARTED, which runs every registered start
 * observer, or calls one observer's onStart directly. Results are read back from the key-value
 * store, the notification manager, WorkManager's unique work and the server's request log.
 * tearDown undoes the lifecycle state, the toggles, the recommender work and the scheduler
 * override.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RemoteConfigRepository2
import android.Manifest
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.core.content.getSystemService
import org.robolectric.RuntimeEnvironment
import a_plugin.ServerRemoteConfigExperimentRepository
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

// The start observers of the app's process lifecycle, each doing its work at the app's start.
@RunWith(RobolectricTestRunner::class)
class StartObserversTest {

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // The recommender's toggle off and its work cancelled, so no later start or test sees the recommender's requests.
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, """{"featureToggles":[]}""").blockingAwait()
        // Runs only if a test has initialised WorkManager. The unique work name is the one the
        // scheduling test reads back.
        if (WorkManager.isInitialized()) startWorkManager().cancelUniqueWork("recommender notification worker").result.get()
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * Reified so the Koin list can be filtered by the requested observer class. single() throws if
     * none or several match.
     */
    private inline fun <reified T> observer() =
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers")).filterIsInstance<T>().single()

    @Test
    fun theAppsStartStoresTheServersExperimentConfig() {
        val experiment = """{"recipeStripeOrder":"b"}"""
        server.put(StandInServer.EXPERIMENT_CONFIG, experiment)
        startWorkManager()

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED

        // Reads the stored experiment JSON with an empty-string default. The poll below ends only
        // once the server's exact body is stored.
        val stored = { GlobalContext.get().get<KeyValueRepository>().getValue(ServerRemoteConfigExperimentRepository.KEY_JSON, "") }
        idleUntil { stored() == experiment }
        assertEquals(experiment, stored())
    }

    // With the market's recommender pushes on, the start schedules the recommender notification, which, run through
    // WorkManager, posts the server's recommendation.
    @Test
    fun theAppsStartPostsTheRecommendersNotification() {
        storeSession()
        // daysToNextPushRecommendation 0 makes the push due at once, while the next test's 1
        // pushes it to the following day. The same JSON is served and stored, so a config update
        // during the start leaves it unchanged.
        val config = """{"featureToggles":[{"feature":"featureToggleRecommenderPushesMarkets","configuration":[{"value":"true"}]},
            {"feature":"daysToNextPushRecommendation","configuration":[{"value":"0"}]},{"feature":"repeatPushRecommendation","configuration":[{"value":"1"}]}]}"""
        server.put("/mobile-config", config)
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, config).blockingAwait()
        server.put("/recommender/stripe-position", """{"data":[{"id":"r1","title":"Tomato soup","descriptiveAssets":[]}]}""")
        val app = RuntimeEnvironment.getApplication()
        // Granted so the worker may post on API levels that require this runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The worker waits for a validated internet connection, which Robolectric's network does not report by itself.
        val network = app.getSystemService<ConnectivityManager>()!!.activeNetwork
        val connectivity = shadowOf(app.getSystemService<ConnectivityManager>())
        val internet = ShadowNetworkCapabilities.newInstance().apply {
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN)
                .forEach { shadowOf(this).addCapability(it) }
        }
        connectivity.setNetworkCapabilities(network, internet)
        startWorkManager()

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED

        val posted = { shadowOf(app.getSystemService<NotificationManager>()).allNotifications }
        // Each poll repeats the capability change to every registered network callback. A callback
        // registered after the capabilities were set, such as one from the worker's constraints,
        // still sees a validated internet connection.
        idleUntil { connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network!!, internet) }; posted().isNotEmpty() }
        // android.text is the notification's body text. Here it is the server's recipe title
        // placed in the app's sentence.
        assertEquals("How about Tomato soup today?", posted().single().extras.getString("android.text"))
    }

    // A push a day or more away is set for the peak time, 16:00, of its day.
    @Test
    fun aPushADayAwayIsSetForThePeakTimeOfTomorrow() {
        storeSession()
        val config = """{"featureToggles":[{"feature":"featureToggleRecommenderPushesMarkets","configuration":[{"value":"true"}]},
            {"feature":"daysToNextPushRecommendation","configuration":[{"value":"1"}]},{"feature":"repeatPushRecommendation","configuration":[{"value":"1"}]}]}"""
        server.put("/mobile-config", config)
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, config).blockingAwait()
        val work = { startWorkManager().getWorkInfosForUniqueWork("recommender notification worker").get() }

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED

        idleUntil { work().isNotEmpty() }
        // nextScheduleTimeMillis is when WorkManager will next run the unique work. It is compared
        // by day of year, hour and minute in the default time zone. For example, a test run on day
        // 100 at 09:30 expects day 101 at 16:00. On the last day of a year, both sides give day 1.
        val at = Calendar.getInstance().apply { timeInMillis = work().single().nextScheduleTimeMillis }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        assertEquals(listOf(tomorrow.get(Calendar.DAY_OF_YEAR), 16, 0), listOf(at.get(Calendar.DAY_OF_YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
    }

    // Only a China build checks the privacy policy; this app is none, so its start asks the server nothing.
    @Test
    fun theAppsStartChecksNoPrivacyPolicyOnThisBuild() {
        storeSession()

        observer<PrivacyPolicyLifecycleObserver>().onStart(ProcessLifecycleOwner.get())
        // Ten rounds of a 50 ms sleep plus a main-looper idle give background work about half a
        // second to send any request before the empty request log is checked.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

        assertEquals(emptyList<String>(), server.requests)
    }
}
