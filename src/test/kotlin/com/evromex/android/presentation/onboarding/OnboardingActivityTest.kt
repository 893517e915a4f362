/*
 * Drives the app tour screen under Robolectric: each test resolves the tour's start action through
 * the manifest, then pages the tour with the next and skip buttons, and checks the stored
 * first-run flag and the sign-in action the tour starts. In setUp, RxJava's io and computation
 * schedulers are replaced by trampoline so the tour's stored-value writes finish on the test
 * thread before the assertions run, and tearDown puts the schedulers back. Each test first writes
 * the KeyValueRepository value it depends on.
 */
package com.evromex.android.presentation.onboarding

import a_plugin.KeyValueRepository
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app tour, started by the app's action: its pages, then the first run is marked done and sign-in follows. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    /**
     * This getter is read on each use rather than stored, so each access gets the application
     * Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun pagesThroughTheTourAndGoesOnToSignIn() {
        // Not seen yet (the app's preferences outlive a test in this JVM).
        GlobalContext.get().get<KeyValueRepository>().setValue("TRACKING_SEEN_KEY", "false").blockingAwait()
        // setPackage limits resolution of the implicit action to this app's own components.
        val intent = Intent("com.garrorio.evromex.ACTION_START_APP_TOUR").setPackage(app.packageName)
        val screen = startThroughManifest(intent)
        assertTrue(screen is OnboardingActivity)
        // The tracking choice has not been seen yet: its screen comes over the tour.
        assertEquals("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION", shadowOf(app).nextStartedActivity.action)

        val pager = screen.requireViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        // The first page shows its own title.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1600)
        // The measure and layout calls above give the pager a fixed 1080 by 1600 size, so its
        // first page is bound and its title view can be found.
        assertEquals("Find recipes you love", pager.findViewById<TextView>(R.id.title)!!.text.toString())
        val next = screen.requireViewById<View>(R.id.nextButton)
        next.tap()
        assertEquals(1, pager.currentItem)
        next.tap()
        // Queued main-thread work runs before the last-page checks, so the button label and the
        // app bar reflect page index 2 of the 3 pages.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals("Done", next.requireViewById<TextView>(R.id.text).text.toString())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.appbar).visibility)

        next.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The default "true" passed here would be returned if the flag were missing, so reading
        // "false" shows that finishing the tour wrote it.
        assertEquals("false", GlobalContext.get().get<KeyValueRepository>().getValue("FIRST_APP_RUN_KEY", "true"))
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", shadowOf(app).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }

    // Skip ends the tour on its first page: the first run is marked done and sign-in follows.
    @Test
    fun skipEndsTheTourAndGoesOnToSignIn() {
        GlobalContext.get().get<KeyValueRepository>().setValue("FIRST_APP_RUN_KEY", "true").blockingAwait()
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_APP_TOUR").setPackage(app.packageName))
        // This clears the activities started while opening the tour, such as the tracking screen,
        // so the next started activity checked below is the one Skip causes.
        shadowOf(app).clearNextStartedActivities()

        screen.requireViewById<View>(R.id.skipButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("false", GlobalContext.get().get<KeyValueRepository>().getValue("FIRST_APP_RUN_KEY", "true"))
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", shadowOf(app).nextStartedActivity?.action)
        assertTrue(screen.isFinishing)
    }
}
