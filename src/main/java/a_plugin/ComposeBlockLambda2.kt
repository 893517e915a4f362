/*
 * Serves as one of two Compose lambdas, picked by mode: a measure block that sizes and places a
 * scroll indicator, or a FlowRow item body that emits up to two text buttons. The six fields hold
 * different types in each mode. Each secondary constructor therefore fixes both the mode and what
 * the untyped fields carry, and the private methods cast them back.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt
import kotlin.math.roundToInt

// mode 0 measures a carousel indicator, mode 1 emits the buttons of a FlowRow.
class ComposeBlockLambda2 private constructor(
    val mode: Int,
    val kind: Function0<Any?>,
    val index: Any?,
    val total: Int,
    val m1: Any?,
    val m2: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Mode 1: index and total are passed to PluginHelpers.getStringRes for the button texts, m1 is
     * the flow spec and m2 the selection callback.
     */
    constructor(
        index: Int?,
        kind: Function0<Any?>,
        total: Int,
        m1: FlowSpec,
        m2: Function1<*, *>
    ) : this(1, kind, index, total, m1, m2)

    /**
     * Mode 0: index holds the scroll state holder and total the expected item count used for the
     * indicator fraction.
     */
    constructor(
        kind: Function0<Any?>,
        index: ScrollableStateDelegate,
        total: Int,
        m1: ColumnSpec,
        m2: IndicatorColors
    ) : this(0, kind, index, total, m1, m2)

    /**
     * Any mode other than 0 is treated as the FlowRow body, so the casts there fail if the fields
     * were built for mode 0.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
        0 -> measure0(
            p1 as androidx.compose.ui.layout.s,
            p2 as LayoutMeasurable,
            p3 as LayoutConstraints
        )
        else -> invoke0(p1 as FlowRowItemScope, p2 as Composer, p3 as Int)
    }

    private fun measure0(
        scope: androidx.compose.ui.layout.s,
        measurable: LayoutMeasurable,
        constraints: LayoutConstraints
    ): LayoutMeasureResult {
        val holder = index as ScrollableStateDelegate
        val spec = m1 as ColumnSpec
        val colors = m2 as IndicatorColors
        // The carousel is read anew on each measure pass. When it cannot scroll, the indicator
        // takes no space.
        val carousel = kind.invoke() as CarouselLayout
        if (!carousel.canScroll) {
            return androidx.compose.ui.layout.s.Q(scope, 0, 0, LambdaDispatcher6(4))
        }

        val vertical: Boolean =
            (holder.inner.layoutInfo() as ScrollStateInfo).orientation === Orientation2.Vertical

        val rtl: Boolean = scope.layoutDirection === DensityHolder.Rtl
        val value: Float = carousel.thickness()

        // the indicator has a fixed size across the scroll axis
        val computed: Long = if (vertical) {
            // Width follows the incoming bounds while height is fixed to the rounded thickness, so
            // 3.6 becomes 4. The else branch swaps the axes.
            LayoutConstraints.create(
                LayoutConstraints.minWidth(constraints.value),
                LayoutConstraints.maxWidth(constraints.value),
                value.roundToInt(),
                value.roundToInt()
            )
        } else {
            LayoutConstraints.create(
                value.roundToInt(),
                value.roundToInt(),
                LayoutConstraints.minHeight(constraints.value),
                LayoutConstraints.maxHeight(constraints.value)
            )
        }
        val placeable: androidx.compose.ui.layout.v = measurable.measure(computed)
        val itemCount = holder.inner.content.model.itemCount()
        // Equal counts give 1. Otherwise the fraction is 1/total, so total 4 against 10 items
        // gives 0.25, and total 0 gives 0 without dividing.
        val fraction: Float = if (total != itemCount) {
            if (total == 0) 0.0f else 1.0f / total
        } else {
            1.0f
        }
        // The layout takes the child's measured size, and PlaceLayoutBlock places it using the
        // direction and orientation found above.
        return androidx.compose.ui.layout.s.Q(
            scope,
            placeable.c,
            placeable.v_2,
            PlaceLayoutBlock(placeable, fraction, holder, carousel, total, vertical, spec, colors, rtl)
        )
    }

    private fun invoke0(scope: FlowRowItemScope, composer: Composer, flags: Int) {
        val label = index as Int?
        val flow = m1 as FlowSpec
        val onSelect = m2 as Function1<*, *>

        // changed is false only when flags and 0x11 equals 16. Together with the low flag bit, it
        // decides whether this body runs or is skipped.
        val changed = (flags and 0x11) != 16
        val composer2 = composer as Composer2
        if (composer2.shouldExecute(1 and flags, changed)) {
            val base = EmptyModifier.INSTANCE
            val empty = ComposerSlots.empty
            // Both branches open a replace group with a different key and share the end call
            // below, so the label and no-label shapes stay distinct groups.
            if (label != null) {
                composer2.startReplaceGroup(-115132075)
                val contentDesc = PluginHelpers.getStringRes(composer2, label)
                val modifier: Modifier = PaddingModifiers.paddingWithDefaults(
                    base,
                    0.0f,
                    0.0f,
                    0.0f,
                    UtilsKt2.dimenDp(composer2, R.dimen.spacing_1s),
                    7
                )
                // The click lambda is rebuilt only when kind changed or nothing is remembered yet,
                // so recompositions keep the same instance.
                val kindChanged = composer2.changed(kind)
                var onClick: Any? = composer2.rememberedValue()
                if (kindChanged || onClick === empty) {
                    onClick = InvokeAction(26, kind)
                    composer2.updateRememberedValue(onClick)
                }
                FSBButtonKt.FSBSecondaryTextIconButton(
                    onClick as () -> Unit,
                    modifier,
                    contentDesc,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    composer2,
                    0,
                    504
                )
            } else {
                composer2.startReplaceGroup(-120757397)
            }
            composer2.end(false)

            // The second button is always emitted, whatever label holds.
            val contentDesc2 = PluginHelpers.getStringRes(composer2, total)
            val modifier2: Modifier = PaddingModifiers.paddingWithDefaults(
                base,
                0.0f,
                0.0f,
                0.0f,
                UtilsKt2.dimenDp(composer2, R.dimen.spacing_1s),
                7
            )
            // The non-short-circuit or makes all three changed calls run on every pass, which
            // keeps the remembered slots in the same order.
            val inputsChanged = composer2.changed(flow) or composer2.changed(onSelect) or composer2.changed(kind)
            var onClick2: Any? = composer2.rememberedValue()
            if (inputsChanged || onClick2 === empty) {
                onClick2 = ActionThunk3(flow, kind, onSelect, 21)
                composer2.updateRememberedValue(onClick2)
            }
            FSBButtonKt.FSBTextIconButton(
                onClick2 as () -> Unit,
                modifier2,
                contentDesc2,
                null,
                0L,
                null,
                null,
                null,
                null,
                composer2,
                0,
                504
            )
        } else {
            // Skipping still moves the composer past this group, so its slots stay in place.
            composer2.skipToGroupEnd()
        }
    }
}
