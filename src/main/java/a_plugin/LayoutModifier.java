/*
 * Modifier node that measures its single child with the incoming constraints j. It reports a
 * layout sized from the resulting placeable's c and v_2 fields, and leaves placement to a
 * SwitchLambda2 built with tag 24, this node and the placeable.
 */
package a_plugin;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class LayoutModifier extends Modifier.a implements MeasureNode {
    public Function1 measureBlock;
    public boolean enabled;
    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    public LayoutModifier(Function1<? super LayoutDirectionHolder, PlacementOffset> measureBlock, boolean enabled) {
        this.measureBlock = measureBlock;
        this.enabled = enabled;
    }

    @Override // a_plugin.MeasureNode
    public final MeasureResult measure(androidx.compose.ui.layout.s scope, Measurable measurable, long j) {
        androidx.compose.ui.layout.v placeable = measurable.measure(j);
        return androidx.compose.ui.layout.s.Q(scope, placeable.c, placeable.v_2, new SwitchLambda2(24, this, placeable));
    }
}
