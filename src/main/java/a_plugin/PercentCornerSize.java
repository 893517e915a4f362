/*
 * A CornerSize that scales with its bounds: the corner is percent times the shorter side, so 0.25
 * on a 200 by 80 rect gives 20.
 */
package a_plugin;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements
        CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // percent is a fraction, not a value from 0 to 100: 0.5 yields half the shorter side, and
        // nothing here checks its range.
        return percent * Math.min(bounds.width(), bounds.height());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PercentCornerSize)) return false;

        PercentCornerSize that = (PercentCornerSize) o;
        return percent == that.percent;
    }

    @Override
    public int hashCode() {
        // Boxes percent into a one-element array, giving 31 plus the Float hash.
        return Arrays.hashCode(new Object[]{percent});
    }
}
