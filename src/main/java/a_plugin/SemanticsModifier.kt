/*
 * Modifier node that supplies semantics by running the stored block on the PayloadListener
 * receiver.
 */
package a_plugin

import androidx.compose.ui.Modifier

class SemanticsModifier(
    val semanticsBlock: PayloadListener.() -> Unit,
) : Modifier.Node(),
    SemanticsProvider {
    override fun PayloadListener.applySemantics() = semanticsBlock()
}
