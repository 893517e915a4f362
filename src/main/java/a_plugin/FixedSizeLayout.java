/*
 * Compose layout node whose size is fixed once in the constructor; it answers every alignment line
 * with Integer.MIN_VALUE and does nothing when placed.
 */
package a_plugin;

import kotlin.jvm.functions.Function1;

public final class FixedSizeLayout extends androidx.compose.ui.layout.v {
    /**
     * For width 3 and height 5 the packed value is 0x0000000300000005.
     */
    public FixedSizeLayout(int width, int height) {
        SizeCompanion companion = SizeValues.Companion;
        // width in the high 32 bits, height in the low 32 bits
        p0((((long) height) & 4294967295L) | (((long) width) << 32));
    }

    @Override
    public final int M(AlignmentLineKey alignmentLine) {
        return Integer.MIN_VALUE;
    }

    @Override
    public final void o0(long j, float f, Function1 function1) {
    }
}
