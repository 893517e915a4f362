/*
 * Runs a polling step on pollingSource again and again until a step returns something other than
 * true. In AppOpenUntilBackground mode, the interval switches to fallbackInterval when the scope
 * is inactive.
 */
package a_plugin

import kotlin.coroutines.coroutineContext

class PeriodicPollingJob(
    private val mode: PollingMode,
    private val scope: CoroutineJob,
    private val interval: Int,
    private val fallbackInterval: Int,
    private val pollingSource: EventSource,
) {
    suspend fun run() {
        while (true) {
            val currentInterval = if (mode == PollingMode.AppOpenUntilBackground && !scope.isActive()) {
                fallbackInterval
            } else {
                interval
            }
            // An interval of Int.MAX_VALUE runs through SuspendRunner with flag 0. Any other
            // interval runs through ScopeRunner on the current coroutine context with flag 1.
            val shouldContinue = if (currentInterval == Int.MAX_VALUE) {
                SuspendRunner.execute(LongParamLambda(pollingSource, currentInterval, 0))
            } else {
                ScopeRunner.from(coroutineContext).execute(LongParamLambda(pollingSource, currentInterval, 1))
            }
            // A false or null result ends the loop.
            if (shouldContinue != true) break
        }
    }
}
