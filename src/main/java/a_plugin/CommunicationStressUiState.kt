/*
 * UI state of a stress test: the active test, the history of update durations, and their current
 * average in microseconds.
 */
package a_plugin

data class CoreCommunicationStateStressTestUiState(
    val activeStressTest: ActiveStressTest? = null,
    val updateDurationHistory: List<UpdateDuration> = emptyList(),
    val currentAverageUpdateDurationMicros: Long = 0
)
