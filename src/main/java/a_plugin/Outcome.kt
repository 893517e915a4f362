package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable as fromSuspendableBlock
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome as safeOutcomeBlock

/**
 * The result of a call: its value, a failure the caller mapped from an expected error (an HTTP
 * error body, an unresolved link), or an exception that was caught.
 */
sealed class Outcome<out S> {
    data class Success<out S>(val value: S) : Outcome<S>()

    sealed class Failure : Outcome<Nothing>() {
        data class MappedFailure(val error: Any?) : Failure()

        data class ExceptionFailure(
            val exception: Throwable,
            val message: String = exception.message ?: "Unknown error happened while creating Outcome",
        ) : Failure()
    }

    companion object {
        suspend fun <S> safeOutcome(block: suspend () -> Outcome<S>): Outcome<S> = safeOutcomeBlock(block)

        suspend fun <S> fromSuspendable(block: suspend () -> S): Outcome<S> = fromSuspendableBlock(block)
    }
}
