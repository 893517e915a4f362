/*
 * No-argument callback that, when invoked, detaches the captured modifier element from host.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class ModifierDispatchLambda(
    private val host: ModifierNodeTracker,
    private val modifierElement: Modifier.Element
) : () -> Unit {
    override fun invoke() {
        host.detachNode(modifierElement)
    }
}
