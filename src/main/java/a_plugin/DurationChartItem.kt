/*
 * Renders one chart row of a lazy list for a stress test, with kind choosing the content: 0 draws
 * the topic header, 1 a duration card matching the test type, 2 a received-per-second card, and
 * any other value a receive-latency card. Kinds 0, 2 and above cast stats to EventStressTest, so
 * they need an event test; the cast throws otherwise.
 */
package a_plugin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class DurationChartItem(
    val stats: StressTestStatus,
    val kind: Int
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: Composer?, intValue: Int) {
        val parentScope = composer as ComposerImpl
        // The second argument is false only when bit 4 of intValue is set and bit 0 is clear. For
        // example, 16 and 0x11 gives 16, so the result is false, while 17 gives true. When
        // shouldRun returns false, the body is skipped with skipToGroupEnd.
        if (parentScope.shouldRun(intValue and 1, (intValue and 0x11) != 16)) {
            when (kind) {
                0 -> {
                    TopicHeader(stats as EventStressTest, parentScope, 0)
                }
                1 -> {
                    // Each test type gets its own replace group with a distinct key, opened before
                    // and closed after its card, so the start and end calls must stay paired. A
                    // stats value matching none of the three types draws nothing.
                    when (stats) {
                        is StateStressTest -> {
                            parentScope.startReplaceGroup(336440726)
                            // Duration histories are truncated to Int with toInt before charting,
                            // and the bar colour is read from the AppColors local on every call.
                            InfoCard(
                                title = "Update duration (µs)",
                                value = "${formatDuration(stats.currentAverageUpdateDurationMicros)} avg",
                                data = stats.updateDurationHistory.map { it.value.toInt() },
                                barColor = (parentScope.consume(AppColors) as Colors).durationBar,
                                modifier = null,
                                composer = parentScope,
                                changed = 0b110 // bitmask
                            )
                            parentScope.end(false)
                        }
                        is EventStressTest -> {
                            parentScope.startReplaceGroup(336454192)
                            InfoCard(
                                title = "Emit duration (µs)",
                                value = "${formatDuration(stats.currentAverageEmitDurationMicros)} avg",
                                data = stats.emitDurationHistory.map { it.value.toInt() },
                                barColor = (parentScope.consume(AppColors) as Colors).durationBar,
                                modifier = null,
                                composer = parentScope,
                                changed = 0b110 // bitmask
                            )
                            parentScope.end(false)
                        }
                        is ActionStressTest -> {
                            parentScope.startReplaceGroup(336467516)
                            InfoCard(
                                title = "Dispatch duration (µs)",
                                value = "${formatDuration(stats.currentAverageDispatchDurationMicros)} avg",
                                data = stats.dispatchDurationHistory.map { it.value.toInt() },
                                barColor = (parentScope.consume(AppColors) as Colors).durationBar,
                                modifier = null,
                                composer = parentScope,
                                changed = 0b110 // bitmask
                            )
                            parentScope.end(false)
                        }
                    }
                }
                2 -> {
                    val event = stats as EventStressTest
                    // Received counts are passed through as they are, without the toInt conversion
                    // that the duration and latency charts apply.
                    InfoCard(
                        title = "Received / second",
                        value = "${event.currentReceivedPerSecond} now · ${event.totalReceived} total",
                        data = event.receivedPerSecondHistory.map { it.value },
                        barColor = (parentScope.consume(AppColors) as Colors).throughputBar,
                        modifier = null,
                        composer = parentScope,
                        changed = 0b110 // bitmask
                    )
                }
                else -> {
                    val event = stats as EventStressTest
                    // This card uses the latencyBar colour, unlike the durationBar used by the
                    // duration cards.
                    InfoCard(
                        title = "Receive latency (µs)",
                        value = "${formatDuration(event.currentAvgReceiveLatencyMicros)} avg",
                        data = event.receiveLatencyHistory.map { it.value.toInt() },
                        barColor = (parentScope.consume(AppColors) as Colors).latencyBar,
                        modifier = null,
                        composer = parentScope,
                        changed = 0b110 // bitmask
                    )
                }
            }
        } else {
            parentScope.skipToGroupEnd()
        }
    }
}
