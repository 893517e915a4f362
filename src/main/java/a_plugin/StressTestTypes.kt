package a_plugin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// The communication stress tests' types, declared nowhere and written from their callers
// (StressTestScreens, StressTestStatus, HubViewModel, the stress test screens).

/** The stress tests one can start (the dashboard shows one button each). */
enum class ActiveStressTest { DEVICES, USERS, FEED }

enum class EntryKind { State, EventOwner, ActionOwner }

data class UpdateDuration(val timestamp: Long, val micros: Long)
data class DispatchDuration(val timestamp: Long, val micros: Long)
data class TimedSample(val timestamp: Long, val micros: Long)
data class CountSample(val timestamp: Long, val count: Int)
data class DurationSample(val timestamp: Long, val micros: Long)
data class AuthTrafficLoad(val id: Int, val ratePerSecond: Int)
data class AlphabetCacheStore(val domainId: Int, val todayEventsCount: Int)

/** One topic of the hub as the stress dashboard lists it; [data] is a state's current value. */
data class CookingActivitiesState(val meta: TopicMeta, val kind: EntryKind, val data: String) {
    val topicName get() = meta.topicName
    val version get() = meta.version
    val ownerName get() = meta.ownerName
    val preview get() = data
    val recentPayload get() = data
    val stateLabel get() = "$topicName = $data"
    val ownerLabel get() = "$topicName ($ownerName)"
}

data class TopicDomain(val name: String, val topics: List<CookingActivitiesState>)

data class CookingActivitiesHistoryState(
    val domainsCount: Int,
    val publishedCount: Int,
    val targetCount: Int,
    val publisherLatencyMs: Long,
    val subscriberLatencyMs: Int,
    val topicsEventsCounts: List<AuthTrafficLoad>,
    val topicsTodaysEventsCounts: List<AlphabetCacheStore>,
    val domains: List<TopicDomain> = emptyList(),
)

/**
 * A communication stress test's run: [runStressTest] makes ten topics for the test and, until
 * [stopStressTest], sends to each every 100 ms and times each round (µs a topic) for [roundTimed].
 */
abstract class StressLoopViewModel<T> : ViewModel() {
    private var job: Job? = null

    protected abstract fun createTopic(test: ActiveStressTest, index: Int): T
    protected abstract fun send(topic: T, round: Int)
    /** Shows the test that runs, or none. */
    protected abstract fun setActive(test: ActiveStressTest?)
    /** A round's end and its µs a topic. */
    protected abstract fun roundTimed(timestamp: Long, micros: Long)
    /** Runs in the test's job before the first round. */
    protected open fun CoroutineScope.started(topics: List<T>) {}

    fun runStressTest(test: ActiveStressTest) {
        stopStressTest()
        val topics = List(10) { createTopic(test, it) }
        setActive(test)
        job = viewModelScope.launch {
            started(topics)
            var round = 0
            while (isActive) {
                round++
                val started = System.nanoTime()
                topics.forEach { send(it, round) }
                roundTimed(System.currentTimeMillis(), (System.nanoTime() - started) / 1000 / topics.size)
                delay(100)
            }
        }
    }

    fun stopStressTest() {
        job?.cancel()
        setActive(null)
    }
}

/** The last 60 samples, [sample] the latest. */
private fun <S> List<S>.withSample(sample: S) = (this + sample).takeLast(60)

/**
 * The state stress test: while a test runs, it sets its states on the hub over and over and times
 * each round of updates.
 */
class SampleDataViewModel(private val hub: RatingSourceFactory) : StressLoopViewModel<EventStreamHub.StateOwnerHandle>() {
    val state = MutableStateFlow(CoreCommunicationStateStressTestUiState())

    override fun createTopic(test: ActiveStressTest, index: Int) =
        hub.createState(TopicName("stress.${test.name.lowercase()}", "Topic$index"), "State Stress Test", "0", null)

    override fun send(topic: EventStreamHub.StateOwnerHandle, round: Int) = topic.setData("$round")

    override fun setActive(test: ActiveStressTest?) {
        state.value = state.value.copy(activeStressTest = test)
    }

