/*
 * Reads the program state topic from the communication hub in the app's Koin graph, then drives
 * the publisher and checks the JSON the hub holds after each change.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.TopicName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The program state topic, as the app's Koin graph publishes it on the communication hub.
@RunWith(RobolectricTestRunner::class)
class MyGoalsProgramStatePublisherTest {

    @Test
    fun theProgramStateIsUnknownUntilAProgramIsActivatedOrEnded() {
        val koin = GlobalContext.get()
        // The hub is looked up under its RatingSourceFactory binding and cast, so the graph has to
        // bind one object that is both.
        val hub = koin.get<RatingSourceFactory>() as EventStreamHub
        val topic = TopicName(MyGoalsProgramStateContract.TOPIC_DOMAIN, MyGoalsProgramStateContract.TOPIC_NAME)
        val state = hub.stateFlow(topic, MyGoalsProgramStateContract.VERSION)
        assertEquals("""{"status":"unknown"}""", state.value.data)

        val publisher = koin.get<MyGoalsProgramStatePublisher>()
        // A program id with true publishes active with that id; null with false publishes inactive
        // with no id field.
        runBlocking { publisher.onProgramStateChanged("p1", true) }
        assertEquals("""{"status":"active","activeProgramId":"p1"}""", state.value.data)
        runBlocking { publisher.onProgramStateChanged(null, false) }
        assertEquals("""{"status":"inactive"}""", state.value.data)
    }
}
