/*
 * Chains the DELETE steps: the request runs inside OutcomeFactory.fromSuspendable, and flatMap
 * hands the response from that outcome to deleteOutcomeMapper for mapping and notification.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

@PublishedApi
internal suspend inline fun deleteOutcomeTransfer(executor: RequestExecutor, isAuthorized: Boolean, noinline mapHttpError: ((Any?) -> Any?)?, urlString: String, payload: Any?, headers: Map<String, String>): Outcome<*> {
   val outcome: Outcome<*> = OutcomeFactory.fromSuspendable({ deleteOutcomeRequest(executor, isAuthorized, urlString, payload, headers) })
   return OutcomeTransforms.flatMap({ 
     deleteOutcomeMapper(executor, it, mapHttpError) }, outcome)
}
