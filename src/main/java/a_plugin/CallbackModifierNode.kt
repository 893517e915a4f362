package a_plugin

import androidx.compose.ui.Modifier
import kotlin.Unit

class CallbackModifierNode(
    val onDraw: (DispatchEvent) -> Unit,
) : Modifier.Node(), KeyedNode {
    override val defaultValue: Any = Key

    /**
     * This node's callback runs before any ancestor's. Dispatch then climbs one same-kind ancestor
     * at a time until none is found.
     */
    fun dispatchCallback(drawScope: DispatchEvent) {
        onDraw(drawScope)
        // Pass the event on to the nearest ancestor node of the same kind.
        (Composables.findNearestAncestor(this) as CallbackModifierNode?)?.dispatchCallback(drawScope)
    }

    companion object Key
}
