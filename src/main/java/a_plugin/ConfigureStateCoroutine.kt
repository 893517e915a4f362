/*
 * Applies a snapshot of values to an EventSource and then takes one of three paths. With no event
 * response it stops. With infinite progress it rolls back and stops. Otherwise it marks the source
 * running and runs a state loop in a chosen context. All values are written before the branch, so
 * even the stop paths leave the new values in place.
 */
package a_plugin

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class ConfigureEventSourceStateLambda(
    private val eventSource: EventSource,
    private val iteration: Int,
    private val previousIteration: Int,
    private val areButtonsLoading: Boolean,
    private val progress: Float,
    private val mode: SessionMode,
    private val eventResponse: SessionEvent?,
    private val endTimeDelay: Float,
    private val isExpired: Boolean,
    private val keepStartTime: Boolean,
    private val dispatcher: DispatcherType,
) : suspend () -> Unit {

    override suspend fun invoke() {
        eventSource.setIteration(iteration)
        eventSource.previousIteration.value = previousIteration
        eventSource.areButtonsLoading.value = areButtonsLoading
        eventSource.progress.value = progress
        eventSource.mode.value = mode
        eventSource.eventResponse.value = eventResponse
        eventSource.setEndTimeDelay(endTimeDelay)
        eventSource.isExpired.value = isExpired

        // Long.MIN_VALUE clears the start time unless the caller asked to keep it.
        if (!keepStartTime) {
            eventSource.startTime.value = Long.MIN_VALUE
        }

        if (eventResponse == null) {
            eventSource.isRunning.value = false
            return
        }

        // Infinite progress is treated as a stop: the end delay goes back to the default and the
        // iteration set above is undone.
        if (progress.isInfinite()) {
            eventSource.setEndTimeDelay(eventSource.defaultEndTimeDelay())
            eventSource.isRunning.value = false
            eventSource.setIteration(previousIteration)
            return
        }

        eventSource.isRunning.value = true
        // Runs the state loop on the selected context; the running flag is cleared however it ends.
        try {
            // ERROR_HANDLER adds nothing to the context, so the loop runs on the caller's
            // dispatcher; IO_DISPATCHER moves it to the IO dispatcher.
            val coroutineDispatcher = when (dispatcher) {
                DispatcherType.ERROR_HANDLER -> EmptyCoroutineContext
                DispatcherType.IO_DISPATCHER -> AppDispatchers.io
            }
            val job = coroutineContext.job
            runInContext(
                coroutineDispatcher,
                StateLoopLambda(dispatcher, job, previousIteration, iteration, eventSource, null),
            )
            // If the caller was cancelled while the loop ran, this throws CancellationException
            // instead of returning normally.
            coroutineContext.ensureActive()
        } finally {
            EventSource.setRunning(eventSource, false)
        }
    }
}
