/*
 * Hands one placeable and an x, y pair to a call on the scope, with mode choosing how the pair is
 * found. Modes 1 and 2 subtract the placeable's c and v_2 from parentWidth and parentHeight and
 * round half of each difference. The other modes pass parentWidth and parentHeight through
 * unchanged: mode 3 to v.a.p and all the rest to v.a.l.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlacementAction2 implements Function1 {
    public final int mode;
    public final int parentWidth;
    public final androidx.compose.ui.layout.v placeable;
    public final int parentHeight;

    /**
     * Both constructors fill the same fields. Only the parameter order differs, int first here and
     * placeable first below, so overload choice follows the argument types.
     */
    public PlacementAction2(int parentWidth, androidx.compose.ui.layout.v placeable, int parentHeight, int mode) {
        this.mode = mode;
        this.parentWidth = parentWidth;
        this.placeable = placeable;
        this.parentHeight = parentHeight;
    }

    public PlacementAction2(androidx.compose.ui.layout.v placeable, int parentWidth, int parentHeight, int mode) {
        this.mode = mode;
        this.placeable = placeable;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = 0;
        switch (this.mode) {
            case 0:
                i = this.parentHeight;
                androidx.compose.ui.layout.v.a.l((androidx.compose.ui.layout.v.a) p0, this.placeable, this.parentWidth, i);
                break;
            case 1: {
                androidx.compose.ui.layout.v.a placementScope = (androidx.compose.ui.layout.v.a) p0;
                i = this.placeable.c;
                // Example: parentWidth 100 and c 41 give (100 − 41) / 2.0 = 29.5, rounded to 30.
                // When c exceeds parentWidth, x turns negative.
                int x = MathKt.roundToInt((this.parentWidth - i) / 2.0f);
                i = this.placeable.v_2;
                androidx.compose.ui.layout.v.a.l(placementScope, this.placeable, x, MathKt.roundToInt((this.parentHeight - i) / 2.0f));
                break;
            }
            // Same computation as mode 1.
            case 2: {
                androidx.compose.ui.layout.v.a placementScope = (androidx.compose.ui.layout.v.a) p0;
                i = this.placeable.c;
                int x = MathKt.roundToInt((this.parentWidth - i) / 2.0f);
                i = this.placeable.v_2;
                androidx.compose.ui.layout.v.a.l(placementScope, this.placeable, x, MathKt.roundToInt((this.parentHeight - i) / 2.0f));
                break;
            }
            case 3:
                i = this.parentHeight;
                androidx.compose.ui.layout.v.a.p((androidx.compose.ui.layout.v.a) p0, this.placeable, this.parentWidth, i);
                break;
            // Any mode other than 1, 2 and 3 behaves like mode 0.
            default:
                i = this.parentHeight;
                androidx.compose.ui.layout.v.a.l((androidx.compose.ui.layout.v.a) p0, this.placeable, this.parentWidth, i);
                break;
        }
        return Unit.INSTANCE;
    }
}
