/*
 * Emits one lazy-list row as two nested layout nodes. The outer full-width box holds
 * columnContent, then an inner box sized to the parent that carries a ProgressOverlayElement and
 * holds footerContent. The row's share of progress sets the overlay's fill, so a progress value
 * spanning several rows fills earlier rows completely and later ones not at all.
 */
package a_plugin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/**
 * Lazy list item that draws [columnContent] and, above it, [footerContent] inside a box
 * filled according to the part of [progress] that falls on this item.
 */
class LazyItemContent(
    val columnContent: (BoxScopeImpl, Int, Composer, Int) -> Unit,
    val progress: Float,
    val animationJumpsToOne: Boolean,
    val footerContent: (BoxScopeImpl, Int, Composer, Int) -> Unit,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        var dirty = changed
        // When neither bit of 0x30 is set in changed, those bits are filled from the composer: 32
        // when e(index) returns true, otherwise 16.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).e(index)) 32 else 16
        }

        val wrapped = composer as ComposerImpl
        val applier = wrapped.a_4

        // If U returns false, the whole body is skipped and X is called instead.
        if (wrapped.U(dirty and 1, (dirty and 0x91) != 144)) {
            val outerModifier = ModifierExtensions.padding(SizeModifiers.fillMaxWidth(ModifierCompanion), 0.0f, 0.0f, 0.0f, 2, 7)
            val outerPolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
            val outerKeyHash = wrapped.T.hashCode()
            val outerLocals = wrapped.m()
            val outerMaterialized = androidx.compose.ui.a.c(wrapped, outerModifier)
            val nodeFactory = androidx.compose.ui.node.b.b
            // A null applier makes ComposeErrors.invalidApplier run before any node is started.
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            wrapped.i0()
            if (wrapped.S) {
                wrapped.l(nodeFactory)
            } else {
                wrapped.s0()
            }

            val setMeasurePolicy = androidx.compose.ui.node.b.f_2
            ComposeHelpers.set(wrapped, outerPolicy, setMeasurePolicy)

            val setLocals = androidx.compose.ui.node.b.e
            ComposeHelpers.set(wrapped, outerLocals, setLocals)

            val setKeyHash = androidx.compose.ui.node.b.g
            if (wrapped.S || wrapped.P() != outerKeyHash) {
                ComposerHelpers.updateCompositeKeyHash(outerKeyHash, wrapped, outerKeyHash, setKeyHash)
            }

            val setModifier = androidx.compose.ui.node.b.d
            ComposeHelpers.set(wrapped, outerMaterialized, setModifier)

            // Only the 0x70 bits of dirty are kept, with 6 added, and both content lambdas get
            // this same value.
            val contentChanged = (dirty and 0x70) or 6
            columnContent(BoxScopeImpl, index, wrapped, contentChanged)

            // Share of the progress that falls on this item, from 0 to 1
            val itemEnd = (index + 1).toFloat()
            // With progress 2.4, row 1 gets 1 because 2.4 >= 2, row 2 gets 0.4 and row 3 gets 0.
            // On a boundary, progress 2.0 fills row 1 fully and gives row 2 zero, because the
            // middle branch needs progress strictly above index.
            val fillFraction = if (progress >= itemEnd) {
                1.0f
            } else if (progress > index && progress <= itemEnd) {
                progress - index
            } else {
                0.0f
            }

            // The overlay matches the outer box's size; its second argument is 5 when
            // animationJumpsToOne is true and 8 otherwise.
            val overlayModifier = ModifierExtensions.combine(
                BoxScopeImpl.matchParentSize(ModifierCompanion),
                ProgressOverlayElement(fillFraction, if (animationJumpsToOne) 5.0f else 8.0f),
            )
            val overlayPolicy = androidx.compose.foundation.layout.b.d(Alignment.center, false)
            val overlayKeyHash = wrapped.T.hashCode()
            val overlayLocals = wrapped.m()
            val overlayMaterialized = androidx.compose.ui.a.c(wrapped, overlayModifier)
            wrapped.i0()
            if (wrapped.S) {
                wrapped.l(nodeFactory)
            } else {
                wrapped.s0()
            }

            ComposeHelpers.set(wrapped, overlayPolicy, setMeasurePolicy)
            ComposeHelpers.set(wrapped, overlayLocals, setLocals)
            if (wrapped.S || wrapped.P() != overlayKeyHash) {
                ComposerHelpers.updateCompositeKeyHash(overlayKeyHash, wrapped, overlayKeyHash, setKeyHash)
            }
            ComposeHelpers.set(wrapped, overlayMaterialized, setModifier)

            footerContent(BoxScopeImpl, index, wrapped, contentChanged)
            // The two r(true) calls match the two i0 calls, so the inner box stays open through
            // footerContent and closes before the outer one.
            wrapped.r(true)
            wrapped.r(true)
        } else {
            wrapped.X()
        }
    }
}
