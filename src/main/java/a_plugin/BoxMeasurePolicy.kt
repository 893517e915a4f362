/*
 * Measures a Box's children and sizes the box to at least the incoming min size and at least the
 * largest child. Children without matchParentSize data are measured first with contentConstraints.
 * Children marked matchParentSize are then measured with fixed constraints equal to the resulting
 * box size, so they never change it. The size and a placement block holding the placeables and
 * this policy go to s.Q. equals and hashCode both use alignment and propagateMinConstraints, so
 * policies with equal fields compare equal.
 */
package a_plugin

import kotlin.jvm.internal.Ref

/**
 * MeasurePolicy for a Box.
 *
 * @param alignment The default alignment inside the Box
 * @param propagateMinConstraints Whether the incoming min constraints should be passed to content.
 */
class BoxMeasurePolicy(
    val alignment: ContentAlignment,
    val propagateMinConstraints: Boolean
) : IntrinsicMeasurePolicy3 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false

        if (alignment != other.alignment) return false
        if (propagateMinConstraints != other.propagateMinConstraints) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun measure_3p2s80s(
        scope: androidx.compose.ui.layout.s,
        measurables: List<MeasurableChild>,
        constraints: Long
    ): LayoutResult {
        // With no children the box size is just the min width and height of constraints.
        if (measurables.isEmpty()) {
            return androidx.compose.ui.layout.s.Q(
                scope,
                ConstraintValues.minWidth(constraints),
                ConstraintValues.minHeight(constraints),
                PlacementBlock(19)
            )
        }
        // Without propagation the min width and min height are cleared.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints and 0x1fffffffcL.inv()
        }
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val childData = measurable.parentData() as? BoxChildData
            val placeable: androidx.compose.ui.layout.v
            val boxWidth: Int
            val boxHeight: Int
            // Example: min size 100x50 with placeable.c 80 and placeable.v_2 120 gives a box of
            // 100x120.
            if (childData == null || !childData.matchParentSize) {
                // Measure the child with the content constraints; the Box grows to fit it.
                placeable = measurable.measureWith(contentConstraints)
                boxWidth = maxOf(ConstraintValues.minWidth(constraints), placeable.c)
                boxHeight = maxOf(ConstraintValues.minHeight(constraints), placeable.v_2)
            } else {
                // Take the whole Box's size regardless of measurable's size.
                boxWidth = ConstraintValues.minWidth(constraints)
                boxHeight = ConstraintValues.minHeight(constraints)
                // The child gets fixed constraints at the min size, so with zero min constraints
                // it is measured at 0x0.
                placeable = measurable.measureWith(
                    ConstraintsCompanion.fixed(
                        ConstraintValues.minWidth(constraints),
                        ConstraintValues.minHeight(constraints)
                    )
                )
            }
            return androidx.compose.ui.layout.s.Q(
                scope,
                boxWidth,
                boxHeight,
                SinglePlacementBlock(placeable, measurable, scope, boxWidth, boxHeight, this)
            )
        }
        // Entries stay null until their child is measured. After both passes every index is
        // filled, since each child either is matchParentSize or is not.
        val placeables = arrayOfNulls<androidx.compose.ui.layout.v>(measurables.size)

        // First measure children which determine Box's width and height,
        // and then measure the children that match the parent size with the resulting size.

        val boxWidth = Ref.IntRef()
        // The box size starts from the min size and only grows as each child is measured.
        boxWidth.element = ConstraintValues.minWidth(constraints)
        val boxHeight = Ref.IntRef()
        boxHeight.element = ConstraintValues.minHeight(constraints)
        var hasMatchParentSizeChildren = false

        measurables.forEachIndexed { index, measurable ->
            val childData = measurable.parentData() as? BoxChildData
            if (childData == null || !childData.matchParentSize) {
                val placeable = measurable.measureWith(
                    contentConstraints
                )
                placeables[index] = placeable
                boxWidth.element = maxOf(boxWidth.element, placeable.c)
                boxHeight.element = maxOf(boxHeight.element, placeable.v_2)
            } else {
                hasMatchParentSizeChildren = true
            }
        }
        // Example: with min 0x0 and two children whose placeable.c and v_2 are 80 and 40 and then
        // 60 and 90, the box is 80x90 and each matchParentSize child gets fixed 80x90 constraints.
        if (hasMatchParentSizeChildren) {
            val width = boxWidth.element
            val height = boxHeight.element
            // A dimension still at Int.MAX_VALUE gets a min of 0, so the constraints span 0 to
            // Int.MAX_VALUE in that dimension instead of being fixed.
            val matchParentSizeConstraints = ConstraintsFactory.create(
                if (width != Int.MAX_VALUE) width else 0,
                width,
                if (height != Int.MAX_VALUE) height else 0,
                height
            )
            measurables.forEachIndexed { index, measurable ->
                val childData = measurable.parentData() as? BoxChildData
                if (childData != null && childData.matchParentSize) {
                    placeables[index] = measurable.measureWith(matchParentSizeConstraints)
                }
            }
        }
        return androidx.compose.ui.layout.s.Q(
            scope,
            boxWidth.element,
            boxHeight.element,
            MultiPlacementBlock(placeables, measurables, scope, boxWidth, boxHeight, this, 0)
        )
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
