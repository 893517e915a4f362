/*
 * Runs a load test over an event hub. Setting the active test opens one source per entry and
 * launches two coroutines for each entry. One is a sender that encodes and publishes a payload on
 * a fixed interval, and the other is a receiver that subscribes to the same entry and records
 * end-to-end latency. The active-test flow drives everything through collectLatest, so replacing
 * or clearing it tears down the previous test's coroutines and closes its sources. Senders and
 * receivers update shared state flows with compare-and-set retry loops, and stats combines five of
 * those flows into one StressStats snapshot. stopAll, also called from onCleared, ends the running
 * test.
 */
package a_plugin

import kotlin.coroutines.coroutineContext
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class DataLoader(
    private val hub: EventStreamHub,
) : CloseableHolder() {

    /**
     * Holds the test being run; the collector in init reacts to every new value.
     */
    private val _activeTest = StateFlowFactory.create<ActiveStressTest?>(null)

    private val _batches = StateFlowFactory.create<List<AnalyticsBatchPayload>>(emptyList())
    private val _sendTimes = StateFlowFactory.create<List<Long>>(emptyList())
    private val _sentCount = StateFlowFactory.create(0L)
    private val _eventLog = StateFlowFactory.create<List<EventLogEntry>>(emptyList())
    private val _failedCount = StateFlowFactory.create(0L)
    private val _durations = StateFlowFactory.create<List<Long>>(emptyList())
    // End-to-end latencies of received messages, in microseconds.
    private val _latencies = StateFlowFactory.create<List<Long>>(emptyList())

    /**
     * Recomputes whenever any of the five flows changes. Byte and event totals sum every batch
     * recorded since construction, and testDurationMs is the last recorded duration, so it shows
     * the previous test's length until the current one ends.
     */
    val stats: MemoizedFunction = AppHelpers.combineFiveFlows(_activeTest, _batches, _sentCount, _eventLog, _durations) {
            test, batches, sent, log, durations ->
        StressStats(
            test = test,
            sentCount = sent,
            totalBytesPrepared = batches.sumOf { it.estimateUncompressedSize() },
            totalBatchEvents = batches.sumOf { it.events.size },
            testDurationMs = durations.lastOrNull() ?: 0L,
            eventLog = log,
        )
    }

    /**
     * Source handles of the running test, keyed by entry; they are closed and cleared both when
     * the active test changes and in stopAll.
     */
    private val activeJobs = mutableMapOf<EntryKey, EventSourceHandle>()
    private var job: Job? = null

    init {
        viewModelScope.launch {
            // A null value ends the previous test without starting another, and collectLatest cancels
            // the previous test's scope when a new value arrives, stopping all of its senders and receivers together.
            _activeTest.collectLatest { test ->
                activeJobs.values.forEach { runCatching { it.close() } }
                activeJobs.clear()
                if (test == null) return@collectLatest
                // The test's duration is recorded when it ends, once a new test or stopAll cancels it.
                val started = TimeSource.Monotonic.markNow()
                // Runs once this test's block completes or is cancelled; the retry loop appends
                // the elapsed milliseconds without losing a concurrent update to the list.
                coroutineContext.job.invokeOnCompletion {
                    do {
                        val value = _durations.value
                    } while (!_durations.compareAndSet(value, value + started.elapsedNow().inWholeMilliseconds))
                }
                // Suspends until every launched sender and receiver finishes; senders loop while
                // active, so in practice this lasts until collectLatest cancels it.
                coroutineScope {
                    test.entries.forEachIndexed { i, entry ->
                        val payloadType = test.payloadType
                        val stream = createStream(test, entry, payloadType)
                        activeJobs[entry] = stream
                        launch { runScenario(entry, payloadType, i) }
                        launch { runSending(test, entry, i, payloadType, stream) }
                    }
                }
            }
        }
    }

    private suspend fun runSending(test: ActiveStressTest, entry: EntryKey, i: Int, palette: ColorPalette, stream: EventSourceHandle) {
        val scenario = test
        // Spreads rate sends over one second: a rate of 4 gives 250 ms, while any rate above 1000
        // rounds to 0 and is raised to the 1 ms floor.
        val intervalMs = maxOf(1000L / scenario.rate, 1L)
        var localSeq = 0L

        // The delay comes before the send, so the first message goes out one interval after the
        // test starts; cancellation is also noticed inside delay.
        while (coroutineContext.isActive) {
            delay(intervalMs.milliseconds)
            runCatching {
                val mark = TimeSource.Monotonic.markNow()
                val sendTime = mark.elapsedNow().inWholeMicroseconds
                // Wall-clock time scaled to microseconds, the unit that recordLatency subtracts it
                // from when the message comes back.
                val millis = System.currentTimeMillis() * 1000L + sendTime % 1000L

                val encoded = when (palette) {
                    ColorPalette.Pinned -> {
                        // Ping: tiny payload
                        schemaJson.encodeToString(
                            PingPayload.serializer(),
                            PingPayload(
                                nodeId = "ping_${i}_${localSeq}",
                                seq = localSeq,
                                ts = millis,
                            )
                        )
                    }
                    ColorPalette.Media -> {
                        // Heartbeat: medium payload with device data
                        schemaJson.encodeToString(
                            HeartbeatPayload.serializer(),
                            HeartbeatPayload(
                                source = entry.toString(),
                                deviceId = "dev_${i}",
                                seq = localSeq,
                                device = DeviceModel.models[Random.nextInt(DeviceModel.models.size)],
                                batteryLevel = Random.nextInt(0, 101),
                                signalDbm = -Random.nextInt(40, 100),
                                iso8601 = System.currentTimeMillis(),
                                sentAt = millis,
                            )
                        )
                    }
                    ColorPalette.Saved -> {
                        // UserActivity: large payload
                        val activity = buildSession(entry, i, localSeq, millis)
                        schemaJson.encodeToString(UserActivityPayload.serializer(), activity)
                    }
                    ColorPalette.Incoming -> {
                        // Analytics batch: large payload
                        val batch = buildBatch(i, localSeq, millis)
                        // Every built batch is appended to _batches before encoding, so it feeds
                        // the byte and event totals in stats even if the send then fails.
                        do {
                            val value = _batches.value
                        } while (!_batches.compareAndSet(value, value + batch))
                        schemaJson.encodeToString(AnalyticsBatchPayload.serializer(), batch)
                    }
                }

                stream.send(encoded)
                // Covers encoding plus the send, in microseconds, because mark was taken before
                // the payload was built.
                val elapsed = mark.elapsedNow().inWholeMicroseconds
                do {
                    val value = _sendTimes.value
                } while (!_sendTimes.compareAndSet(value, value + elapsed))
            }.onFailure {
                // Any exception in building, encoding or sending counts as one failure, and the
                // loop keeps going.
                do {
                    val value = _failedCount.value
                } while (!_failedCount.compareAndSet(value, value + 1L))
            }
            // Advances on failures too, so seq values stay tied to ticks and a failed tick leaves
            // a gap in the received sequence.
            localSeq++
        }
    }

    private suspend fun runScenario(entry: EntryKey, palette: ColorPalette, i: Int) {
        // A failing subscription ends only this receiver, leaving its sender and the other entries
        // running.
        runCatching {
            when (palette) {
                ColorPalette.Pinned -> {
                    hub.subscribePing(entry).collect { packet ->
                        recordLatency(packet.payload.ts)
                    }
                }
                ColorPalette.Media -> {
                    hub.subscribeHeartbeat(entry).collect { packet ->
                        recordLatency(packet.payload.sentAt)
                    }
                }
                ColorPalette.Saved -> {
                    hub.subscribeUserActivity(entry).collect { packet ->
                        recordLatency(packet.payload.sentAt)
                    }
                }
                ColorPalette.Incoming -> {
                    hub.subscribeAnalyticsBatch(entry).collect { packet ->
                        recordLatency(packet.payload.sentAt)
                    }
                }
            }
        }
    }

    /**
     * Called once per received packet; it bumps _sentCount, so that counter tracks deliveries
     * rather than sends.
     */
    private fun recordLatency(sentTs: Long) {
        do {
            val value = _sentCount.value
        } while (!_sentCount.compareAndSet(value, value + 1L))
        // A zero or negative timestamp is still counted but adds no latency sample.
        if (sentTs > 0L) {
            // Both sides are in microseconds. Receiving at 1_000_000 ms gives 1_000_000_000, and
            // subtracting a sentTs of 999_999_500 yields 500; clock skew that would go negative
            // clamps to 0.
            val latency = (System.currentTimeMillis() * 1000L - sentTs).coerceAtLeast(0L)
            do {
                val value = _latencies.value
            } while (!_latencies.compareAndSet(value, value + latency))
        }
    }

    /**
     * Builds a synthetic batch of 20 events. sessionId changes every 100 sequence numbers (seq 250
     * gives sess_<i>_2), event timestamps fall up to 60 s before now, and sentAt carries the
     * sender's microsecond stamp.
     */
    private fun buildBatch(i: Int, localSeq: Long, now: Long): AnalyticsBatchPayload {
        val eventTypes = listOf("page_view", "tap", "swipe", "search", "purchase", "share", "login", "logout")
        val categories = listOf("navigation", "interaction", "commerce", "auth", "content")
        val screens = listOf("Home", "Search", "Recipe", "Profile", "Cart", "Checkout", "Settings")
        val currentTimeMillis = System.currentTimeMillis()

        return AnalyticsBatchPayload(
            batchId = "batch_${i}_${localSeq}",
            batchSeq = localSeq,
            sentAt = now,
            deviceId = "dev_$i",
            sessionId = "sess_${i}_${localSeq / 100}",
            events = List(20) { evtIdx ->
                AnalyticsEvent2(
                    eventId = "evt_${i}_${localSeq}_$evtIdx",
                    type = eventTypes.random(),
                    category = categories.random(),
                    screen = screens.random(),
                    userId = "u_$i",
                    sessionId = "sess_${i}_${localSeq / 100}",
                    timestamp = currentTimeMillis - Random.nextInt(0, 60000),
                    durationMs = Random.nextInt(0, 5000),
                    properties = mapOf(
                        "ab_variant" to listOf("A", "B", "C")[Random.nextInt(3)],
                        "network" to listOf("wifi", "4g", "5g")[Random.nextInt(3)],
                        "locale" to listOf("de-DE", "en-US", "fr-FR")[Random.nextInt(3)],
                        "build" to "2.${Random.nextInt(0, 10)}.${Random.nextInt(0, 100)}",
                    ),
                )
            },
        )
    }

    /**
     * Builds a randomized user record for index i, with three recent actions stamped up to ten
     * minutes in the past. savedAt is in milliseconds, while sentAt is the microsecond stamp used
     * for latency.
     */
    private fun buildSession(entry: EntryKey, i: Int, seq: Long, now: Long): UserActivityPayload {
        val firstNames = listOf("Anna", "Ben", "Clara", "David", "Eva", "Felix", "Greta", "Hans")
        val lastNames = listOf("Schmidt", "Müller", "Fischer", "Weber", "Becker", "Schulz")
        val locales = listOf("de-DE", "en-US", "fr-FR", "it-IT", "es-ES")
        val themes = listOf("light", "dark", "auto")
        val firstName = firstNames.random()
        val lastName = lastNames.random()
        val currentTimeMillis = System.currentTimeMillis()

        return UserActivityPayload(
            source = entry.toString(),
            userId = "u_$i",
            seq = seq,
            profile = UserProfile(
                displayName = firstName,
                lastName = lastName,
                email = "${firstName.lowercase()}.${lastName.lowercase()}@example.com",
                locale = locales.random(),
            ),
            preferences = UserPreferences(
                theme = themes.random(),
                units = "metric",
                notifications = Random.nextBoolean(),
            ),
            stats = UserStats(
                sessionCount = Random.nextInt(0, 500),
                totalActions = Random.nextInt(0, 200),
                favoritesCount = Random.nextInt(0, 100),
            ),
            recentActions = List(3) {
                RecentAction(
                    action = listOf("view_recipe", "favorite", "share", "search", "add_to_list").random(),
                    timestamp = currentTimeMillis - Random.nextInt(0, 600000),
                )
            },
            savedAt = currentTimeMillis,
            sentAt = now,
        )
    }

    /**
     * Every payload type uses the same source name built from the test name; only the schema
     * passed to the hub differs, matching what runSending encodes.
     */
    private fun createStream(scenario: ActiveStressTest, entry: EntryKey, palette: ColorPalette): EventSourceHandle {
        return when (palette) {
            ColorPalette.Pinned -> {
                hub.createSource(entry, "EventStressTest:${scenario.name}", schemaOf(PingPayload.serializer()))
            }
            ColorPalette.Media -> {
                hub.createSource(entry, "EventStressTest:${scenario.name}", schemaOf(HeartbeatPayload.serializer()))
            }
            ColorPalette.Saved -> {
                hub.createSource(entry, "EventStressTest:${scenario.name}", schemaOf(UserActivityPayload.serializer()))
            }
            ColorPalette.Incoming -> {
                hub.createSource(entry, "EventStressTest:${scenario.name}", schemaOf(AnalyticsBatchPayload.serializer()))
            }
        }
    }

    /**
     * Clearing the active test makes collectLatest cancel the running test, which records its
     * duration; the handles are also closed here directly.
     */
    fun stopAll() {
        job?.cancel()
        job = null
        _activeTest.setValue(null)
        activeJobs.values.forEach { runCatching { it.close() } }
        activeJobs.clear()
    }

    /**
     * Stops the test before the base class runs its own cleanup.
     */
    override fun onCleared() {
        stopAll()
        super.onCleared()
    }
}
