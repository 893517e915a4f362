/*
 * Picks one of two load paths by mode and collects each result into an OwnerStateCollector for the
 * owner, tagged 0 or 1. Mode 0 turns the repository's mapped Rx stream into a Flow on the owner's
 * dispatcher with errors caught; other modes collect the asyncify result of the owner's load
 * block.
 */
package a_plugin

import com.evromex.android.foundation.domain.util.asyncify
import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/** Collects the owner's mapped stream (mode 0) or its asynchronous load (other modes) into the owner. */
class LoadFlowContinuation(private val owner: InnerOwner, private val mode: Int) {

    suspend fun load() {
        when (mode) {
            0 -> {
                val worker =
                    EventRouter(
                        owner.repository.observe()
                            .mapWith(SharedMappers.RESULT_MAPPER),
                        RxFunctions.EMPTY_CONSUMER,
                        RxConsumers.ON_ERROR,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_ACTION
                    )
                // Throws ClassCastException if the owner's dispatchers is not a DefaultConfig2.
                val query = (owner.dispatchers as DefaultConfig2).dispatcher
                val net = RxFlowBridge.asFlow(worker.applySchedulersFlowable())
                // flowOn changes only the upstream context, so catch and collect run in the
                // caller's context.
                val flow1 = net.flowOn(query)
                val flow2 = flow1.catch(FlowErrorHandler(3, null, 1))
                flow2.collect(OwnerStateCollector(owner, 0))
            }

            else -> {
                val query = asyncify(OwnerLoadBlock(owner, null))
                val query2 = AsyncResultFlow(query)
                val query3 = AsyncResultStateFlow(query2)
                query3.collect(OwnerStateCollector(owner, 1))
            }
        }
    }
}
