/*
 * Implements two three-argument composable lambdas over a captured Int and a state object, chosen
 * by caseIndex. Index 0 reads a cooking-activity UI state and emits a box node padded at its end,
 * holding a 24x24 icon whose painter comes from the Int and whose tint follows the state. Any
 * other index reads a mutable boolean state and shows a toggle label, using the Int as the line
 * count.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.garrorio.evromex.R

// Composable lambdas over an int and a state object, selected by case index.
class ComposeLambdaText(
    val lines: Int,
    val content: Any,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val state = content as CookingActivityUiState
                val composer = arg2 as Composer
                val marker = ComposerStatics.marker
                val endPadding = DimensionLookup.dimension(composer, R.dimen.spacing_0_5s)
                val emptyModifier = EmptyModifier.INSTANCE
                val modifier = PaddingModifiers.padding(emptyModifier, 0.0f, 0.0f, endPadding, 0.0f, 11)
                val policy = androidx.compose.foundation.layout.b.d(Alignment.iconBox, false)
                // The long composite key hash is folded to an Int and, unlike in the row lambdas,
                // written on every pass.
                val hashCode = ComposeRuntimeHelpers.compositeKeyHashLong(composer).hashCode()
                val composerImpl = composer as AppComposer
                val localMap = composerImpl.currentLocalMap()
                val materialized = androidx.compose.ui.a.c(composer, modifier)
                val constructor = androidx.compose.ui.node.b.b
                // As in the other lambdas, a missing applier aborts composition before the node
                // starts.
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
                SharedHelpers.setNodeProperty(composer, policy, androidx.compose.ui.node.b.f_2)
                SharedHelpers.setNodeProperty(composer, localMap, androidx.compose.ui.node.b.e)
                SharedHelpers.setCompositeKeyHash(composer, hashCode, androidx.compose.ui.node.b.g)
                SharedHelpers.applyNodeUpdate(composer, androidx.compose.ui.node.b.h)
                SharedHelpers.setNodeProperty(composer, materialized, androidx.compose.ui.node.b.d)
                val iconModifier = SizeModifiers.squareSize(emptyModifier, DimensionLookup.dimension(composer, R.dimen.size_24x24))
                // In this branch the Int selects the painter rather than counting lines.
                val painter = PainterLookup.painter(lines, composer, 0)
                val customTint = state.iconTint(composer)
                // A non-null custom tint wins, then the selected theme colour if the state is
                // highlighted, otherwise the unselected one. Each theme branch has its own replace
                // group key, so switching the highlight replaces the group instead of reusing the
                // other branch's slots.
                val tint = if (customTint != null) {
                    customTint.packedValue
                } else if (state.isHighlighted()) {
                    composerImpl.startReplaceGroup(1257848580)
                    val color = ThemeLookup.theme(composerImpl).iconColors.selected
                    composerImpl.endGroup(false)
                    color
                } else {
                    composerImpl.startReplaceGroup(1257923011)
                    val color = ThemeLookup.theme(composerImpl).iconColors.unselected
                    composerImpl.endGroup(false)
                    color
                }
                IconComposables.icon(painter, null, iconModifier, tint, composer, 56, 0)
                // Closes the box node after the icon, so the icon is its child.
                composerImpl.endGroup(true)
                Unit
            }
            else -> {
                val expanded: ValueState = content as MutableValueState
                val composer = arg2 as AppComposer
                val flags = arg3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val marker = ComposerStatics.marker
                    TextComposables.text(
                        if (expanded.value as Boolean) "Show less"
                        else TextConcat.wrap(lines, "Show more (", " lines)"),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
