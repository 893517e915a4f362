/*
 * Chains a data request with the processing of its result. collect wraps a DataRequest, built from
 * the holder and the request settings, as a suspendable outcome. It then flatMaps that outcome
 * with a ResponseProcessor that applies callback using the same holder.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

class OutcomeCollector(
    private val source: HttpClientHolder,
    private val forceRefresh: Boolean,
    private val callback: (Any?) -> Any?,
    private val key: String,
    private val enabled: Boolean,
    private val inputs: Map<String, Any>?,
    private val outputs: Map<String, Any>,
) {

    /**
     * The request settings are passed to DataRequest unchanged, and inputs may be null while
     * outputs may not.
     */
    suspend fun collect(): Any? {
        return OutcomeTransforms.flatMap(
            ResponseProcessor(
                callback,
                source,
            ),
            OutcomeFactory.fromSuspendable(
                DataRequest(
                    source,
                    forceRefresh,
                    key = key,
                    enabled = enabled,
                    inputs = inputs,
                    outputs = outputs,
                ),
            ),
        )
    }
}
