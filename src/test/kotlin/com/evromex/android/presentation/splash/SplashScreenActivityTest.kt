/*
 * Starts the launcher screen under Robolectric with different stored sessions and first-run flags,
 * and checks the action of the activity it starts. Before each test, io work is set to run on the
 * calling thread and every Realm object is deleted. Sessions are written straight into the
 * globalSharedPreferences file as an access token and an expiry time in milliseconds.
 * startFromLauncher builds the screen, idles the main looper and returns the screen with the next
 * started action, which is null when nothing started.
 */
package com.evromex.android.presentation.splash

import a_plugin.RealmProvider
import a_plugin.SetFirstAppRunCompletedUseCase
import a_plugin.ValidateTokenUseCaseImpl
import com.evromex.android.presentation.EvromexApplication
import com.evromex.android.presentation.home.HomeActivity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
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
import org.robolectric.Shadows.shadowOf

// The launcher checks the stored session and leads to the logged-in or the logged-out start.
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @Before
    fun runIoOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The stored values (the first run flag among them) outlive a test, as on a device.
        GlobalContext.get().get<RealmProvider>().realm().map { r -> r.executeTransaction { it.deleteAll() } }.blockingGet()
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
    }

    /**
     * The expiry is an epoch-millisecond string; for example, now plus 3_600_000 is one hour
     * ahead, and now minus 1 is already past.
     */
    private fun storeSession(expiresAt: Long) {
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN, "token")
            .putString(ValidateTokenUseCaseImpl.KEY_EXPIRES_AT, expiresAt.toString())
            .commit()
    }

    private fun finishAppTour() {
        // Writes "false" to the first-run flag through the repository behind
        // SetFirstAppRunCompletedUseCase, so the next start goes past the app tour.
        GlobalContext.get().get<SetFirstAppRunCompletedUseCase>().repository.preferences
            .setValue("FIRST_APP_RUN_KEY", "false").blockingAwait()
    }

    private fun startFromLauncher(): Pair<SplashScreenActivity, String?> {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shadowOf(activity).nextStartedActivity?.action
    }

    @Test
    fun theFirstRunWithoutSessionLeadsToTheAppTourThenToLogin() {
        // Until the session is checked the splash stays and starts nothing.
        val io = TestScheduler()
        // io work queues on this TestScheduler until triggerActions below, and the main looper is
        // idled after it so the outcome reaches the screen.
        RxJavaPlugins.setIoSchedulerHandler { io }
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.garrorio.evromex.ACTION_START_APP_TOUR", shadowOf(activity).nextStartedActivity?.action)
        assertTrue(activity.isFinishing)
        // Trampoline is restored before the second launch, because startFromLauncher calls no
        // triggerActions and queued io work would otherwise never run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        finishAppTour()
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", startFromLauncher().second)
    }

    @Test
    fun withStoredSessionLeadsToHome() {
        storeSession(System.currentTimeMillis() + 3_600_000)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_HOME", next.action)
        // The manifest gives it to the home.
        assertEquals(HomeActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExpiredSessionLeadsToLogin() {
        // The token is stored, but its expiry is one millisecond behind the clock, so the start
        // goes to login as if there were no session.
        storeSession(System.currentTimeMillis() - 1)
        finishAppTour()
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", startFromLauncher().second)
    }

    @Test
    fun afterLogoutTheStartLeadsToLogin() {
        // A valid session is stored first, so logout has a session to clear; blockingAwait waits
        // for the logout before the launch.
        storeSession(System.currentTimeMillis() + 3_600_000)
        (RuntimeEnvironment.getApplication() as EvromexApplication).logout().blockingAwait()
        finishAppTour()
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", startFromLauncher().second)
    }

    // A splash rebuilt from its saved state in a new process (a new view model) checks the session and leads on (it stayed for good).
    @Test
    fun aSplashRebuiltInANewProcessLeadsOn() {
        finishAppTour()
        // The saved state comes from a screen that was only created, never started or resumed.
        val saved = Bundle()
        Robolectric.buildActivity(SplashScreenActivity::class.java).create().saveInstanceState(saved)

        // setup(saved) passes the bundle to onCreate, as when the screen is restored in a new
        // process.
        val rebuilt = Robolectric.buildActivity(SplashScreenActivity::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", shadowOf(rebuilt).nextStartedActivity?.action)
    }
}
