/*
 * Adapts a stream of push-token sync outcomes into a Unit result stream. Errors pass through, and
 * idle and loading stay as they are. A success becomes a Unit success only for Enabled; the two
 * not-enabled outcomes become IllegalStateException errors with distinct messages.
 */
package a_plugin

import com.evromex.android.foundation.domain.util.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLoggingCollector(
    private val delegate: FlowCollector<AsyncResult<Unit>>,
) : FlowCollector<AsyncResult<PushTokenSync.Outcome>> {

    override suspend fun emit(value: AsyncResult<PushTokenSync.Outcome>) {
        val retryResult = when (value) {
            is AsyncResult.Error -> AsyncResult.Error(value.cause)
            Idle -> Idle
            Loading -> Loading
            is AsyncResult.Success -> when (value.value) {
                PushTokenSync.Outcome.FeatureFlagDisabled ->
                    AsyncResult.Error(IllegalStateException("Remote monitoring feature flag not enabled."))
                PushTokenSync.Outcome.RemoteMonitoringNotEnabled ->
                    AsyncResult.Error(IllegalStateException("Remote monitoring user setting not enabled."))
                PushTokenSync.Outcome.Enabled -> AsyncResult.Success(Unit)
            }
        }
        // Every error is logged before it is forwarded to the delegate, whether it was passed
        // through or made from an outcome.
        if (retryResult is AsyncResult.Error) {
            AppLogger.e(retryResult.cause, "Error retrying thermomix connection")
        }
        delegate.emit(retryResult)
    }
}