    override fun roundTimed(timestamp: Long, micros: Long) {
        val history = state.value.updateDurationHistory.withSample(UpdateDuration(timestamp, micros))
        state.value = state.value.copy(updateDurationHistory = history, currentAverageUpdateDurationMicros = history.map { it.micros }.average().toLong())
    }
}

/**
 * The event stress test: while a test runs, it sends events on ten stress.event.<test> sources of
 * the hub each 100 ms, times each round of sends, and counts what one consumer per topic receives
 * (with the latency from send to receipt).
 */
class EventStressViewModel(hub: RatingSourceFactory) : StressLoopViewModel<EventStreamHub.EventSourceHandle>() {
    private val hub = hub as EventStreamHub

    val stats = MutableStateFlow(CoreCommunicationEventStressTestUiState())
    private val latencies = mutableListOf<Long>()
    private var receivedThisSecond = 0
    private var secondStarted = 0L

    override fun createTopic(test: ActiveStressTest, index: Int) =
        hub.createSource(TopicName("stress.event.${test.name.lowercase()}", "Topic$index"), "EventOwner Stress Test", null)

    override fun send(topic: EventStreamHub.EventSourceHandle, round: Int) = topic.send("{\"seq\":$round,\"sentAt\":${System.nanoTime()}}")

    override fun setActive(test: ActiveStressTest?) {
        stats.value = stats.value.copy(activeStressTest = test)
    }

    override fun CoroutineScope.started(topics: List<EventStreamHub.EventSourceHandle>) {
        latencies.clear()
        receivedThisSecond = 0
        secondStarted = System.currentTimeMillis()
        topics.forEach { source ->
            launch(start = CoroutineStart.UNDISPATCHED) {
                source.flow.collect { event ->
                    latencies += (System.nanoTime() - event.data.substringAfter("\"sentAt\":").substringBefore("}").toLong()) / 1000
                    receivedThisSecond++
                    stats.value = stats.value.copy(totalReceived = stats.value.totalReceived + 1)
                }
            }
        }
    }

    override fun roundTimed(timestamp: Long, micros: Long) {
        val history = stats.value.emitDurationHistory.withSample(TimedSample(timestamp, micros))
        stats.value = stats.value.copy(emitDurationHistory = history, currentAverageEmitDurationMicros = history.map { it.micros }.average().toLong())
        if (timestamp - secondStarted >= 1000) {
            val latency = if (latencies.isEmpty()) 0 else latencies.average().toLong()
            stats.value = stats.value.copy(
                currentReceivedPerSecond = receivedThisSecond,
                receivedPerSecondHistory = stats.value.receivedPerSecondHistory.withSample(CountSample(timestamp, receivedThisSecond)),
                currentAvgReceiveLatencyMicros = latency,
                receiveLatencyHistory = stats.value.receiveLatencyHistory.withSample(DurationSample(timestamp, latency)),
            )
            latencies.clear()
            receivedThisSecond = 0
            secondStarted = timestamp
        }
    }
}

/**
 * The action stress test: while a test runs, it publishes actions to ten stress.action.<test> sinks
 * of the hub each 100 ms and times each round of dispatches. (The screen named SampleDataViewModel2,
 * the sample-data generator, which has none of these members.)
 */
class ActionStressViewModel(hub: RatingSourceFactory) : StressLoopViewModel<EventStreamHub.EventSinkHandle>() {
    private val hub = hub as EventStreamHub

    val state = MutableStateFlow(CoreCommunicationActionStressTestUiState())

    override fun createTopic(test: ActiveStressTest, index: Int) =
        hub.createSink(TopicName("stress.action.${test.name.lowercase()}", "Topic$index"), "ActionOwner Stress Test", null)

    override fun send(topic: EventStreamHub.EventSinkHandle, round: Int) = hub.publish(topic.meta.topicName, "{\"seq\":$round}")

    override fun setActive(test: ActiveStressTest?) {
        state.value = state.value.copy(activeStressTest = test)
    }

    override fun roundTimed(timestamp: Long, micros: Long) {
        val history = state.value.dispatchDurationHistory.withSample(DispatchDuration(timestamp, micros))
        state.value = state.value.copy(dispatchDurationHistory = history, currentAverageDispatchDurationMicros = history.map { it.micros }.average().toLong())
    }
}
