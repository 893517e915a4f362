/*
 * Implements two composable lambdas of (composer, flags) over one captured state, chosen by
 * caseIndex. Index 0 treats the state as a ContentSlot and emits a layout node whose modifier is
 * the slot's own modifier, size-bounded and extended with semantics carrying a looked-up dialog
 * string, then emits the slot content. Any other index treats the state as a SlotHolder, emits a
 * row-policy node and invokes its content with the row scope. Both branches emit the node in the
 * same order: applier check, start reusable node, create or reuse it, set measure policy, locals,
 * composite key and modifier, then children.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.garrorio.evromex.R

// Composable lambdas taking (Composer, flags), selected by case index.
class ComposeLambdaPair(
    val state: Any,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        return when (caseIndex) {
            0 -> {
                val composer = arg1 as Composer
                // Flags may arrive as any Number and are narrowed to Int.
                val flags = (arg2 as Number).toInt()
                val slot = state as ContentSlot
                val composerImpl = composer as AppComposer
                if (composerImpl.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val marker = ComposerStatics.marker
                    val stringsMarker = DialogStrings.marker
                    val description = StringLookup.string(composerImpl, R.string.m3c_dialog)
                    val modifier = SizeModifiers.sizeBounds(
                        slot.modifier,
                        androidx.compose.material3.b.a_4,
                        0.0f,
                        androidx.compose.material3.b.b_4,
                        10,
                    )
                    // The semantics block is rebuilt only when the description string changed or
                    // nothing was remembered yet.
                    val changed = composerImpl.changed(description)
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (changed || semanticsBlock === RememberSentinel.EMPTY) {
                        semanticsBlock = StringLambda(description, 10)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val withSemantics = modifier.then(
                        SemanticsModifiers.semantics(emptyModifier, false, semanticsBlock as (Any?) -> Unit),
                    )
                    val policy = androidx.compose.foundation.layout.b.d(Alignment.boxContent, true)
                    val compositeKey = ComposeRuntimeHelpers.currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = androidx.compose.ui.a.c(composerImpl, withSemantics)
                    val constructor = androidx.compose.ui.node.b.b
                    // The check runs before any node is started, and if invalidApplier returns, a
                    // NullPointerException still stops composition.
                    if (composerImpl.applier == null) {
                        ComposeRuntimeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    // inserting is true while new content is being composed, so a node is created
                    // then and the existing one is reused on recomposition.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    SharedHelpers.setNodeProperty(composerImpl, policy, androidx.compose.ui.node.b.f_2)
                    SharedHelpers.setNodeProperty(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setCompositeKey = androidx.compose.ui.node.b.g
                    // The key is written when the node is new or the remembered key differs. For
                    // example, an unchanged key on recomposition skips the update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                        NodeHelpers.updateCompositeKey(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    SharedHelpers.setNodeProperty(composerImpl, materialized, androidx.compose.ui.node.b.d)
                    // Content is emitted after all node properties are set, and no separate
                    // endGroup call follows in this branch.
                    NodeHelpers.emitContentAndEnd(0, slot.content, composerImpl, true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = arg1 as Composer
                val flags = (arg2 as Number).toInt()
                val composerImpl = composer as AppComposer
                if (composerImpl.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val marker = ComposerStatics.marker
                    val arrangement = Arrangement.rowSpacing
                    val verticalAlignment = Alignment.rowItems
                    @Suppress("UNCHECKED_CAST")
                    val content = (state as SlotHolder).content as (Any?, Any?, Any?) -> Any?
                    val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, composerImpl, 54)
                    val compositeKey = ComposeRuntimeHelpers.currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentLocalMap()
                    // The row node gets the empty modifier rather than one taken from the state.
                    val materialized = androidx.compose.ui.a.c(composerImpl, emptyModifier)
                    val constructor = androidx.compose.ui.node.b.b
                    if (composerImpl.applier == null) {
                        ComposeRuntimeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    SharedHelpers.setNodeProperty(composerImpl, rowPolicy, androidx.compose.ui.node.b.f_2)
                    SharedHelpers.setNodeProperty(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setCompositeKey = androidx.compose.ui.node.b.g
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                        NodeHelpers.updateCompositeKey(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    SharedHelpers.setNodeProperty(composerImpl, materialized, androidx.compose.ui.node.b.d)
                    content.invoke(DefaultRowScope.INSTANCE, composerImpl, 6)
                    // Closes the group opened by startReusableNode after the content, so the
                    // children stay inside the row node.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
