/*
 * Runs an authenticated fetch as a suspend function: OutcomeFactory wraps the fetch in an Outcome,
 * and that Outcome is flat-mapped through a handler built from the callback and session.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

class AuthRequestLambda(
    val session: RequestExecutor,
    val silent: Boolean,
    val callback: (Any?) -> Any?,
    val key: String,
    val context: Map<*, *>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val outcomeCompanion = Outcome.Companion
        val fetch = FetchUrlLambda(session, silent, null, key, context)
        val outcome = OutcomeFactory.fromSuspendable(fetch) as Outcome<*>
        val handler = ResponseHandlerLambda2(callback, session, null)
        return OutcomeTransforms.flatMap(handler, outcome)
    }
}
