/*
 * Passes one placeable to v.a.B at 0, 0 with a new LayerBlock, built from the stored scope,
 * centered flag, horizontal and vertical bias and layoutDirection. The final 4 is passed as is.
 * Each call builds a fresh LayerBlock, but every one gets the same values, fixed at construction.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda2 implements Function1 {
    public final boolean centered;
    public final float horizontalBias;
    public final okb layoutDirection;
    public final androidx.compose.ui.layout.v placeable;
    public final LayerConfig scope;
    public final float verticalBias;

    public PlacementLambda2(androidx.compose.ui.layout.v placeable, LayerConfig scope, boolean centered, float horizontalBias, float verticalBias, okb layoutDirection) {
        this.placeable = placeable;
        this.scope = scope;
        this.centered = centered;
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
        this.layoutDirection = layoutDirection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        androidx.compose.ui.layout.v.a.B((androidx.compose.ui.layout.v.a) p0, this.placeable, 0, 0, new LayerBlock(this.scope, this.centered, this.horizontalBias, this.verticalBias, this.layoutDirection), 4);
        return Unit.INSTANCE;
    }
}
