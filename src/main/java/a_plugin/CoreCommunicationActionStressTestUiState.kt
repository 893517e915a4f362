/*
 * Holds the stress-test screen state: the running test, past dispatch durations and their current
 * average.
 */
package a_plugin

import kotlin.collections.emptyList

data class CoreCommunicationActionStressTestUiState(
    val activeStressTest: ActiveStressTest? = null,
    val dispatchDurationHistory: List<DispatchDuration> = emptyList(),
    val currentAverageDispatchDurationMicros: Long = 0L,
)
