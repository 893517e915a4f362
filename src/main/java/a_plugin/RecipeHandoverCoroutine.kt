/*
 * Tracks a recipe handover for one request owner by moving that owner's entry in
 * base.requestStates through pending, sent and finished, waiting the delays taken from base
 * between stages. On any failure it logs the exception and records an error state instead.
 */
package a_plugin

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun trackAndRepeatRecipeIfAlive(base: Startup, selected: String, mode: String, hasStarted: String) {
    base.requestStates.update {
        it + (RequestOwnerId(hasStarted) to HandoverPending)
    }
    delay(base.params)
    try {
        base.sendDeviceCommandUseCase.execute(selected, mode).await()
        base.requestStates.update {
            it + (RequestOwnerId(hasStarted) to HandoverSent)
        }
        delay(base.resources)
        base.requestStates.update {
            it + (RequestOwnerId(hasStarted) to HandoverFinished)
        }
    } catch (e: Throwable) {
        AppLogger.Forest.e(e, "Error handing over recipe")
        // Cancellation is rethrown after logging so the coroutine still cancels rather than being
        // recorded as an error.
        if (e is CancellationException) throw e
        base.requestStates.update {
            it + (RequestOwnerId(hasStarted) to AccessResult.Error(e))
        }
    }
}
