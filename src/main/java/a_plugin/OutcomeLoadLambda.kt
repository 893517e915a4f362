/*
 * Loads a keyed request through a RequestExecutor as an outcome, then chains that outcome through
 * an HttpResponseHandler built with the caller's transform.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

class OutcomeLoadLambda(
    val contextData: RequestExecutor,
    val forceRefresh: Boolean,
    val transform: Function1<*, *>,
    val key: String,
    val enabled: Boolean,
    val headers: Map<*, *>,
    val params: Map<*, *>
) {
    /**
     * The invoke operator lets an instance be called like a suspending function. Each call builds
     * a new request and a new handler.
     */
    suspend operator fun invoke(): Any? {
        // The request carries forceRefresh, key, enabled, headers and params; its continuation
        // argument is null.
        val loadRequest: FormSubmitLambda2 = FormSubmitLambda2(
            contextData,
            forceRefresh,
            /* continuation = */
            null,
            key, enabled, headers, params
        )
        val outcome = OutcomeFactory.fromSuspendable(loadRequest)
        // Pass the loaded outcome on to the response handler.
        val responseHandler: HttpResponseHandler = HttpResponseHandler(transform, contextData, null)
        // The flatMap result is returned as OutcomeTransforms gives it, with no unwrapping here.
        var result = OutcomeTransforms.flatMap(
            responseHandler,
            outcome
        )
        return result
    }


}
