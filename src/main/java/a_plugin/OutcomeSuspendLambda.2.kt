package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.flatMapOutcome
import com.garrorio.mobile.core.interfaces.data.outcome.outcomeOf

// Runs the request as an outcome, then hands the outcome to the result step.
class OutcomeSuspendLambda(
    val source: RequestSource,
    val flag: Boolean,
    val onResult: (Any?) -> Any?,
    val path: String,
    val params: Map<*, *>
) : suspend () -> Any? {

    /**
     * The request is wrapped into an outcome first, and the result step is then chained onto that
     * outcome.
     */
    override suspend fun invoke(): Any? {
        val outcome = outcomeOf(RequestLambda(source, flag, null, path, params))
        return flatMapOutcome(ResultLambda(onResult, source, null), outcome)
    }
}
