/*
 * Builds a snapshot flow from a ViewStateReader over the view state, with a counter starting at 1,
 * then hands it and a ViewStateCollector to a helper.
 */
package a_plugin

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

internal class CollectSuspendLambda2(private val viewModel: ViewState) {
    suspend operator fun invoke() {
        val counter = Ref.IntRef()
        counter.element = 1
        val flow = snapshotFlow(ViewStateReader(24, viewModel, counter))
        kotlinx.coroutines.flow.a.h(flow, ViewStateCollector(viewModel, null))
    }
}
