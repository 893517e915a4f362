/*
 * Applies one time-cycle value to one View property chosen by kind: 0 alpha, 1 elevation, 2
 * rotation, 3 rotationX, 4 rotationY, 5 scaleX, 6 scaleY, 7 translationX, 8 translationY, and any
 * other kind translationZ. Each call computes the value with the inherited get from the progress,
 * time, key cache and view. It then sets that value and returns the inherited shouldContinue flag.
 */
package a_plugin;

import android.view.View;

public final class ViewAnimationProperty extends ViewTimeCycle {
    public final int kind;

    /**
     * Kind is not range-checked, so every out-of-range value drives translationZ.
     */
    public ViewAnimationProperty(int i) {
        this.kind = i;
    }

    @Override
    public final boolean setProperty(float f, long j, KeyCache keyCache, View view) {
        switch (this.kind) {
            case 0:
                view.setAlpha(get(f, j, keyCache, view));
                return shouldContinue;
            case 1:
                view.setElevation(get(f, j, keyCache, view));
                return shouldContinue;
            case 2:
                view.setRotation(get(f, j, keyCache, view));
                return shouldContinue;
            case 3:
                view.setRotationX(get(f, j, keyCache, view));
                return shouldContinue;
            case 4:
                view.setRotationY(get(f, j, keyCache, view));
                return shouldContinue;
            case 5:
                view.setScaleX(get(f, j, keyCache, view));
                return shouldContinue;
            case 6:
                view.setScaleY(get(f, j, keyCache, view));
                return shouldContinue;
            case 7:
                view.setTranslationX(get(f, j, keyCache, view));
                return shouldContinue;
            case 8:
                view.setTranslationY(get(f, j, keyCache, view));
                return shouldContinue;
            default:
                view.setTranslationZ(get(f, j, keyCache, view));
                return shouldContinue;
        }
    }
}
