package a_plugin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
 * The state stress test: while a test runs, it sets its states on the hub over and over and times
 * each round of updates.
 */
class SampleDataViewModel(private val hub: RatingSourceFactory) : ViewModel() {
    data class Stats(
        val activeStressTest: ActiveStressTest? = null,
        val updateDurationHistory: List<UpdateDuration> = emptyList(),
        val currentAverageUpdateDurationMicros: Long = 0,
    )

    val state = MutableStateFlow(Stats())
    private var job: Job? = null

    fun runStressTest(test: ActiveStressTest) {
        stopStressTest()
        val owners = List(10) { hub.createState(TopicName("stress.${test.name.lowercase()}", "Topic$it"), "State Stress Test", "0", null) }
        state.value = state.value.copy(activeStressTest = test)
        job = viewModelScope.launch {
            var round = 0
            while (isActive) {
                round++
                val started = System.nanoTime()
                owners.forEach { it.setData("$round") }
                val history = (state.value.updateDurationHistory + UpdateDuration(System.currentTimeMillis(), (System.nanoTime() - started) / 1000 / owners.size)).takeLast(60)
                state.value = state.value.copy(updateDurationHistory = history, currentAverageUpdateDurationMicros = history.map { it.micros }.average().toLong())
                delay(100)
            }
        }
    }

    fun stopStressTest() {
        job?.cancel()
        state.value = state.value.copy(activeStressTest = null)
    }
}

/**
 * The event stress test: while a test runs, it sends events on ten stress.event.<test> sources of
 * the hub each 100 ms, times each round of sends, and counts what one consumer per topic receives
 * (with the latency from send to receipt).
 */
class EventStressViewModel(hub: RatingSourceFactory) : ViewModel() {
    private val hub = hub as EventStreamHub

    data class Stats(
        val activeStressTest: ActiveStressTest? = null,
        val emitDurationHistory: List<TimedSample> = emptyList(),
        val currentAverageEmitDurationMicros: Long = 0,
        val totalReceived: Long = 0,
        val currentReceivedPerSecond: Int = 0,
        val receivedPerSecondHistory: List<CountSample> = emptyList(),
        val currentAvgReceiveLatencyMicros: Long = 0,
        val receiveLatencyHistory: List<DurationSample> = emptyList(),
        val consumersPerTopic: Int = 1,
    )

    val stats = MutableStateFlow(Stats())
    private var job: Job? = null

    fun runStressTest(test: ActiveStressTest) {
        stopStressTest()
        val sources = List(10) { hub.createSource(TopicName("stress.event.${test.name.lowercase()}", "Topic$it"), "EventOwner Stress Test", null) }
        stats.value = stats.value.copy(activeStressTest = test)
        job = viewModelScope.launch {
            val latencies = mutableListOf<Long>()
            var receivedThisSecond = 0
            sources.forEach { source ->
                launch(start = CoroutineStart.UNDISPATCHED) {
                    source.flow.collect { event ->
                        latencies += (System.nanoTime() - event.data.substringAfter("\"sentAt\":").substringBefore("}").toLong()) / 1000
                        receivedThisSecond++
                        stats.value = stats.value.copy(totalReceived = stats.value.totalReceived + 1)
                    }
                }
            }
            var round = 0
            var secondStarted = System.currentTimeMillis()
            while (isActive) {
                round++
                val started = System.nanoTime()
                sources.forEach { it.send("{\"seq\":$round,\"sentAt\":${System.nanoTime()}}") }
                val now = System.currentTimeMillis()
                val history = (stats.value.emitDurationHistory + TimedSample(now, (System.nanoTime() - started) / 1000 / sources.size)).takeLast(60)
                stats.value = stats.value.copy(emitDurationHistory = history, currentAverageEmitDurationMicros = history.map { it.micros }.average().toLong())
                if (now - secondStarted >= 1000) {
                    val latency = if (latencies.isEmpty()) 0 else latencies.average().toLong()
                    stats.value = stats.value.copy(
                        currentReceivedPerSecond = receivedThisSecond,
                        receivedPerSecondHistory = (stats.value.receivedPerSecondHistory + CountSample(now, receivedThisSecond)).takeLast(60),
                        currentAvgReceiveLatencyMicros = latency,
                        receiveLatencyHistory = (stats.value.receiveLatencyHistory + DurationSample(now, latency)).takeLast(60),
                    )
                    latencies.clear()
                    receivedThisSecond = 0
                    secondStarted = now
                }
                delay(100)
            }
        }
    }

    fun stopStressTest() {
        job?.cancel()
        stats.value = stats.value.copy(activeStressTest = null)
    }
}

/**
 * The action stress test: while a test runs, it publishes actions to ten stress.action.<test> sinks
 * of the hub each 100 ms and times each round of dispatches. (The screen named SampleDataViewModel2,
 * the sample-data generator, which has none of these members.)
 */
class ActionStressViewModel(hub: RatingSourceFactory) : ViewModel() {
    private val hub = hub as EventStreamHub

    data class Stats(
        val activeStressTest: ActiveStressTest? = null,
        val dispatchDurationHistory: List<DispatchDuration> = emptyList(),
        val currentAverageDispatchDurationMicros: Long = 0,
    )

    val state = MutableStateFlow(Stats())
    private var job: Job? = null

    fun runStressTest(test: ActiveStressTest) {
        stopStressTest()
        val sinks = List(10) { hub.createSink(TopicName("stress.action.${test.name.lowercase()}", "Topic$it"), "ActionOwner Stress Test", null) }
        state.value = state.value.copy(activeStressTest = test)
        job = viewModelScope.launch {
            var round = 0
            while (isActive) {
                round++
                val started = System.nanoTime()
                sinks.forEach { hub.publish(it.meta.topicName, "{\"seq\":$round}") }
                val history = (state.value.dispatchDurationHistory + DispatchDuration(System.currentTimeMillis(), (System.nanoTime() - started) / 1000 / sinks.size)).takeLast(60)
                state.value = state.value.copy(dispatchDurationHistory = history, currentAverageDispatchDurationMicros = history.map { it.micros }.average().toLong())
                delay(100)
            }
        }
    }

    fun stopStressTest() {
        job?.cancel()
        state.value = state.value.copy(activeStressTest = null)
    }
}
