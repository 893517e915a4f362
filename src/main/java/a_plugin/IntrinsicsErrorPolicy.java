/*
 * The shared INSTANCE passes a fixed error message to its superclass, and measure picks one of
 * three paths by child count.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.List;

// Measures every child with the incoming constraints and sizes itself to the largest child
public final class IntrinsicsErrorPolicy extends androidx.compose.ui.node.f.b {
    public static final IntrinsicsErrorPolicy INSTANCE = new IntrinsicsErrorPolicy("Undefined intrinsics block and it is required");

    public IntrinsicsErrorPolicy(String str) {
        super(str);
    }

    @Override
    public final LayoutResult measure_3p2s80s(androidx.compose.ui.layout.s scope, List measurables, long j) {
        int size = measurables.size();
        // With no children, the size is the minimum width and height of j and nothing is placed.
        if (size != 0) {
            if (size == 1) {
                // A single child is measured alone, which skips the list allocation, and its size
                // is passed through ConstraintMath with j.
                androidx.compose.ui.layout.v placeable = ((LayoutMeasurable) measurables.get(0)).measure(j);
                return androidx.compose.ui.layout.s.Q(scope, ConstraintMath.constrainWidth(placeable.c, j),
                        ConstraintMath.constrainHeight(placeable.v_2, j), new androidx.compose.ui.layout.y(placeable));
            }
            ArrayList arrayList = new ArrayList(measurables.size());
            int size2 = measurables.size();
            int maxHeight = 0;
            int maxWidth = 0;
            // Every child gets the same constraints j, and the widest and tallest sizes are
            // tracked separately, so children of 40x10 and 20x30 yield 40x30.
            for (int i3 = 0; i3 < size2; i3++) {
                androidx.compose.ui.layout.v placeable2 = ((LayoutMeasurable) measurables.get(i3)).measure(j);
                maxWidth = Math.max(placeable2.c, maxWidth);
                maxHeight = Math.max(placeable2.v_2, maxHeight);
                arrayList.add(placeable2);
            }
            // The list handed to z keeps the children in measurement order.
            return androidx.compose.ui.layout.s.Q(scope, ConstraintMath.constrainWidth(maxWidth, j),
                    ConstraintMath.constrainHeight(maxHeight, j),
                    new androidx.compose.ui.layout.z(arrayList));
        }
        return androidx.compose.ui.layout.s.Q(scope, ConstraintBounds.minWidth(j), ConstraintBounds.minHeight(j),
                androidx.compose.ui.layout.x.c);
    }
}
