/*
 * Adapts a content lambda to a three-argument call that takes a column scope, a composer and a
 * changed bitmask. Both kinds first check the changed bits and skip the group when the check
 * fails. Otherwise kind 0 emits a layout node with a fill-width modifier and a top/start column
 * policy and runs the content inside it, while other kinds run the content directly.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

// kind 0 places the content in a full-width column inside a card, any other kind passes it through
class ComposableSlot(
    val content: ContentLambda,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnContentScope
        val composer = p2 as Composer
        val changed = p3 as Int
        when (kind) {
            0 -> {
                val composerCore = composer as ComposerCore
                // The second argument is false only when the masked bits are exactly 16: changed
                // 16 gives false, while 17 or 0 gives true. Bit 0 is passed separately.
                if (composerCore.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val marker = ComposeMarkers.trace
                    val modifier = SizeModifiers.fillWidth(ModifierRoot.empty, 1.0f)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.start, composerCore, 0)
                    val hash = composerCore.compoundKeyHash.hashCode()
                    val locals = composerCore.currentLocals()
                    val materialized = composerCore.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composerCore.applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    composerCore.startReusableNode()
                    if (composerCore.inserting) {
                        composerCore.createNode(constructor)
                    } else {
                        composerCore.useNode()
                    }
                    NodeUpdater.set(composerCore, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composerCore, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insert, or when it differs from the remembered
                    // value.
                    if (composerCore.inserting || composerCore.rememberedValue() != hash) {
                        KeyHashUpdater.update(hash, composerCore, hash, setHash)
                    }
                    NodeUpdater.set(composerCore, materialized, ComposeUiNode.SetModifier)
                    // The content is emitted into the node just started and receives the default
                    // column scope and changed value 6.
                    content.invoke(DefaultColumnScope.instance, composerCore, 6)
                    composerCore.end(true)
                } else {
                    composerCore.skipGroup()
                }
            }

            else -> {
                val composerCore = composer as ComposerCore
                if (composerCore.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val marker = ComposeMarkers.trace
                    content.invoke(composerCore, 6)
                } else {
                    composerCore.skipGroup()
                }
            }
        }
        return Unit
    }
}
