/*
 * Once a second while the scope is active, it takes the recorded event values, resets them,
 * averages them and appends a timestamped sample to a history trimmed to the last 60 samples.
 */
package a_plugin

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class RateSamplingLambda(private val tracker: SampleDataViewModel2) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000.milliseconds)

            val now = System.currentTimeMillis()
            val events = tracker.events.value
            tracker.events.value = emptyList()
            // This is integer division: events 3, 4 and 6 give 13 / 3 = 4, and an empty list gives
            // 0.
            val rate = if (events.isEmpty()) 0L else events.sum() / events.size
            tracker.recipes.update {
                (it + DispatchDuration(now, rate)).takeLast(60)
            }
        }
    }
}
