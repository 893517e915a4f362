/*
 * Once a second while the scope is active, takes and empties the feeds list, averages it into one
 * sample and adds that sample to the history.
 */
package a_plugin

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun SampleDataViewModel.runSampleLoop(scope: ScopeHandle) {
    while (ScopeState.isActive(scope)) {
        delay(1000.milliseconds)

        val now = System.currentTimeMillis()
        val feedsAtTick = feeds.value as List<Long>
        feeds.value = emptyList()

        // Integer mean: feeds 3, 4 and 6 give 13 / 3 = 4, and an empty tick records 0.
        val tpsAtTick = if (feedsAtTick.isEmpty()) 0L else feedsAtTick.sum() / feedsAtTick.size

        // Append the new sample and keep only the newest 60
        do {
            // If another writer changes the history between this read and compareAndSet, the loop
            // reads it again and retries.
            val history = recipes.value as List<SampleBucket>
        } while (!recipes.compareAndSet(history, (history + SampleBucket(now, tpsAtTick)).takeLast(60)))
    }
}
