/*
 * Immutable snapshot of stress-test metrics: emit duration, received rate and receive latency,
 * each with a current value and a history, starting empty.
 */
package a_plugin

data class CoreCommunicationEventStressTestUiState(
    val activeStressTest: ActiveStressTest? = null,
    val emitDurationHistory: List<TimedSample> = emptyList(),
    val currentAverageEmitDurationMicros: Long = 0L,
    val totalReceived: Long = 0L,
    val currentReceivedPerSecond: Int = 0,
    val receivedPerSecondHistory: List<CountSample> = emptyList(),
    val currentAvgReceiveLatencyMicros: Long = 0L,
    val receiveLatencyHistory: List<DurationSample> = emptyList(),
    val consumersPerTopic: Int = 3,
)
