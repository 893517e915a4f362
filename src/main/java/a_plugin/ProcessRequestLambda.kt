/*
 * Wraps a SubmitFormLambda call in an Outcome through fromSuspendable, then chains it with flatMap
 * into ResponseOutcomeLambda, which gets onResult and the same client. Both lambdas receive null
 * for one argument.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable

class ProcessRequestLambda(val client: HttpClientHolder, val useCache: Boolean, val onResult: (Any?) -> Any, val key: String?, val force: Boolean, val headers: Map<String, Any?>, val params: Map<String, Any?>) : suspend () -> Any? {

	override suspend operator fun invoke(): Any? {
		val outcome = Outcome.fromSuspendable(
            SubmitFormLambda(client, useCache, null, key, force, headers, params)
        )
		return flatMap(ResponseOutcomeLambda(onResult, client, null), outcome)
	}

}
