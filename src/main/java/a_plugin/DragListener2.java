/*
 * Adapts drag callbacks to a SelectionGestureListener and picks the action by kind. Kind 0 treats
 * the argument as a packed offset and starts with the default week-range resolver. Every other
 * kind reads a position from a DragChange, forwards it to onDrag and consumes the change.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragListener2 implements Function1 {
    public final int kind;
    public final SelectionGestureListener target;

    public DragListener2(SelectionGestureListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long j = ((Offset2) obj).packedValue;
                WeekRangeResolver weekRangeResolver = WeekRangeResolvers.DEFAULT;
                this.target.onStart_3MmeM6k(j, weekRangeResolver);
                return Unit.INSTANCE;
            case 1:
                DragChange dragChange = (DragChange) obj;
                // The false flag goes unchanged to getSizeIfNotEmpty, and its long result is
                // forwarded to onDrag.
                long localPosX = MixedUtilityHelpers.getSizeIfNotEmpty(dragChange, false);
                this.target.onDrag_k_4lQ0M(localPosX);
                dragChange.consume();
                return Unit.INSTANCE;
            default:
                DragChange dragChange2 = (DragChange) obj;
                long localPosX2 = MixedUtilityHelpers.getSizeIfNotEmpty(dragChange2, false);
                this.target.onDrag_k_4lQ0M(localPosX2);
                dragChange2.consume();
                return Unit.INSTANCE;
        }
    }
}
