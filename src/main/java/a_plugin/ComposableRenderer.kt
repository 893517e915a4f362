/*
 * Renders one of two composable contents, chosen by the constructor that built the object. Kind 0
 * lays out a full-width padded column holding a row: a weighted text column with the title over
 * the subtitle, then a switch bound to flag and onCheckedChange. Kind 1 renders a label button
 * from a LabeledItem, a color resolved from a ColorToken, onClick and flag. The captured values
 * sit in the untyped fields first, second and third and are cast back in invoke, so the slot each
 * constructor fills must match the casts in its branch.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

@Suppress("UNCHECKED_CAST")
class ComposableRenderer : (Any?, Any?, Any?) -> Any? {
    /**
     * Set only to 0 (switch row) or 1 (label button) by the two constructors; invoke sends every
     * value other than 0 to the label button branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean

    constructor(
        item: LabeledItem,
        token: ColorToken,
        onClick: Function0<*>,
        flag: Boolean,
    ) {
        kind = 1
        first = item
        second = token
        third = onClick
        this.flag = flag
    }

    /**
     * Unlike the other constructor, the callback goes into first and the two strings into second
     * and third, which is the order branch 0 casts them back in.
     */
    constructor(
        flag: Boolean,
        onCheckedChange: Function1<*, *>,
        title: String,
        subtitle: String,
    ) {
        kind = 0
        this.flag = flag
        first = onCheckedChange
        second = title
        third = subtitle
    }

    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed bits; both branches cast these,
     * so a wrong type throws ClassCastException, and both return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val onCheckedChange = first as (Boolean) -> Unit
                val title = second as String
                val subtitle = third as String
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as RuntimeComposer
                // Passes bit 0 of changed, and whether changed masked by 0x11 differs from 16; a
                // false result skips the whole group.
                val shouldRender = impl.shouldExecute(changed and 1, (changed and 0x11) != 16)
                val applier = impl.applier
                if (shouldRender) {
                    val base = EmptyModifier
                    // The outer column is full width and padded by the margin_normal dimension
                    // resource.
                    val cardModifier = PaddingModifiers.padding(
                        SizeModifiers.fillMaxWidth(base, 1.0f),
                        DimensionResources.dimension(impl, com.garrorio.evromex.R.dimen.margin_normal),
                    )
                    val columnArrangement = Arrangement.columnArrangement
                    val columnAlignment = Alignment.columnAlignment
                    val columnPolicy = ColumnMeasure.policy(columnArrangement, columnAlignment, impl, 0)
                    val columnHash = impl.compoundKeyHash.hashCode()
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnModifier = androidx.compose.ui.a.c(impl, cardModifier)
                    val nodeConstructor = androidx.compose.ui.node.b.b
                    // A null applier is reported before any node is started.
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Each layout node follows the same sequence: start a reusable node, create it
                    // while inserting or reuse the existing one otherwise, then set the measure
                    // policy, locals, hash and modifier with the same setters. The row and the
                    // text column below repeat this.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.set(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.set(impl, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.b.g
                    NodeUpdater.setHash(impl, columnHash, setHash)
                    val applyHash = androidx.compose.ui.node.b.h
                    NodeUpdater.applyBlock(impl, applyHash)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(impl, columnModifier, setModifier)

                    val rowBase = SizeModifiers.fillMaxWidth(base, 1.0f)
                    val rowPolicy = RowMeasure.policy(Arrangement.rowArrangement, Alignment.rowAlignment, impl, 54)
                    val rowHash = impl.compoundKeyHash.hashCode()
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowModifier = androidx.compose.ui.a.c(impl, rowBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(impl, rowLocals, setLocals)
                    ComposeNodeHelpers.updateHash(rowHash, impl, setHash, impl, applyHash)
                    NodeUpdater.set(impl, rowModifier, setModifier)

                    // The weight must be positive. The constant 1.0 passes, and coerceAtMost caps
                    // the weight at Float.MAX_VALUE.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // The weighted text column gets 24 as its third padding value and keeps the
                    // defaults for the rest.
                    val textColumnBase = PaddingModifiers.paddingDefault(weight, 0.0f, 0.0f, 24f, 0.0f, 11)
                    val textPolicy = ColumnMeasure.policy(columnArrangement, columnAlignment, impl, 0)
                    val textHash = impl.compoundKeyHash.hashCode()
                    val textLocals = impl.currentCompositionLocalMap()
                    val textModifier = androidx.compose.ui.a.c(impl, textColumnBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, textPolicy, setMeasurePolicy)
                    NodeUpdater.set(impl, textLocals, setLocals)
                    ComposeNodeHelpers.updateHash(textHash, impl, setHash, impl, applyHash)
                    NodeUpdater.set(impl, textModifier, setModifier)

                    val titleStyle = Typographies.current(impl).titleStyle
                    AppText.text(
                        title, null, AppColors.current(impl).textColors.primary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, impl, 0, 0, 131066
                    )
                    // The spacer between title and subtitle is padded by 8 in the second position.
                    Spacers.spacer(impl, PaddingModifiers.paddingDefault(base, 0.0f, 8f, 0.0f, 0.0f, 13))
                    val captionStyle = Typographies.current(impl).captionStyle
                    AppText.text(
                        subtitle, null, AppColors.current(impl).textColors.secondary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, impl, 0, 0, 131066
                    )
                    // Closes the text column, so the switch that follows becomes the row's second
                    // child. The two later ends close the row and then the outer column, matching
                    // the three node starts.
                    impl.end(true)
                    Switches.toggle(flag, onCheckedChange, base, false, null, impl, 384, 120)
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Label button branch: p3 is only type-checked, and the button is called with 0 as
                // its changed value.
                val item = first as LabeledItem
                val token = second as ColorToken
                val onClick = third as () -> Unit
                p1 as VisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val label = item.label
                val color = ColorResolver.resolve(token.colorKey, composer)
                LabelButtons.labelButton(label, onClick, flag, color, composer, 0)
                Unit
            }
        }
    }
}
