/*
 * Builds a Koin application that holds only the refresh event module, so each test instance gets
 * its own graph. It checks that every lookup returns one dispatcher and that events reach only
 * collectors subscribed when they are dispatched.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

// Screens tell each other to reload through the one dispatcher of the plugin's Koin module.
@RunWith(RobolectricTestRunner::class)
class RefreshEventDispatcherTest {

    private val koin = koinApplication { modules(refreshEventDispatcherModule) }.koin

    @Test
    fun anObserverReceivesWhatAnotherScreenDispatches() = runBlocking {
        val observer = koin.get<RefreshEventDispatcher>()
        // UNDISPATCHED starts the collector at once, so it subscribes before the dispatch below;
        // the timeout keeps a missed event from hanging the test.
        val received = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { observer.events.first() } }
        koin.get<RefreshEventDispatcher>().dispatch(RefreshEvent.MealAnalysisLogged)
        assertEquals(RefreshEvent.MealAnalysisLogged, received.await())
        assertSame(observer, koin.get<RefreshEventDispatcher>())
    }

    @Test
    fun aLateObserverMissesEarlierEvents() = runBlocking {
        val dispatcher = koin.get<RefreshEventDispatcher>()
        dispatcher.dispatch(RefreshEvent.ProgramStateChanged)
        // Nothing replays the earlier event, so first() waits the full 200 ms and gives null.
        assertNull(withTimeoutOrNull(200) { dispatcher.events.first() })
    }
}
