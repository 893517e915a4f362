/*
 * Factory helpers for corner sizes: ofPixels wraps an int in a PixelCornerSize and ofFraction
 * wraps a float in a CornerSizeDp.
 */
package a_plugin;

import androidx.compose.foundation.shape.CornerSizeKt$ZeroCornerSize$1;

public abstract class CornerSizes {
    public static final int ZERO;

    static {
        ZERO = 0;
        new CornerSizeKt$ZeroCornerSize$1();
    }

    public static final PixelCornerSize ofPixels(int i) {
        return new PixelCornerSize(i);
    }

    public static final CornerSizeDp ofFraction(float f) {
        return new CornerSizeDp(f, null);
    }
}
