package com.evromex.android.presentation.whatsnew

import a_plugin.KeyValueRepository
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.linkIntent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What's new, started by the app's action: it shows the app's pages and marks them seen. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun showsThePagesAndMarksThemSeen() {
        // The what's new link (a page's, with a trailing slash and a query) is the screen's way in.
        val intent = linkIntent("https://www.example.org/whats-new/?utm_source=push")
        val screen = startThroughManifest(intent)
        assertTrue(screen is WhatsNewActivity)

        val pager = screen.requireViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1600)
        assertEquals("Keep your favourites", pager.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.nextButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.getStartedButton).visibility)

        // The last page offers get started in place of next.
        screen.requireViewById<View>(R.id.nextButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.getStartedButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.nextButton).visibility)

        assertEquals("1,2", GlobalContext.get().get<KeyValueRepository>().getValue("WHATS_NEW_SEEN_PAGE_IDS", ""))
        screen.requireViewById<View>(R.id.getStartedButton).tap()
        assertTrue(screen.isFinishing)
        // Opened again, the screen still shows the pages already seen.
        assertEquals(2, startThroughManifest(intent).requireViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }

    // Left for another app and come back, the screen stays on the page it showed (it went back to the first page).
    @Test
    fun keepsThePageWhenComingBack() {
        val intent = Intent("com.garrorio.evromex.ACTION_START_WHATS_NEW").setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        val pager = screen.requireViewById<ViewPager2>(R.id.viewPager)
        screen.requireViewById<View>(R.id.nextButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.getStartedButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.nextButton).visibility)
        // The app bar's close ends the screen.
        screen.requireViewById<View>(R.id.closeButton).tap()
        assertTrue(screen.isFinishing)
    }
}
