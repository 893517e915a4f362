/*
 * Quintic ease-out curve mapping t to (t-1)^5 + 1, so 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 * The kind is stored, but every value takes the same branch.
 */
package a_plugin;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final int kind;

    public QuinticEaseOutInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float decorView) {
        switch (kind) {
            default: {
                float t = decorView - 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        }
    }
}
