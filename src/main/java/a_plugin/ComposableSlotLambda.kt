/*
 * Adapts a two-argument composable content lambda to a slot that also takes a receiver, and kind
 * picks one of four behaviours. Kinds 0 and 1 cast the receiver to AnimatedVisibilityScope and
 * call content directly. Kind 2 casts it to CardScope and calls content only when the composer
 * says the group must run. Any other kind wraps content in a full-width column layout node with a
 * themed background and padding. The receiver is cast but never read, so a receiver of the wrong
 * type fails with ClassCastException.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.garrorio.evromex.R

class ComposableSlotLambda(val kind: Int, val content: Function2<Composer, Int, Unit>) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(receiverArg: Any, composerArg: Composer, changedArg: Int) {
        when (kind) {
            0 -> {
                val scope = receiverArg as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val it = ComposableSingletons2.slotMarker
                // Content gets 0 as its changed flags and no skip check is made, so it runs on
                // every invocation.
                content.invoke(composer, 0)
                return
            }
            1 -> {
                val scope = receiverArg as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val it = ComposableSingletons2.slotMarker
                content.invoke(composer, 0)
                return
            }
            2 -> {
                val receiver = receiverArg as CardScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerBackend = composer as ComposerBackend
                // shouldExecute gets the lowest changed bit and whether bits 0x11 differ from
                // exactly 16; for changed 16 it gets 0 and false, and for changed 17 it gets 1 and
                // true.
                if (composerBackend.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val it = ComposableSingletons2.slotMarker
                    content.invoke(composerBackend, 6)
                    return
                }
                // When the group does not run, skipToGroupEnd takes the place of the content call,
                // so the composer moves past this group.
                composerBackend.skipToGroupEnd()
                return
            }
            else -> {
                val receiver = receiverArg as CardScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerBackend = composer as ComposerBackend
                if (composerBackend.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val it = ComposableSingletons2.slotMarker
                    val backgroundColor = ThemeAccess.current(composerBackend).colors.background
                    val shape = BackgroundShapes.rectangle
                    // Modifiers chain in this order: background with the theme background color on
                    // a rectangle, then full width, then padding from the two dimension resources,
                    // spacing_3s first and spacing_4s second.
                    val background = BackgroundModifiers.background(ModifierCompanion.instance, backgroundColor, shape)
                    val fillWidth = SizeModifiers.fillMaxWidth(background, 1.0f)
                    val horizontalPadding = DateFormatter2.dimension(composerBackend, R.dimen.spacing_3s)
                    val verticalPadding = DateFormatter2.dimension(composerBackend, R.dimen.spacing_4s)
                    val modifier = PaddingModifiers.padding(fillWidth, horizontalPadding, verticalPadding)
                    val arrangement = ArrangementConstants.top
                    // The column lays out its children with top arrangement and start alignment.
                    val columnPolicy = ColumnLayout.measurePolicy(arrangement, Alignment.start, composerBackend, 0)
                    val currentCompositeKeyHash = composerBackend.compoundKeyHash.hashCode()
                    val currentCompositionLocalMap = composerBackend.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(composerBackend, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    // No node can be emitted without an applier, so ComposeErrors.invalidApplier
                    // is called and a NullPointerException follows.
                    if (composerBackend.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // The node is started before the setters run. It is created from the factory
                    // only while inserting, and otherwise the existing node is reused, so the
                    // Checks.set calls below apply to whichever node is current.
                    composerBackend.startReusableNode()
                    if (composerBackend.inserting) {
                        composerBackend.createNode(factory)
                    } else {
                        composerBackend.useNode()
                    }
                    Checks.set(composerBackend, columnPolicy, androidx.compose.ui.node.b.f_2)
                    Checks.set(composerBackend, currentCompositionLocalMap, androidx.compose.ui.node.b.e)
                    Checks.setCompositeKeyHash(composerBackend, currentCompositeKeyHash, androidx.compose.ui.node.b.g)
                    Checks.initialize(composerBackend, androidx.compose.ui.node.b.h)
                    Checks.set(composerBackend, materialized, androidx.compose.ui.node.b.d)
                    // Content is handed to LayoutContent.invokeAndEnd only after every node
                    // property above has been set.
                    LayoutContent.invokeAndEnd(0, content, composerBackend, true)
                    return
                }
                composerBackend.skipToGroupEnd()
                return
            }
        }
    }
}
