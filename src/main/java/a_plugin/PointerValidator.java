package a_plugin;

import android.view.MotionEvent;

public final class PointerValidator {

    public static final PointerValidator INSTANCE = new PointerValidator();

    // Both raw coordinates must be finite: without the sign bit, the bits stay below those of infinity.
    public final boolean isPointerValid(MotionEvent motionEvent, int index) {
        return (Float.floatToRawIntBits(motionEvent.getRawX(index)) & 0x7fffffff) < 2139095040
                && (Float.floatToRawIntBits(motionEvent.getRawY(index)) & 0x7fffffff) < 2139095040;
    }
}
