/*
 * Animates a color change. On each animation frame it blends the default colors of two color lists
 * by the animator's current Float value. It sets the blend on the target background, and also
 * tints the app bar's c0 when c0 is set and d0 equals the stored tint.
 */
package a_plugin;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList endColor;
    public final ColorStateList startColor;
    public final ShapeBackground target;
    public final Integer tint;

    public AppBarColorListener(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorStateList colorStateList2, ShapeBackground background, Integer num) {
        this.appBar = appBarLayout;
        this.startColor = colorStateList;
        this.endColor = colorStateList2;
        this.target = background;
        this.tint = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBar;
        ArrayList arrayList = appBarLayout.V;
        // The animated value must be a Float, or this cast throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Only each list's default color is blended, so any state-specific colors in either list
        // play no part in the result.
        int i = WordBoundaryFinder.blendColors(this.startColor.getDefaultColor(), this.endColor.getDefaultColor(), floatValue);
        this.target.setColors(ColorStateList.valueOf(i));
        if (appBarLayout.c0 != null) {
            Integer num = appBarLayout.d0;
            // A null d0 or a null stored tint never matches, so c0 keeps its tint in those cases.
            if (num != null && num.equals(this.tint)) {
                appBarLayout.c0.setTint(i);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        for (Object listener : arrayList) {
            if (listener != null) {
                throw new ClassCastException();
            }
            if (this.target.state.overlay != null) {
                throw null;
            }
        }
    }
}
