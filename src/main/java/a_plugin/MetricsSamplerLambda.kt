/*
 * Runs a timed loop inside a coroutine scope. After each delay it asks worker for a payload of the
 * kind chosen by source, encodes it with JsonHolder.schemaJson and passes the string to sink. The
 * time spent building, encoding and passing on each payload is added, in microseconds, to
 * worker.feeds.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

class FeedSamplerLambda(
    private val samplingIntervalMs: Long,
    private val source: ActiveStressTest,
    private val sink: ItemState,
    private val worker: MetricsWorker,
    private val sessionId: EntryKey,
    private val devicesPerBatch: Int,
) : suspend (CoroutineScope) -> Unit {
    // Emits one encoded payload per interval and records how long encoding and sending took.
    override suspend fun invoke(scope: CoroutineScope) {
        // The sequence starts at 1 and goes up even when an iteration throws, so a failed sample
        // leaves a gap in the numbers.
        var sequence: Long = 1
        while (scope.isActive) {
            // The delay comes first, so with samplingIntervalMs of 500 the first payload is built
            // about 500 ms after the loop starts.
            delay(samplingIntervalMs.milliseconds)

            // runCatching drops any exception from creation, encoding or setData; the loop goes
            // on, and that iteration adds no time.
            runCatching {
                val start = TimeSource.Monotonic.markNow()
                when (source) {
                    ActiveStressTest.DEVICES -> {
                        val device: HeartbeatPayload =
                            worker.createDevice(sessionId, devicesPerBatch, sequence)
                        val encoded =
                            JsonHolder.schemaJson.encodeToString(
                                HeartbeatPayload.serializer(),
                                device,
                            )
                        sink.setData(encoded)
                    }
                    ActiveStressTest.USERS -> {
                        val user =
                            worker.createUser(sessionId, devicesPerBatch, sequence)
                        val encoded =
                            JsonHolder.schemaJson.encodeToString(
                                UserActivityPayload.serializer(),
                                user,
                            )
                        sink.setData(encoded)
                    }
                    ActiveStressTest.FEED -> {
                        val feed =
                            worker.createFeed(sessionId, devicesPerBatch, sequence)
                        val encoded =
                            JsonHolder.schemaJson.encodeToString(
                                RecipeFeedPayload.serializer(),
                                feed,
                            )
                        sink.setData(encoded)
                    }
                }
                val elapsedUs = start.elapsedNow().inWholeMicroseconds
                val feeds = worker.feeds
                // Example of the retry loop: feeds holds 1200 and elapsedUs is 300, so 1500 is
                // stored; if another writer changed feeds after the read, compareAndSet fails and
                // the loop rereads it.
                do {
                    val prev = feeds.value
                } while (!feeds.compareAndSet(prev, prev + elapsedUs))
            }

            sequence++
        }
    }
}
