/*
 * Maps a Float to a pixel value chosen by kind. The incoming number is only unboxed, and the
 * result is one fixed dimension converted through the held LayoutDirectionHolder.
 */
package a_plugin;

import kotlin.jvm.functions.Function1;

public final class DensityConverter implements Function1 {
    /**
     * 0 selects DefaultDimens.Offset, 1 selects LayoutDimens.MediumSpacing, and any other value
     * selects SheetDimens.Offset.
     */
    public final int kind;
    public final LayoutDirectionHolder density;

    public DensityConverter(LayoutDirectionHolder layoutDirectionHolder, int i) {
        this.kind = i;
        this.density = layoutDirectionHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a Float. The value is overwritten or
        // ignored in every branch.
        float floatValue = ((Float) obj).floatValue();
        int i = this.kind;
        LayoutDirectionHolder layoutDirectionHolder = this.density;
        switch (i) {
            case 0:
                int i2 = DefaultStyle.STABLE;
                floatValue = layoutDirectionHolder.toPx_0680j_4(DefaultDimens.Offset);
                break;
            case 1:
                int i3 = MediumStyle.STABLE;
                return Float.valueOf(layoutDirectionHolder.toPx_0680j_4(LayoutDimens.MediumSpacing));
            default:
                int i4 = SheetState.ZERO;
                return Float.valueOf(layoutDirectionHolder.toPx_0680j_4(SheetDimens.Offset));
        }
        return Float.valueOf(floatValue);
    }
}
