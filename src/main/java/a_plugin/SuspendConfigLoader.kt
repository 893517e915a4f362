package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

/**
 * Runs the request as an [Outcome] and then applies [jsonToData] to its result.
 */
suspend fun SuspendConfigLoader(
    requestExecutor: RequestExecutor,
    checkCacheFirst: Boolean,
    jsonToData: (String) -> Any?,
    rawContent: String,
    rawData: Map<String, Any?>
): Outcome<Any?> {
    // OutcomeFactory wraps the suspend request, so its result is handled as an Outcome rather than
    // a raw response.
    val outcome =
        OutcomeFactory.fromSuspendable { HttpRequestCoroutine(requestExecutor, checkCacheFirst, rawContent, rawData) }
    // The jsonToData parse step is chained onto that Outcome through flatMap, not applied to the
    // response directly.
    return OutcomeTransforms.flatMap(ApplyResultAction(jsonToData, requestExecutor), outcome)
}
