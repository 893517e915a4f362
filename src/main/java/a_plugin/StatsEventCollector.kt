/*
 * Casts each emitted value to the event type that variant selects, increments that kind's counter
 * and adds a topic-keyed entry for the latest event. Action and error entries keep the first 60
 * characters plus the current time; state entries keep the full text.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects one of three event kinds, selected by [variant], into the stats of [topic].
 */
class StatsEventCollector(
    private val stats: HubViewModel,
    private val topic: TopicKey,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // A value of another type throws ClassCastException, and any variant other than 0
                // or 1 is handled as a state event.
                val event = value as ActionEvent
                // update retries its function when the value changes concurrently, so increments
                // are not lost. The counter and the entry are updated in two separate steps, not
                // as one.
                stats.actionCount.update { it + 1L }
                stats.lastActions.update {
                    it + (topic to SizeStats(
                        event.text.take(60),
                        System.currentTimeMillis()
                    ))
                }
            }

            1 -> {
                val event = value as ErrorEvent
                stats.errorCount.update { it + 1L }
                stats.lastErrors.update {
                    it + (topic to SizeStats(
                        event.text.take(60),
                        System.currentTimeMillis()
                    ))
                }
            }

            else -> {
                val event = value as StateEvent
                stats.stateCount.update { it + 1L }
                stats.lastStates.update {
                    it + (topic to event.text)
                }
            }
        }
    }
}
