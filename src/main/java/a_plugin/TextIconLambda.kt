/*
 * Composable lambda with two forms, chosen by the constructor and stored in kind. Kind 0 emits one
 * row layout node that holds an optional icon and a text, both in textColor. Kind 1 forwards the
 * color, the typography role and the composable text to LayoutDefaults.TextWithContentColor.
 * content and label are typed Any? because each form stores different types in them.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.garrorio.evromex.R

class TextIconLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val content: Any?
    val label: Any?
    val textColor: Long

    /**
     * Kind 0: content holds the nullable icon, and label holds the text shown beside it.
     */
    constructor(icon: ImageVector?, label: String, color: Long) {
        kind = 0
        content = icon
        this.label = label
        textColor = color
    }

    /**
     * Kind 1: content holds the typography role and label the composable text; the changed
     * argument is not stored.
     */
    constructor(
        color: Long,
        style: TypographyRole,
        text: Function2<Composer, Int, Unit>,
        changed: Int,
    ) {
        kind = 1
        textColor = color
        content = style
        label = text
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val icon = content as ImageVector?
                val text = label as String
                // Only the two lowest bits are tested: changed = 6 gives false and changed = 5
                // gives true. When shouldExecute returns false, the body is skipped through
                // skipToGroupEnd.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImplementation
                if (composerImpl.shouldExecute(changed and 1, shouldCompose)) {
                    val verticalAlignment = AlignmentPresets.rowVertical
                    // The gap between icon and text is the spacing_0_5s dimension, applied by
                    // Arrangement.spacedBy.
                    val measurePolicy = RowMeasurePolicies.create(
                        Arrangement.spacedBy(DateFormatter2.dimenDp(composerImpl, R.dimen.spacing_0_5s)),
                        verticalAlignment,
                        composerImpl,
                        48,
                    )
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val emptyModifier = ModifierRoot.INSTANCE
                    val modifier = androidx.compose.ui.a.c(composerImpl, emptyModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // invalidApplier runs first, and the explicit throw stops the node from being
                    // emitted without an applier.
                    if (composerImpl.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the row layout node that holds the icon and the text
                    composerImpl.startReusableNode()
                    // While inserting, a new node is created from factory; otherwise the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    UpdaterSupport.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
                    UpdaterSupport.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The key hash is written on insertion or when the remembered value differs,
                    // so a reused node with the same hash skips this write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    UpdaterSupport.set(composerImpl, modifier, androidx.compose.ui.node.b.d)
                    // The two branches use distinct group keys so the composer keeps the icon and
                    // no-icon layouts apart; a null icon leaves an empty group.
                    if (icon == null) {
                        composerImpl.startReplaceGroup(-1795777856)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1795777855)
                        // The icon has no content description, is sized to the size_20x20
                        // dimension and is tinted with textColor.
                        IconContent.icon(
                            icon,
                            null,
                            SizeModifiers.size(emptyModifier, DateFormatter2.dimenDp(composerImpl, R.dimen.size_20x20)),
                            textColor,
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.end(false)
                    }
                    TextContent.text(
                        null, text, null, DefaultStyle.INSTANCE.getTextStyle(composerImpl), textColor, 0, 0, null, 0L,
                        TextAlignment(TextAlignment.DEFAULT_ALIGN), 0, false, null, false, composerImpl, 0, 0, 126949,
                    )
                    // end(true) closes the node that startReusableNode opened.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val textStyle = content as TypographyRole
                val title = label as Function2<Composer, Int, Unit>
                // The incoming changed value is not used; the flags passed on come from
                // updateChangedFlags(49).
                val flags = ChangedFlags.updateChangedFlags(49)
                LayoutDefaults.TextWithContentColor(textColor, textStyle, title, composer, flags)
            }
        }
    }
}
