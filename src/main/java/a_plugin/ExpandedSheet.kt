/*
 * Composes an app bar surface from an AppBarConfig inside a restartable group. It rejects a
 * non-finite expandedHeight, then derives and animates the container color and builds a modifier
 * chain that draws that color, adds semantics and installs a pointer handler. It emits one layout
 * node with that modifier and calls AppBarLayout.layout with the sheet's slots, colors and styles.
 * Remembered values are read in a fixed order, and the restart scope re-invokes the function with
 * the same sheet and flags.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.PointerInputEventHandler

object ExpandedSheet {

    @Suppress("UNCHECKED_CAST")
    fun ExpandedSheetContent(
        sheet: AppBarConfig,
        composer: Composer,
        changed: Int
    ) {
        val expandedHeight = sheet.expandedHeight
        val composerImpl = composer as PluginComposer
        composerImpl.startRestartGroup(2137486921)
        // Bit 4 means the composer saw a new sheet and bit 2 means it did not, merged with the
        // caller's flags. For example, changed 0 with an unchanged sheet gives dirty 2.
        val dirty = changed or (if (composerImpl.changed(sheet)) 4 else 2)
        // When dirty's low two bits equal 2, the second argument is false and the body may be
        // skipped in favour of skipGroup below.
        if (composerImpl.shouldRun(dirty and 1, (dirty and 3) != 2)) {
            val traceMarker = ComposeTrace.marker
            val colors = sheet.colors
            // The check runs before any remembered slot is touched, so a bad height throws without
            // changing slot state.
            if (expandedHeight.isNaN() || expandedHeight.isInfinite()) {
                throw IllegalArgumentException("The expandedHeight is expected to be specified and finite")
            }
            // The non-short-circuit or evaluates both comparisons, so each keeps its slot on every
            // pass.
            val colorsChanged = composerImpl.changed(colors) or composerImpl.changed(null)
            // Every rememberedValue/updateRememberedValue pair maps to one slot in call order.
            // Reordering or conditionally skipping these blocks would misalign every later
            // remembered value.
            var containerColor = composerImpl.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (colorsChanged || containerColor === empty) {
                containerColor = androidx.compose.runtime.a.e(ContainerColorLambda(sheet, 0))
                composerImpl.updateRememberedValue(containerColor)
            }
            // The target color is read from the remembered state inside composition, so a change
            // in that state recomposes this group.
            val animatedColor = ColorAnimations.animateColor(
                ((containerColor as StateValue).value as ColorBox).value,
                MotionSpecs.spec(MotionEffect.DefaultEffects, composerImpl),
                composerImpl,
                0,
                12
            )
            val actions = ComposableLambdas.remember(-1658896622, AppBarSlotLambda(sheet, 1), composerImpl)
            // This replace group is opened and closed at once. The start and end calls must stay
            // paired.
            composerImpl.startReplaceGroup(690108113)
            composerImpl.end(false)
            val sheetModifier = sheet.modifier
            val baseModifier = BaseModifier
            val modifier = sheetModifier.then(baseModifier)
            val animatedColorChanged = composerImpl.changed(animatedColor)
            var drawBlock = composerImpl.rememberedValue()
            // The draw block is rebuilt only when the animated color value differs, so drawing
            // always uses the current color.
            if (animatedColorChanged || drawBlock === empty) {
                drawBlock = ContainerDrawLambda(animatedColor, 0)
                composerImpl.updateRememberedValue(drawBlock)
            }
            val drawnModifier = ModifierExtensions.drawBehind(modifier, drawBlock as (Any?) -> Any?)
            var semanticsBlock = composerImpl.rememberedValue()
            // The semantics and pointer blocks have no keys and are created once per slot, then
            // reused.
            if (semanticsBlock === empty) {
                semanticsBlock = ConfigLambda(16)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            val semanticsModifier = SemanticsModifiers.semantics(drawnModifier, false, semanticsBlock as (Any?) -> Any?)
            val unit = Unit
            var pointerHandler = composerImpl.rememberedValue()
            if (pointerHandler === empty) {
                pointerHandler = PointerInputConsumer.handler
                composerImpl.updateRememberedValue(pointerHandler)
            }
            val inputModifier = PointerInputModifiers.pointerInput(
                semanticsModifier, unit, pointerHandler as PointerInputEventHandler
            )
            val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
            val keyHash = ComposerHelpers.currentCompositeKeyHash(composerImpl)
            val localMap = composerImpl.currentCompositionLocalMap()
            val materializedModifier = androidx.compose.ui.a.c(composerImpl, inputModifier)
            val nodeConstructor = androidx.compose.ui.node.b.b
            // Without an applier, invalidApplier is called and the NullPointerException ends
            // composition before any node is started.
            if (composerImpl.applier == null) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            // When inserting, a fresh node is built from the constructor; otherwise the existing
            // node at this position is reused and only updated below.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
            val setKeyHash = androidx.compose.ui.node.b.g
            // The key hash is written only for a new node or when it differs from the stored
            // value, avoiding a redundant update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
            val layoutModifier = LayoutModifiers.clipToBounds(
                ModifierExtensions.windowInsetsPadding(baseModifier, sheet.windowInsets)
            )
            val defaultHeight = AppBarLayout.defaultHeight
            // This isolates the sheet bits: dirty 4 gives 4 and true, so the offset is rebuilt.
            // Dirty 2 gives 2 and false, so the remembered offset is kept.
            val sheetChanged = (dirty and 0xe) == 4
            var scrolledOffset = composerImpl.rememberedValue()
            if (sheetChanged || scrolledOffset === empty) {
                scrolledOffset = FixedScrolledOffset(sheet, 0)
                composerImpl.updateRememberedValue(scrolledOffset)
            }
            val offset = scrolledOffset as ScrolledOffset
            val navigationIconContentColor = colors.navigationIconContentColor
            val titleContentColor = colors.titleContentColor
            val actionIconContentColor = colors.actionIconContentColor
            val subtitleContentColor = colors.subtitleContentColor
            val title = sheet.title
            val titleTextStyle = sheet.titleTextStyle
            val subtitle = sheet.subtitle
            val subtitleTextStyle = sheet.subtitleTextStyle
            val titleArrangement = Arrangement.titleArrangement
            val titleHorizontalAlignment = sheet.titleHorizontalAlignment
            val navigationIcon = sheet.navigationIcon
            val height = sheet.expandedHeight
            var valueBlock = composerImpl.rememberedValue()
            if (valueBlock === empty) {
                valueBlock = ValueLambda(12)
                composerImpl.updateRememberedValue(valueBlock)
            }
            AppBarLayout.layout(
                layoutModifier,
                offset,
                navigationIconContentColor,
                titleContentColor,
                subtitleContentColor,
                actionIconContentColor,
                title,
                titleTextStyle,
                subtitle,
                subtitleTextStyle,
                valueBlock as () -> Any?,
                titleArrangement,
                titleHorizontalAlignment,
                navigationIcon,
                actions,
                height,
                composerImpl,
                0
            )
            // Closes the node started by startReusableNode. Passing true marks it as a node group.
            composerImpl.end(true)
        } else {
            composerImpl.skipGroup()
        }
        // The scope is null when nothing read inside needs recomposition. Otherwise the lambda
        // replays the call with the original changed flags.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = RestartLambda(this, sheet, changed, 27)
        }
    }
}
