/*
 * Checks the app rating dialog and the force update screen under Robolectric. Screens are opened
 * by resolving an action through the package manager, the app's actions are sent to them as
 * broadcasts, and every click is followed by idling the main looper. setUp makes io and
 * computation work run on the test thread and routes Napier logs into a list; tearDown closes
 * every opened controller, resets RxJava and removes that log sink. The force update tests write a
 * remote config JSON into KeyValueRepository, then call onStart directly on the observer named
 * ForceUpdateLifecycleObserver and read the next started activity.
 */
package com.evromex.android.presentation.rating

import a_plugin.KeyValueRepository
import a_plugin.PositiveEventsCounter
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.evromex.android.broadcastOf
import com.evromex.android.click
import com.evromex.android.foundation.presentation.apprating.AppRatingFragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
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
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppTask
import java.util.Locale

/** The app rating dialog and the force update screen, reached through the app's action handlers. */
@RunWith(RobolectricTestRunner::class)
class RatingAndForceUpdateTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the store page for this package; both store buttons must open exactly this URL as an
     * ACTION_VIEW intent.
     */
    private val store get() = "https://play.google.com/store/apps/details?id=${app.packageName}"

    // What the app logs: the force update check's outcome.
    private val logged = mutableListOf<String?>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // Only the message is recorded, null included; priority, tag and throwable are dropped.
        Napier.base(object : Antilog() {
            override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) { logged += message }
        })
    }

    /**
     * Every controller opened by start is kept here, so tearDown can close it and the rating test
     * can recreate the last one.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    // The screens are closed, with their last frames run, so that no frame of them stays pending for later tests.
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        // takeLogarithm removes the Antilog set in setUp, so later tests do not append to this
        // instance's list.
        Napier.takeLogarithm()
    }

    /**
     * Resolves the action to the class named in the manifest, then builds and sets up that class
     * with the same intent; the !! fails the test when no activity handles the action.
     */
    private fun start(action: String): Activity {
        val intent = Intent(action).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        opened += controller
        // The main looper is idled after setup, so work the screen posts while starting has run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun click(view: View) {
        view.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appRatingShowsTheDialogWhoseRateButtonOpensTheStore() {
        // The next positive event would be due to ask again.
        GlobalContext.get().get<KeyValueRepository>().setValue("POSITIVE_EVENTS_COUNT_KEY", "2").blockingAwait()
        // A login screen serves as the host; it is cast to MvpActivity to reach its support
        // fragment manager.
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN") as MvpActivity

        // blockingAwait waits for the send, and the idle after it lets the dialog's fragment
        // transaction run.
        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_APP_RATING").blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        // Asked again while it shows, no second dialog comes over it.
        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_APP_RATING").blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        // Counting by type rather than by tag would catch a second dialog added under any tag.
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is AppRatingFragment })

        val dialog = screen.supportFragmentManager.findFragmentByTag("app rating fragment") as AppRatingFragment
        val rate = dialog.requireView().requireViewById<View>(R.id.positiveActionButton)
        // The first press of the rate button opens nothing; it only reveals the store message
        // checked on the next lines.
        click(rate)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(View.VISIBLE, dialog.requireView().requireViewById<View>(R.id.playStoreRatingMessage).visibility)

        // Turned on the store step, the dialog stays on it.
        val turned = opened.last().recreate().get() as MvpActivity
        shadowOf(Looper.getMainLooper()).idle()
        val restored = turned.supportFragmentManager.findFragmentByTag("app rating fragment") as AppRatingFragment
        assertEquals(View.VISIBLE, restored.requireView().requireViewById<View>(R.id.playStoreRatingMessage).visibility)

        // A second press, on the restored dialog, opens the store page and dismisses the dialog;
        // isRemoving covers a pending removal and !isAdded a finished one.
        click(restored.requireView().requireViewById<View>(R.id.positiveActionButton))
        val next = shadowOf(turned).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(store, next.dataString)
        assertTrue(restored.isRemoving || !restored.isAdded)
        // The answer is kept: the rating counter asks no more.
        assertEquals(false, GlobalContext.get().get<PositiveEventsCounter>().loadPositiveEventsCount().blockingGet())
    }

    @Test
    fun forceUpdateButtonOpensTheStoreAndOtherActionsAreBlocked() {
        val screen = start("com.garrorio.evromex.ACTION_START_FORCE_UPDATE") as ForceUpdateActivity
        // Fills the ActivityManager shadow's task list with one task whose top activity is the
        // force update screen, before the login broadcast is sent.
        val task = ShadowAppTask.newInstance()
        Shadow.extract<ShadowAppTask>(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            topActivity = ComponentName(app, ForceUpdateActivity::class.java)
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_LOGIN").blockingAwait()
        // Sent while force update shows, the login action starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)

        // The screen's one clickable node is its update button.
        val root = (screen.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // single fails the test if no merged node, or more than one, carries an OnClick action.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { SemanticsActions.OnClick in it.config }
            .click()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(store, next.dataString)
    }

    // The platform is matched in any case, whatever the device's language: "ANDROID" on a Turkish device.
    @Test
    @Config(qualifiers = "tr-rTR")
    fun theAppStartsForceUpdateWhenTheRemoteConfigsMinimumVersionIsAboveItsOwn() {
        // The default locale is saved and restored in finally, because Locale.setDefault changes
        // it for the whole JVM and so for later tests.
        val saved = Locale.getDefault()
        try {
            // Under a Turkish default locale, a locale-dependent lowercase of ANDROID yields a
            // dotless i, so this test passes only if the platform is matched without that
            // conversion.
            Locale.setDefault(Locale("tr", "TR"))
            // The version bound is the largest Int value, so any installed version code lies below
            // it and the true value applies.
            val toggle = """{ "feature": "featureToggleForceUpdate", "configuration": [ { "value": "true",
                "appVersion": { "platform": "ANDROID", "operator": "<", "versionNumber": "2147483647" } } ] }"""
            // The toggle is wrapped in a featureToggles array and stored as the remote config JSON
            // before onStart is called.
            GlobalContext.get().get<KeyValueRepository>().setValue("remote config json", """{ "featureToggles": [ $toggle ] }""").blockingAwait()

            // The observer is picked by simple class name from the named list, and onStart is
            // called directly with the process lifecycle owner instead of bringing the app to the
            // front.
            GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
                .single { it.javaClass.simpleName == "ForceUpdateLifecycleObserver" }
                .onStart(ProcessLifecycleOwner.get())
            shadowOf(Looper.getMainLooper()).idle()

            val next = shadowOf(app).nextStartedActivity
            // The started intent is resolved through the manifest rather than compared by action,
            // so any intent the manifest maps to ForceUpdateActivity passes.
            assertEquals(ForceUpdateActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        } finally {
            Locale.setDefault(saved)
        }
    }

    // An app version not below the remote config's minimum version (here its own) does not start force update.
    @Test
    fun theAppDoesNotStartForceUpdateWhenItsVersionIsNotBelowTheMinimum() {
        // The rule becomes own < own, which is false, so the second entry does not match; the
        // first entry carries value false with no version rule.
        val own = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        val toggle = """{ "feature": "featureToggleForceUpdate", "configuration": [ { "value": "false" }, { "value": "true",
            "appVersion": { "platform": "android", "operator": "<", "versionNumber": "$own" } } ] }"""
        GlobalContext.get().get<KeyValueRepository>().setValue("remote config json", """{ "featureToggles": [ $toggle ] }""").blockingAwait()

        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .single { it.javaClass.simpleName == "ForceUpdateLifecycleObserver" }
            .onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
        // The check was made and found no update needed.
        assertTrue(logged.toString(), "check force update successful" in logged && "check force update failed" !in logged)
    }

    // A remote config without the force update toggle does not start force update.
    @Test
    fun theAppDoesNotStartForceUpdateWithoutTheToggle() {
        // The remote config parses, but its only toggle belongs to another feature, so no force
        // update entry is found.
        val toggle = """{ "feature": "apiRetryCount400", "configuration": [ { "value": "1" } ] }"""
        GlobalContext.get().get<KeyValueRepository>().setValue("remote config json", """{ "featureToggles": [ $toggle ] }""").blockingAwait()

        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .single { it.javaClass.simpleName == "ForceUpdateLifecycleObserver" }
            .onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
        // The check was made and found no update needed.
        assertTrue(logged.toString(), "check force update successful" in logged && "check force update failed" !in logged)
    }

    // Back in front, the app checks again: each start while the toggle holds starts force update.
    @Test
    fun theAppComingBackToTheFrontStartsForceUpdateAgain() {
        val toggle = """{ "feature": "featureToggleForceUpdate", "configuration": [ { "value": "true" } ] }"""
        val values = GlobalContext.get().get<KeyValueRepository>()
        // Put back after the check: the stored config outlives the test.
        val saved = values.getValue("remote config json", "")
        values.setValue("remote config json", """{ "featureToggles": [ $toggle ] }""").blockingAwait()
        val observer = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .single { it.javaClass.simpleName == "ForceUpdateLifecycleObserver" }
        // The first start, with io on trampoline, starts force update at once. Its intent is taken
        // off the queue unchecked so the later read sees only the second start's intent, and
        // onStop is called before starting again.
        observer.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity
        observer.onStop(ProcessLifecycleOwner.get())

        // The toggle is read on the io scheduler, after the start has returned.
        val io = TestScheduler()
        // From here, io work queues on the TestScheduler and runs only at triggerActions; the main
        // looper is idled afterwards.
        RxJavaPlugins.setIoSchedulerHandler { io }
        observer.onStart(ProcessLifecycleOwner.get())
        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        // The saved config is restored before the assertion, so a failing assertion does not leave
        // this toggle stored.
        values.setValue("remote config json", saved).blockingAwait()

        assertEquals("com.garrorio.evromex.ACTION_START_FORCE_UPDATE", next?.action)
    }

    // The prompt's other button closes the dialog and opens nothing.
    @Test
    fun appRatingsOtherButtonClosesTheDialog() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN") as MvpActivity
        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_APP_RATING").blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = screen.supportFragmentManager.findFragmentByTag("app rating fragment") as AppRatingFragment
        // The negative button starts no activity, and the dialog ends up removing or detached.
        click(dialog.requireView().requireViewById<View>(R.id.negativeActionButton))
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
