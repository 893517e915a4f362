/*
 * Sends tracked events to a local JDK HTTP server that acts as the collector and queues each
 * request body. The first test goes from CoreEventTracker to ScreenTracker, reads the posted body,
 * then waits for the emitter's store to empty. The second test stops the server first and checks
 * that the event stays stored. Tracker state is kept in TrackerRegistry, so tearDown clears it
 * between tests.
 */
package a_plugin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenTrackerTest {
    /**
     * Capacity 4: add throws if more bodies arrive than the queue can hold.
     */
    private val received = ArrayBlockingQueue<String>(4)
    /**
     * Port 0 lets the OS pick a free port, which the tests read back through address.port.
     */
    private val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received.add(exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        // The "AndroidTracker" entry and defaultTracker are shared registry state; shutting the
        // tracker down and removing it keeps one test's tracker out of the next test.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
        collector.stop(0)
    }

    @Test
    fun aTrackedScreenViewIsPostedToTheCollector() {
        val manager = TrackerManager(
            RuntimeEnvironment.getApplication(),
            NetworkConfiguration("http://127.0.0.1:${collector.address.port}"),
            TrackerConfiguration("app-test"),
        )
        val coreTracker = ScreenTracker(manager)
        coreTracker.initTracker()
        val screenTracker: ScreenTracker2 = CoreEventTracker(coreTracker)

        screenTracker.trackScreen(
            "recipe_detail",
            listOf(MapCoreTrackingContext("iglu:com.evromex/page_context/jsonschema/1-0-0", mapOf("pageId" to "42"))),
        )

        // poll waits up to 10 seconds for the background send; !! fails the test if nothing
        // arrived.
        val body = received.poll(10, TimeUnit.SECONDS)!!
        assertTrue(body, body.contains("recipe_detail") && body.contains("screen_view"))
        assertTrue(body, body.contains("page_context") && body.contains("app-test"))
        val emitter = TrackerRegistry.trackers.getValue("AndroidTracker").cachedEmitter!!
        // The delivered event leaves the store once the collector has answered.
        repeat(50) { if (emitter.eventStore.size() > 0) Thread.sleep(100) }
        assertEquals(0, emitter.eventStore.size())
    }

    @Test
    fun eventsStayStoredWhileTheCollectorCannotBeReached() {
        val port = collector.address.port
        // The port is saved first and the server is then stopped, so sends to that port find
        // nothing listening.
        collector.stop(0)
        val coreTracker = ScreenTracker(
            TrackerManager(RuntimeEnvironment.getApplication(), NetworkConfiguration("http://127.0.0.1:$port"), TrackerConfiguration("app-test")),
        )
        coreTracker.initTracker()
        coreTracker.trackScreenView(TrackingScreenView("planner"))

        val emitter = TrackerRegistry.trackers.getValue("AndroidTracker").cachedEmitter!!
        // attemptEmit starts a send right away; the event is still in the store afterwards.
        emitter.attemptEmit()
        assertEquals(1, emitter.eventStore.size())
    }
}
