/*
 * Default flow-layout measuring steps shared by row and column layouts, switching on
 * FlowLayoutMeasurePolicy.isHorizontal. Every default method casts this to
 * FlowLayoutMeasurePolicy, so an implementor of any other class gets a ClassCastException.
 * Measuring maps the main and cross axes to width and height, constraints are built with their
 * bounds in the matching order, and placement is handed to a PlacementAction that carries the
 * computed positions and offsets.
 */
package a_plugin;

public interface RowColumnMeasurePolicy extends LineMeasurePolicy {
    /**
     * A horizontal layout uses the main-axis size as its width and a vertical one uses it as its
     * height, so main 200 and cross 40 give 200x40 or 40x200.
     */
    @Override // a_plugin.LineMeasurePolicy
    default MeasureResult measure(androidx.compose.ui.layout.v[] placeables, androidx.compose.ui.layout.s scope, int alignmentValue, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffsets, int lineIndex, int startIndex, int endIndex) {
        int width;
        int height;
        boolean horizontal = ((FlowLayoutMeasurePolicy) this).isHorizontal;
        if (horizontal) {
            width = mainAxisLayoutSize;
            height = crossAxisLayoutSize;
        } else {
            width = crossAxisLayoutSize;
            height = mainAxisLayoutSize;
        }
        // A horizontal policy fixes the direction to Ltr, while a vertical one takes the direction
        // from the scope.
        DensityHolder layoutDirection;
        if (horizontal) {
            layoutDirection = DensityHolder.Ltr;
        } else {
            layoutDirection = scope.getLayoutDirection();
        }
        return androidx.compose.ui.layout.s.Q(scope, width, height, new PlacementAction(crossAxisOffsets, lineIndex, startIndex, endIndex, placeables, this, crossAxisLayoutSize, layoutDirection, alignmentValue, mainAxisPositions));
    }

    /**
     * Horizontal layouts use the horizontal arrangement with the scope's layout direction.
     * Vertical layouts use the vertical arrangement, which takes no direction.
     */
    @Override // a_plugin.LineMeasurePolicy
    default void placeHorizontally(int totalSize, int[] sizes, int[] outPositions, androidx.compose.ui.layout.s scope) {
        boolean horizontal = ((FlowLayoutMeasurePolicy) this).isHorizontal;
        if (horizontal) {
            ((FlowLayoutMeasurePolicy) this).horizontalArrangement.arrange(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions);
        } else {
            ((FlowLayoutMeasurePolicy) this).verticalArrangement.arrange(scope, totalSize, sizes, outPositions);
        }
    }

    /**
     * The main-size and cross-size methods read opposite accessors, so the two values stay swapped
     * relative to each other in either orientation.
     */
    @Override // a_plugin.LineMeasurePolicy
    default int getMainAxisSize(androidx.compose.ui.layout.v placeable) {
        if (((FlowLayoutMeasurePolicy) this).isHorizontal) {
            return placeable.l0();
        }
        return placeable.k0();
    }

    /**
     * Bound order follows orientation: horizontal passes the main bounds first and vertical passes
     * the cross bounds first. For example, main 0..100 with cross 0..50 gives (0,100,0,50) or
     * (0,50,0,100). When bounded is true, horizontal uses createBoundedSwapped and vertical uses
     * createBounded.
     */
    @Override // a_plugin.LineMeasurePolicy
    default long mainAxisConstraints(int mainAxisMin, int crossAxisMin, boolean bounded, int mainAxisMax, int crossAxisMax) {
        if (((FlowLayoutMeasurePolicy) this).isHorizontal) {
            MeasurePolicyResult measurePolicyResult = AlignmentDefaults.defaultAlignment;
            if (bounded) {
                Constraints.Companion.getClass();
                return BoundedConstraints.createBoundedSwapped(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax);
            }
            return ConstraintsFactory.create(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax);
        }
        ComposeMeasurePolicy composeMeasurePolicy = ComposableStateFactory.defaultInstance;
        if (bounded) {
            Constraints.Companion.getClass();
            return BoundedConstraints.createBounded(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax);
        }
        return ConstraintsFactory.create(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override // a_plugin.LineMeasurePolicy
    default int getCrossAxisSize(androidx.compose.ui.layout.v placeable) {
        if (((FlowLayoutMeasurePolicy) this).isHorizontal) {
            return placeable.k0();
        }
        return placeable.l0();
    }
}
