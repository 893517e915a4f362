/*
 * Computes a vertical scale for a drawing layer from the overshoot, which is how far a sheet
 * state's current offset lies below its smallest anchor, and applies that scale with the pair
 * (0.5, 0.0) as the transform origin. Mode 0 shrinks the layer to height / (height + overshoot),
 * and any other mode stretches it to (height + overshoot) / height. With no overshoot, both modes
 * set the scale to 1. The argument is cast to LayerScopeImpl both to read its packed size and to
 * write the scale and origin.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BottomSheetOffsetFunction implements Function1 {
    /**
     * Selects the branch in invoke. The value 0 shrinks the layer, and every other value stretches
     * it.
     */
    public final int mode;
    public final androidx.compose.material3.u1 sheetState;

    public BottomSheetOffsetFunction(androidx.compose.material3.u1 sheetState, int mode) {
        this.mode = mode;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object arg) {
        int currentMode = this.mode;
        LayerScope drawScope = (LayerScope) arg;
        switch (currentMode) {
            case 0: {
                float seekFraction;
                androidx.compose.material3.u1 state = this.sheetState;
                float currentOffset = state.e.j.k();
                float minAnchor = ((DraggableAnchorsMap) state.e.e()).minAnchorPosition();
                // Overshoot is the distance by which the offset falls below the smallest anchor.
                // An offset at or above that anchor gives 0, which leads to a scale of 1.
                float anchorDelta = currentOffset < minAnchor ? minAnchor - currentOffset : 0.0f;
                if (anchorDelta > 0.0f) {
                    LayerScopeImpl drawCtx = (LayerScopeImpl) drawScope;
                    // Reads the low 32 bits of the packed size as a float and uses the result as
                    // the height.
                    float height = Float.intBitsToFloat((int) (drawCtx.size & 0xFFFFFFFFL));
                    seekFraction = (height + anchorDelta) / Float.intBitsToFloat((int) (drawCtx.size & 0xFFFFFFFFL));
                    // Inverting (height + overshoot) / height gives height / (height + overshoot).
                    // For a height of 200 and an overshoot of 50, this is 200 / 250 = 0.8.
                    seekFraction = 1.0f / seekFraction;
                } else {
                    seekFraction = 1.0f;
                }
                LayerScopeImpl drawCtx = (LayerScopeImpl) drawScope;
                drawCtx.setScaleY(seekFraction);
                drawCtx.setTransformOrigin(MiscHelpersKt.packFloatPair(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            default: {
                float seekFraction;
                androidx.compose.material3.u1 state = this.sheetState;
                float currentOffset = state.e.j.k();
                float minAnchor = ((DraggableAnchorsMap) state.e.e()).minAnchorPosition();
                float anchorDelta = currentOffset < minAnchor ? minAnchor - currentOffset : 0.0f;
                if (anchorDelta > 0.0f) {
                    LayerScopeImpl drawCtx = (LayerScopeImpl) drawScope;
                    // This is the same ratio without the inversion. A height of 200 and an
                    // overshoot of 50 give 250 / 200 = 1.25.
                    seekFraction = (Float.intBitsToFloat((int) (drawCtx.size & 0xFFFFFFFFL)) + anchorDelta) / Float.intBitsToFloat((int) (drawCtx.size & 0xFFFFFFFFL));
                } else {
                    seekFraction = 1.0f;
                }
                LayerScopeImpl drawCtx = (LayerScopeImpl) drawScope;
                drawCtx.setScaleY(seekFraction);
                drawCtx.setTransformOrigin(MiscHelpersKt.packFloatPair(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
        }
    }
}
