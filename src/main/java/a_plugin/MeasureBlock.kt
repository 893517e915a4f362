/*
 * Places already measured children inside a Compose layout's placement scope. Each secondary
 * constructor maps one layout's inputs onto the shared first, policy and extra slots. Construction
 * does no work; invoke runs during placement and reads the layout direction and pixel density from
 * the captured MeasureScope.
 */
package a_plugin

import androidx.compose.foundation.layout.b
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.Unit

/**
 * Placement block shared by three layouts, selected by [kind]:
 * 0 places a single box child, 1 places column children, 2 places two rows of slots.
 */
class MeasureBlock private constructor(
    val kind     : Int,
    val first    : Any,
    val policy   : Any,
    val scope    : MeasureScope,
    val spacing  : Int,
    val size     : Int,
    val extra    : Any,
) : Function1<Placeable.PlacementScope, Unit> {

    constructor(
        placeable: Placeable,
        measurable: ChildMeasurable,
        scope: MeasureScope,
        spacing: Int,
        size: Int,
        boxPolicy: BoxPolicy,
    ) : this(0, placeable, measurable, scope, spacing, size, boxPolicy)

    /**
     * Row-slot form: rowMin sits at the start, rowMax after an offset computed in invoke, and size
     * is the row height used for vertical centring.
     */
    constructor(
        rowMin: ArrayList<Placeable>,
        scope: MeasureScope,
        slotState: SlotOffsetState,
        spacing: Int,
        rowMax: ArrayList<Placeable>,
        size: Int,
    ) : this(2, rowMin, slotState, scope, spacing, size, rowMax)

    /**
     * Column form: positions holds each child's y in child order, so it needs at least as many
     * entries as there are placeables.
     */
    constructor(
        placeables: Array<Placeable>,
        columnPolicy: ColumnPolicy,
        spacing: Int,
        size: Int,
        scope: MeasureScope,
        positions: IntArray,
    ) : this(1, placeables, columnPolicy, scope, spacing, size, positions)

    override fun invoke(placeScope: Placeable.PlacementScope) {
        when (kind) {

            0 -> {
                val placeable  = first as Placeable
                val measurable = policy as ChildMeasurable
                val boxPolicy  = extra as BoxPolicy
                b.b(
                    placeScope, placeable, measurable,
                    scope.layoutDirection,
                    spacing, size, boxPolicy.alignment,
                )
            }

            1 -> {
                val placeables   = first as Array<Placeable>
                val columnPolicy = policy as ColumnPolicy
                val positions    = extra as IntArray
                var i = 0
                val crossSize = size

                for (placeable in placeables) {
                    val index = i++
                    val columnParent         = (placeable.parentData as? ColumnChildData)
                    val measureLayoutDir     = scope.layoutDirection
                    val parentAlignment      = columnParent?.crossAxisAlignment
                    // A child's own cross-axis alignment from its ColumnChildData wins; otherwise
                    // the column policy's horizontal alignment decides x.
                    val x = parentAlignment?.align(
                        spacing,
                        placeable.width,
                        measureLayoutDir,
                        placeable,
                        crossSize,
                    ) ?: columnPolicy.horizontalAlignment.align(placeable.width, spacing, measureLayoutDir)
                    placeScope.place(placeable, x, positions[index])
                }
            }

            else -> {
                val rowMin     = first as ArrayList<Placeable>
                val slotState  = policy as SlotOffsetState
                val rowMax     = extra as ArrayList<Placeable>
                val crossSize  = size

                for (placeable in rowMin) {
                    // Centred vertically: with size 56 and a child 24 high, y is (56 - 24) / 2 =
                    // 16; odd differences round down.
                    placeScope.place(placeable, 0, (crossSize - placeable.height) / 2)
                }

                val xppPx          = with(scope) { SlotDefaults.startPadding.roundToPx() }
                val r1Px           = with(scope) { androidx.compose.material3.r1.a_4.roundToPx() }
                val animatedOffset = slotState.offset
                // While the slot offset is animated, its current value, truncated to Int, replaces
                // spacing. For example, a 16 px start padding, an 8 px second term and spacing 12
                // give x = 36 for every rowMax child.
                val xStart         = xppPx + r1Px +
                    (if (animatedOffset != null) (animatedOffset.currentValue() as Number).toInt() else spacing)

                for (placeable in rowMax) {
                    placeScope.place(placeable, xStart, (crossSize - placeable.height) / 2)
                }
            }
        }
    }
}
