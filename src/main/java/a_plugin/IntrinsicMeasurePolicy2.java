/*
 * Wraps an intrinsic-measurable child so it can be measured as a Measurable that reports an
 * intrinsic size instead of running a real layout. Intrinsic queries and parent data are forwarded
 * unchanged. measure returns a FixedSizePlaceable: along the chosen axis its size comes from the
 * min or max intrinsic query, and the other side comes from the constraints.
 */
package a_plugin;

public final class IntrinsicMeasurePolicy2 implements Measurable {
    public final IntrinsicMeasurable measurable;
    public final IntrinsicMinMax minMax;
    public final IntrinsicWidthHeight widthHeight;

    public IntrinsicMeasurePolicy2(IntrinsicMeasurable measurable, IntrinsicMinMax minMax, IntrinsicWidthHeight widthHeight) {
        this.measurable = measurable;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return this.measurable.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return this.measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final androidx.compose.ui.layout.Placeable measure(long j) {
        int intrinsicSize;
        int otherSize;
        IntrinsicWidthHeight width = IntrinsicWidthHeight.Width;
        IntrinsicWidthHeight widthHeight = this.widthHeight;
        IntrinsicMeasurable intrinsicMeasurable = this.measurable;
        // For width, the intrinsic width is queried at the constraints' max height. The
        // placeable's height is that max height when it is bounded, otherwise 32767.
        if (widthHeight == width) {
            IntrinsicMinMax minMax = this.minMax;
            if (minMax == IntrinsicMinMax.Max) {
                intrinsicSize = intrinsicMeasurable.maxIntrinsicWidth(Constraints.getMaxHeight(j));
            } else {
                intrinsicSize = intrinsicMeasurable.minIntrinsicWidth(Constraints.getMaxHeight(j));
            }
            otherSize = Constraints.hasBoundedHeight(j) ? Constraints.getMaxHeight(j) : 32767;
            return new FixedSizePlaceable(intrinsicSize, otherSize);
        }
        // The height case mirrors the width case: the intrinsic height is queried at the max
        // width, and the width is the bounded max width or 32767. For example, unbounded width and
        // a max intrinsic height of 40 give a 32767 by 40 placeable.
        IntrinsicMinMax minMax2 = this.minMax;
        if (minMax2 == IntrinsicMinMax.Max) {
            intrinsicSize = intrinsicMeasurable.maxIntrinsicHeight(Constraints.getMaxWidth(j));
        } else {
            intrinsicSize = intrinsicMeasurable.minIntrinsicHeight(Constraints.getMaxWidth(j));
        }
        otherSize = Constraints.hasBoundedWidth(j) ? Constraints.getMaxWidth(j) : 32767;
        return new FixedSizePlaceable(otherSize, intrinsicSize);
    }

    @Override
    public final Object getParentData() {
        return this.measurable.getParentData();
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return this.measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return this.measurable.minIntrinsicHeight(i);
    }
}
