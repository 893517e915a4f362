/*
 * Renders a SectionModel as a composable body that takes scope, composer and flags arguments.
 * Variant 0 builds its layout inline: a full-width column that is padded and then clipped, with
 * one EntryCard for each section entry. Each card gets a click action that is remembered per entry
 * and wraps onEntryClick. Every other variant hands the whole section and onEntryClick to
 * AuthStateCatalog.SectionCard. Both branches ask the backend whether to run and otherwise skip to
 * the group end.
 */
package a_plugin

import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class SectionLambda(
    val section: SectionModel,
    val onEntryClick: Function1<*, *>,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ) {
        // composerArg must be a Composer and flagsArg an Int, or these casts throw
        // ClassCastException.
        val composer = composerArg as Composer
        val flags = flagsArg as Int
        when (variant) {
            0 -> {
                // skipCheck is false only when bit 4 is set and bit 0 is clear: flags 16 gives
                // false, while 17 or 0 gives true.
                val skipCheck = (flags and 0x11) != 16
                val forceFlag = flags and 1
                // The Composer must also be a ComposerBackend, because every call below goes
                // through that type.
                val backend = composer as ComposerBackend
                if (backend.shouldExecute(forceFlag, skipCheck)) {
                    val traceMarker = ComposableSingletons2.traceMarker
                    val modifier = ModifierFactory.fillMaxWidth(ModifierCompanion.base, 1.0f)
                    val spacing = 12f
                    val colorTokens = ColorTokens.defaults
                    // Padding is applied before clipping, so the rounded 12 corner applies to the
                    // area inside the 12 padding.
                    val modifier1 = PaddingModifiers.clip(PaddingModifiers.padding(modifier, spacing), ShapeFactory.roundedCorner(spacing))
                    // Consecutive children of the column are spaced 6 apart.
                    val arrangement = ColumnArrangements.spacedBy(6)
                    val measurePolicy =
                        ColumnMeasurePolicies.columnMeasurePolicy(
                            arrangement,
                            AlignmentValues.start,
                            backend,
                            6,
                        )
                    // The 64-bit compound key is folded to an Int hash, which is stored on the
                    // node together with the measure policy, locals and modifier.
                    val hashCode = java.lang.Long.hashCode(backend.compoundKey)
                    val locals = backend.currentLocals()
                    val modifier2 = androidx.compose.ui.a.c(backend, modifier1)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // A null applier ends composition here with ComposeCheck.invalidApplier and
                    // then a NullPointerException.
                    if (backend.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    backend.startReusableNode()
                    // When the backend is inserting, a fresh node comes from nodeFactory;
                    // otherwise the existing node is reused.
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    ComposeHelpers.updateRemembered(backend, measurePolicy, androidx.compose.ui.node.b.f_2)
                    ComposeHelpers.updateRemembered(backend, locals, androidx.compose.ui.node.b.e)
                    ComposeHelpers.updateSetValue(backend, hashCode, androidx.compose.ui.node.b.g)
                    ComposeHelpers.updateWithInvalidate(backend, androidx.compose.ui.node.b.h)
                    ComposeHelpers.updateRemembered(backend, modifier2, androidx.compose.ui.node.b.d)
                    // The entry loop runs inside its own replace group, which the first endGroup
                    // below closes before the node group is closed.
                    backend.startReplaceGroup(-841688101)
                    for (entry in section.entries as List<SectionEntry>) {
                        // The click action is rebuilt only when onEntryClick or the entry changed,
                        // or when the slot still holds the empty marker; otherwise the remembered
                        // action is reused.
                        val changed = backend.changed(onEntryClick) or backend.changed(entry)
                        var onClick = backend.rememberedValue()
                        if (changed || onClick == ComposerMarkers.empty) {
                            // ActionDispatcher2 with selector 19 binds onEntryClick to this entry,
                            // and the result is used as the card's Function0.
                            onClick = ActionDispatcher2(19, onEntryClick, entry)
                            backend.updateRememberedValue(onClick)
                        }
                        AuthStateCatalog.EntryCard(entry, onClick as Function0<*>, backend, 0)
                    }
                    // These two endGroup calls balance the startReplaceGroup and startReusableNode
                    // opened above, in reverse order.
                    backend.endGroup(false)
                    backend.endGroup(true)
                    val traceMarkerEnd = ComposableSingletons2.traceMarker
                } else {
                    backend.skipToGroupEnd()
                }
            }
            else -> {
                val skipCheck = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val backend = composer as ComposerBackend
                if (backend.shouldExecute(forceFlag, skipCheck)) {
                    val traceMarker = ComposableSingletons2.traceMarker
                    // Non-zero variants emit no layout of their own and pass the section straight
                    // to SectionCard.
                    AuthStateCatalog.SectionCard(section, onEntryClick, backend, 0)
                } else {
                    backend.skipToGroupEnd()
                }
            }
        }
    }
}
