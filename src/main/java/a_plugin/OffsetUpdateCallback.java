/*
 * Function callback tied to a DragController. Variant 0 ignores its argument and returns the
 * controller's current offset. Any other variant takes a PackedSize, rounds its width and height
 * to whole pixels using the current density holder, and stores both as one packed long in the
 * controller's sizeState.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetUpdateCallback implements Function1 {
    public final int variant;
    public final DragController target;

    public OffsetUpdateCallback(DragController dragController, int variant) {
        this.variant = variant;
        this.target = dragController;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        DragController target2 = this.target;
        switch (variant) {
            case 0:
                return (Offset2) target2.offsetState.value();
            default:
                PackedSize size = (PackedSize) obj;
                // The density holder is read from the target's current state at call time, so
                // rounding follows the present density.
                LayoutDirectionHolder density = (LayoutDirectionHolder) StateProvider.currentValue(target2, androidx.compose.ui.platform.n.h);
                // Packs width into the high 32 bits and height into the low 32 bits.
                long packed = (long) density.roundToPx_0680j_4(PackedSize.width(size.packed)) << 32
                        | density.roundToPx_0680j_4(PackedSize.height(size.packed)) & 0xffffffffL;
                g06 companion = h06.b;
                // The mask keeps a negative height from spilling into the width bits. For example,
                // 10 px by 20 px is stored as 10 × 2^32 + 20 = 42949672980.
                target2.sizeState.setValue(new h06(packed));
                return Unit.INSTANCE;
        }
    }
}
