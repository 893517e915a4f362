/*
 * Drives ChooseAvatarActivity against a StandInServer whose config goes into EnvironmentStateStore
 * before each test, with io work on trampoline so loads finish on the test thread. One test serves
 * two avatar URLs, taps the second grid cell and reads the result back through
 * ChooseAvatarContract. Another stops the server first and expects the default error toast and a
 * finishing screen. The third brings back real io threads and points the app at a socket that
 * never answers, then checks that destroying the screen mid-request reports nothing to the default
 * uncaught exception handler.
 */
package com.evromex.android.profile.presentation.avatar

import a_plugin.EnvironmentStateStore
import a_plugin.ServerConfig
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.put
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.ServerSocket

/** The avatar picker on the stand-in server's community profile area. */
@RunWith(RobolectricTestRunner::class)
class ChooseAvatarActivityTest {

    /**
     * Started when the instance is built; JUnit makes a new instance per test, so each test gets
     * its own server, and tearDown stops it.
     */
    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /** Starts the screen by the intent the app's own ChooseAvatarContract builds. */
    private fun startChooseAvatar(): ChooseAvatarActivity {
        val intent = ChooseAvatarActivity.ChooseAvatarContract().createIntent(app, Unit)
        return startThroughManifest(intent) as ChooseAvatarActivity
    }

    @Test
    fun theChosenAvatarIsTheResult() {
        val avatars = listOf("${server.baseUrl}/avatars/chef.png", "${server.baseUrl}/avatars/whisk.png")
        // The body is a JSON array of quoted URLs, for example
        // ["<base>/avatars/chef.png","<base>/avatars/whisk.png"].
        server.put("/community-profile/avatars", avatars.joinToString(",", "[", "]") { "\"$it\"" })

        val screen = startChooseAvatar()
        val grid = screen.requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(avatars, screen.adapter.items)

        // Position 1 is the whisk avatar. No looper idle follows, so the test expects the result
        // to be set and the screen to finish within the tap's own handling.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.tap()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(avatars[1], ChooseAvatarActivity.ChooseAvatarContract().parseResult(Activity.RESULT_OK, shadowOf(screen).resultIntent).toString())
    }

    // Leaving the screen while its avatars still load (on the io threads, as on a device) ends nothing but the request:
    // no error reaches the io thread's uncaught handler, which on a device ends the app.
    @Test
    fun leavingWhileTheAvatarsStillLoadDoesNotEndTheApp() {
        // A null handler replaces setUp's trampoline with the real io scheduler, so the request
        // runs off the test thread and can still be pending when the screen is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(null)
        val silent = ServerSocket(0) // takes the connection and never answers
        // Port 0 lets the system choose a free port. The app's base URL points at that socket, so
        // its request connects and then waits.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(ServerConfig.Int(baseUrl = "http://127.0.0.1:${silent.localPort}", name = "SILENT")) }
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        // Saved so that finally can put the runner's handler back even if accept times out or an
        // assertion throws. The list is synchronized because errors would arrive from io threads.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught += error }
        try {
            val intent = ChooseAvatarActivity.ChooseAvatarContract().createIntent(app, Unit)
            val screen = Robolectric.buildActivity(ChooseAvatarActivity::class.java, intent).setup()
            // Left once the request is sent: the server has taken its connection.
            silent.apply { soTimeout = 10_000 }.accept().use {
                // Destroyed while the accepted connection is still open, so the request is still
                // in flight. The 500 ms sleep gives any error from the ended request time to reach
                // the handler before use closes the connection.
                screen.pause().stop().destroy()
                Thread.sleep(500)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            silent.close()
        }
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndCloses() {
        // With the server stopped before the screen starts, the avatar request fails.
        server.stop()

        val screen = startChooseAvatar()

        assertTrue(screen.isFinishing)
        // The toast uses a custom view, so its text is read from R.id.toastText and not from the
        // toast's message.
        val toast = ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString()
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast)
    }
}
