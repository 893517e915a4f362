/*
 * Runs one of two suspend tasks chosen by variant. Variant 0 passes the host's state flow and a
 * FlowStepLambda to a flow call. In a finally block it then clears the view's composition-context
 * tag, whether that call returns, fails or is cancelled. Any other variant calls the receiver as a
 * suspend function with the value held in argument.
 */
package a_plugin

import android.view.View
import com.garrorio.evromex.R

class ViewCompositionLambda(
    val receiver: Any,
    val argument: Any,
    val variant: Int
) : suspend (WorkScope) -> Any? {
    override suspend fun invoke(scope: WorkScope): Any? {
        return when (variant) {
            0 -> {
                val host = receiver as CompositionHost
                val view = argument as View
                try {
                    kotlinx.coroutines.flow.a.n(host.stateFlow, FlowStepLambda(2, null, 2))
                } finally {
                    // Only clear the view's composition context if it still points at this host
                    if (androidx.compose.ui.platform.v.b(view) == host) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = receiver as suspend (Any?) -> Any?
                block((argument as ValueHolder6).value)
            }
        }
    }
}
