/*
 * Builds a suspendable outcome from a RequestBlock using source, forceRefresh, key and params. It
 * then flat-maps that outcome through ResultMappingBlock, which holds callback and source.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

class SaveAndRefreshCoroutine(
    private val source: HttpClientHolder,
    private val forceRefresh: Boolean,
    private val callback: (Any?) -> Any?,
    private val key: String,
    private val params: Map<*, *>,
) {
    suspend fun run(): Any? {
        val outcome = OutcomeFactory.fromSuspendable(
            RequestBlock(source, forceRefresh, null, key, params)
        )
        return OutcomeTransforms.flatMap(ResultMappingBlock(callback, source, null), outcome)
    }
}
