/*
 * Holds a flow layout's overflow settings together with cached intrinsic sizes of up to two
 * overflow indicators. updateMeasurements fills those caches from measurables, and
 * resolveOverflowSize later picks which cached size, if any, to reserve for a given line. equals,
 * hashCode and toString use only the type and the two thresholds, so instances with different
 * cached sizes still compare equal.
 */
package a_plugin;

import kotlin.NoWhenBranchMatchedException;

public final class FlowOverflowState {
    public final int minCrossAxisSizeToShowCollapse;
    public final int minLinesToShowCollapse;
    /**
     * Kept only when the measurable passed in is a qg7, and set to null otherwise.
     */
    public qg7 firstMeasurable;
    public qg7 secondMeasurable;
    public sz5 firstSize;
    public sz5 secondSize;
    public androidx.compose.ui.layout.v firstPlaceable;
    public androidx.compose.ui.layout.v secondPlaceable;
    public final er4 type;

    public FlowOverflowState(er4 type, int minLinesToShowCollapse, int minCrossAxisSizeToShowCollapse) {
        this.type = type;
        this.minLinesToShowCollapse = minLinesToShowCollapse;
        this.minCrossAxisSizeToShowCollapse = minCrossAxisSizeToShowCollapse;
    }

    /**
     * A null measurable leaves its cached size, measurable and placeable untouched. For each
     * non-null one, the main-axis size comes from E when horizontal or j0 when vertical, given
     * a22.h of the adjusted constraints, and the other intrinsic is then asked for at that size.
     */
    public final void updateMeasurements(s16 firstMeasurable, s16 secondMeasurable, boolean horizontal, long constraints) {
        long adjustedConstraints = wkd.g(constraints, horizontal ? ee6.Horizontal : ee6.Vertical);
        if (firstMeasurable != null) {
            int maxSize = a22.h(adjustedConstraints);
            int minSize = dr4.a_4;
            int width = horizontal ? firstMeasurable.E(maxSize) : firstMeasurable.j0(maxSize);
            long size = sz5.a(width, horizontal ? firstMeasurable.j0(width) : firstMeasurable.E(width));
            this.firstSize = new sz5(size);
            this.firstMeasurable = firstMeasurable instanceof qg7 ? (qg7) firstMeasurable : null;
            // Cleared so that a placeable from an earlier measurement is not reused once the size
            // has been recomputed.
            this.firstPlaceable = null;
        }
        if (secondMeasurable != null) {
            int maxSize2 = a22.h(adjustedConstraints);
            int minSize2 = dr4.a_4;
            int width2 = horizontal ? secondMeasurable.E(maxSize2) : secondMeasurable.j0(maxSize2);
            long size2 = sz5.a(width2, horizontal ? secondMeasurable.j0(width2) : secondMeasurable.E(width2));
            this.secondSize = new sz5(size2);
            this.secondMeasurable = secondMeasurable instanceof qg7 ? (qg7) secondMeasurable : null;
            this.secondPlaceable = null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlowOverflowState)) {
            return false;
        }
        FlowOverflowState other2 = (FlowOverflowState) other;
        if (this.type != other2.type) {
            return false;
        }
        if (this.minLinesToShowCollapse != other2.minLinesToShowCollapse) {
            return false;
        }
        return this.minCrossAxisSizeToShowCollapse == other2.minCrossAxisSizeToShowCollapse;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.minCrossAxisSizeToShowCollapse) + x66.a(this.minLinesToShowCollapse, this.type.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowLayoutOverflowState(type=");
        sb.append(this.type);
        sb.append(", minLinesToShowCollapse=");
        sb.append(this.minLinesToShowCollapse);
        sb.append(", minCrossAxisSizeToShowCollapse=");
        return or2.m(sb, this.minCrossAxisSizeToShowCollapse, ')');
    }

    public final sz5 resolveOverflowSize(int currentLine, int crossAxisSize, boolean showDirectly) {
        // The type's switch-map value decides: 1 and 2 reserve nothing, 3 reserves the first size
        // only when showDirectly, and 4 falls back to the second size once enough lines and
        // cross-axis space are reached.
        int i = ir4.$EnumSwitchMapping$0[this.type.ordinal()];
        if (i == 1 || i == 2) {
            return null;
        }
        if (i == 3) {
            if (showDirectly) {
                return this.firstSize;
            }
            return null;
        }
        if (i == 4) {
            if (showDirectly) {
                return this.firstSize;
            }
            // currentLine counts from zero: with minLinesToShowCollapse 2, line index 1 passes
            // since 1 + 1 >= 2, and with a threshold of 100 a crossAxisSize of 120 then returns
            // secondSize.
            if (currentLine + 1 >= this.minLinesToShowCollapse) {
                if (crossAxisSize >= this.minCrossAxisSizeToShowCollapse) {
                    return this.secondSize;
                }
                return null;
            }
            return null;
        }
        // Any other switch-map value throws.
        throw new NoWhenBranchMatchedException();
    }
}
