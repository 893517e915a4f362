package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.runtime.snapshotFlow

/**
 * Runs one of three suspending jobs on [selection], chosen by [variant]:
 *  0: the selection's own suspending call,
 *  1: collects the snapshot flow of the selection with a custom equality,
 *  else: collects the snapshot flow of the selection with a custom key selector.
 */
class SelectionFlowCollector(private val selection: b, private val variant: Int) {

    suspend fun run() {
        // Any variant other than 0 or 1 takes the last branch; collector mode 0 pairs with variant
        // 1 and mode 1 with every other value.
        when (variant) {
            0 -> selection.E()

            1 -> {
                val flow = snapshotFlow(
                    FlowLambda(selection, 4),
                )
                val wrapped = DetailInfoParser.wrapWithCallbacks(
                    flow,
                    DetailInfoParser.saverRestorer,
                    ContentEqualsReference.INSTANCE as (Any?, Any?) -> Boolean,
                )
                // Only this branch passes the wrapped flow through a further step before
                // collecting; the last branch collects its wrapped flow directly.
                kotlinx.coroutines.flow.a.j(wrapped).collect(
                    SelectionCollector(selection, 0),
                )
            }

            else -> {
                val flow = snapshotFlow(
                    FlowLambda(selection, 5),
                )
                val wrapped = DetailInfoParser.wrapWithCallbacks(
                    flow,
                    SwitchFunction2(11),
                    DetailInfoParser.lruCache,
                )
                wrapped.collect(
                    SelectionCollector(selection, 1),
                )
            }
        }
    }
}
