/*
 * Floating action button delegate that builds the background as a ripple over the shape drawable,
 * layered with a border drawable when a border width is given. It drives elevation and
 * translation-Z through a StateListAnimator keyed by view states. Padding that enlarges the touch
 * area is computed by getPadding and shouldAddPadding, and both onElevationsChanged and
 * invalidatePadding apply it through updatePadding.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrorio.evromex.R;

import java.util.ArrayList;
import java.util.Objects;

public final class FabRippleDelegate extends FabDelegate {
    /**
     * The animator last installed by onElevationsChanged. A new one is built only while the view's
     * current animator is still this one (both null at first), so an animator set on the view from
     * elsewhere is left in place.
     */
    public StateListAnimator stateListAnimator;

    public FabRippleDelegate(FloatingActionButton floatingActionButton, MultiFunction2 multiFunction2) {
        super(floatingActionButton, multiFunction2);
    }

    /**
     * Sets elevation instantly (duration 0) while translationZ animates over 100 ms. Both play
     * together with the shared elevation interpolator.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton button = this.view;
        animatorSet.play(ObjectAnimator.ofFloat(button, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        animatorSet.setInterpolator(FabDelegate.ELEVATION_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public final float getElevation() {
        return view.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // Three cases. When the owner's O flag is set, the base class decides the padding.
        // Otherwise, with the minimum touch target enforced and a button smaller than it, the gap
        // is split evenly on all sides. In every other case there is no padding. For example, a 40
        // px button with a 48 px target gets (48 - 40) / 2 = 4 px per side, and an odd gap of 7
        // rounds down to 3.
        if (((FloatingActionButton) shadowDelegate.owner).O) {
            super.getPadding(rect);
            return;
        } else if (ensureMinTouchTarget) {
            FloatingActionButton floatingActionButton = this.view;
            int sizeDimension = floatingActionButton.getSizeDimension();
            int minSize = this.minTouchTargetSize;
            if (sizeDimension < minSize) {
                int inset = (minSize - floatingActionButton.getSizeDimension()) / 2;
                rect.set(inset, inset, inset, inset);
                return;
            }
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    public final void initializeBackground(ColorStateList backgroundTint, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        // The shape appearance is null-checked before the shape drawable is built from it. The
        // tint mode is applied only when one is given.
        this.shapeAppearance.getClass();
        FabShapeDrawable fabShapeDrawable = new FabShapeDrawable(this.shapeAppearance);
        this.shapeDrawable = fabShapeDrawable;
        fabShapeDrawable.setTintList(backgroundTint);
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        View view = this.view;
        this.shapeDrawable.initWithContext(view.getContext());
        Drawable background;
        if (borderWidth > 0) {
            Context context = view.getContext();
            ShapeModel shapeModel = this.shapeAppearance;
            FabBorderDrawable border = new FabBorderDrawable(Objects.requireNonNull(shapeModel));
            int topOuterColor = context.getColor(R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = context.getColor(R.color.design_fab_stroke_top_inner_color);
            int endInnerColor = context.getColor(R.color.design_fab_stroke_end_inner_color);
            int endOuterColor = context.getColor(R.color.design_fab_stroke_end_outer_color);
            border.topOuterStrokeColor = topOuterColor;
            border.topInnerStrokeColor = topInnerColor;
            border.endInnerStrokeColor = endInnerColor;
            border.endOuterStrokeColor = endOuterColor;
            // The stroke is updated only when the width changes, and it is set to 1.3333 times the
            // border width. For example, a width of 3 gives a stroke of about 4.
            float width = borderWidth;
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333F);
                border.invalidateShader = true;
                border.invalidateSelf();
            }
            // The border tint for the drawable's current state is taken from backgroundTint,
            // keeping the previous color as the fallback.
            if (backgroundTint != null) {
                border.currentBorderTintColor = backgroundTint.getColorForState(border.getState(), border.currentBorderTintColor);
            }
            border.borderTint = backgroundTint;
            border.invalidateShader = true;
            border.invalidateSelf();
            this.borderDrawable = border;
            FabBorderDrawable borderLayer = this.borderDrawable;
            borderLayer.getClass();
            ShapedDrawable shapeLayer = this.shapeDrawable;
            shapeLayer.getClass();
            // The border comes first and the shape second, so LayerDrawable draws the shape over
            // the border.
            Drawable[] layers = {borderLayer, shapeLayer};
            background = new LayerDrawable(layers);
        } else {
            this.borderDrawable = null;
            background = this.shapeDrawable;
        }
        ColorStateList rippleColors = FragmentIntents.toRippleColor(rippleColor);
        // The same ripple becomes both rippleDrawable and the content background, with no separate
        // mask layer.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, background, null);
        this.rippleDrawable = rippleDrawable;
        this.contentBackground = rippleDrawable;
    }

    @Override
    public final void jumpToCurrentState() {
    }

    @Override
    public final void invalidatePadding() {
        updatePadding();
    }

    @Override
    public final void onDrawableStateChanged(int[] state) {
    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        View view = this.view;
        if (view.getStateListAnimator() == this.stateListAnimator) {
            // Order matters because a StateListAnimator uses the first matching entry: pressed,
            // then hovered-and-focused, focused, hovered, plain enabled, and last the empty set,
            // which has zero elevation and translation.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(FabDelegate.PRESSED_STATES, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabDelegate.HOVERED_FOCUSED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabDelegate.FOCUSED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabDelegate.HOVERED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // The enabled state plays its two animators one after another: elevation jumps to its
            // target, then translationZ returns to 0 over 100 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0L));
            arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FabDelegate.ELEVATION_INTERPOLATOR);
            stateListAnimator.addState(FabDelegate.ENABLED_STATES, animatorSet);
            stateListAnimator.addState(FabDelegate.EMPTY_STATES, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = stateListAnimator;
            view.setStateListAnimator(stateListAnimator);
        }
        // Padding is refreshed only when shouldAddPadding says the button needs any.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public final void setRippleColor(ColorStateList colorStateList) {
        // Only a RippleDrawable takes the new color directly; any other drawable is left to the
        // base class.
        Drawable drawable = this.rippleDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(FragmentIntents.toRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public final boolean shouldAddPadding() {
        // Matches the non-zero branches of getPadding: true when the owner's O flag is set, or
        // when the enforced minimum touch target is larger than the button.
        return ((FloatingActionButton) shadowDelegate.owner).O || (ensureMinTouchTarget && this.view.getSizeDimension() < this.minTouchTargetSize);
    }

    @Override
    public final void onPreDraw() {
    }
}
