package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// A state topic of the communication hub: read as its owner last set it, written only by its owner.
class EventStreamHubTest {

    @Test
    fun aStateIsReadAsItsOwnerSetItAndARegisteredAgainStateTakesTheTopicOver() {
        val hub = EventStreamHub()
        val topic = TopicName("mygoals.program", "ProgramState")
        val first = hub.createState(topic, "MyGoals", """{"status":"unknown"}""", null)
        assertEquals(setOf(topic), hub._stateTopics.value)
        first.setData("""{"status":"active","activeProgramId":"p1"}""")
        assertEquals("""{"status":"active","activeProgramId":"p1"}""", hub.stateFlow(topic, 1).value.data)

        hub.createState(topic, "MyGoals", """{"status":"unknown"}""", null)
        assertThrows(IllegalStateException::class.java) { first.setData("""{"status":"inactive"}""") }
        assertEquals("""{"status":"unknown"}""", hub.stateFlow(topic, 1).value.data)
    }
}
