/*
 * Draws an indeterminate progress indicator. A renderer paints the track and the moving segments,
 * whose positions come from animatorState. The constructor points that state back at this
 * drawable. When a duration-scale provider is set and the system animator duration scale is 0, an
 * optional static frame replaces the animation for both visibility changes and drawing.
 * setVisibleInternal starts or cancels the animator, and draw() reads the current indicator
 * fractions on each frame.
 */
package a_plugin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import java.util.ArrayList;

public final class IndeterminateDrawable extends AnimatedVisibilityDrawable {
    public IndicatorAnimator animatorState;
    public final IndicatorRenderer renderer;
    /**
     * When this is null, the animated path is used even while animations are off.
     */
    public StaticFrameDrawable staticDrawable;

    public IndeterminateDrawable(Context context, IndicatorSpec spec, IndicatorRenderer renderer, IndicatorAnimator animatorState) {
        super(context, spec);
        this.renderer = renderer;
        this.animatorState = animatorState;
        // A state reused for another drawable is repointed at whichever drawable was constructed
        // last.
        animatorState.drawable = this;
    }

    @Override
    public final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        // Reads the system animator duration scale with a default of 1.0. Only an exact 0 switches
        // to the static frame.
        if (this.durationScaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            StaticFrameDrawable staticFrame = this.staticDrawable;
            if (staticFrame != null) {
                // Returns the static frame's own result and skips the cancel and start steps
                // below, leaving the animator as it was.
                return staticFrame.setVisible(visible, restart);
            }
        }
        if (!isRunning()) {
            this.animatorState.cancelAnimatorImmediately();
        }
        // Hiding, or any call with animate false, never starts the animator.
        if (visible && animate) {
            this.animatorState.startAnimator();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when the bounds are empty, when the drawable is hidden, or when
        // getClipBounds returns false for an empty clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(rect)) {
            return;
        }
        DurationScaleProvider scaleProvider = this.durationScaleProvider;
        IndicatorSpec spec = this.spec;
        int index = 0;
        if (scaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            Drawable drawable = this.staticDrawable;
            if (drawable != null) {
                drawable.setBounds(getBounds());
                // The static frame is tinted with the first indicator color.
                this.staticDrawable.setTint(spec.indicatorColors[0]);
                this.staticDrawable.draw(canvas);
                return;
            }
        }
        canvas.save();
        Rect bounds = getBounds();
        float growFraction = getGrowFraction();
        ValueAnimator showAnimator = this.showAnimator;
        boolean showing = showAnimator != null && showAnimator.isRunning();
        ValueAnimator hideAnimator = this.hideAnimator;
        boolean hiding = hideAnimator != null && hideAnimator.isRunning();
        IndicatorRenderer renderer = this.renderer;
        renderer.spec.validateSpec();
        renderer.adjustCanvas(canvas, bounds, growFraction, showing, hiding);
        int gapSize = spec.indicatorTrackGapSize;
        int trackAlpha = this.totalAlpha;
        Paint paint = this.paint;
        // Without a gap, the whole track from 0 to 1 is filled once under the indicators. With a
        // gap, only the track outside the indicators is filled, and the list needs at least one
        // entry for get(0) to succeed.
        if (gapSize == 0) {
            this.renderer.fillTrack(canvas, paint, 0.0f, 1.0f, spec.trackColor, trackAlpha, 0);
        } else {
            ActiveIndicator first = (ActiveIndicator) ((ArrayList) this.animatorState.activeIndicators).get(0);
            ActiveIndicator last = (ActiveIndicator) RequestHelpers.fromEnd((ArrayList) this.animatorState.activeIndicators, 1);
            IndicatorRenderer trackRenderer = this.renderer;
            if (trackRenderer instanceof LinearIndicatorRenderer) {
                // Linear tracks are open at both ends. If first starts at 0.2 and last ends at
                // 0.8, the track covers 0 to 0.2 and 0.8 to 1.
                trackRenderer.fillTrack(canvas, paint, 0.0f, first.startFraction, spec.trackColor, trackAlpha, gapSize);
                this.renderer.fillTrack(canvas, paint, last.endFraction, 1.0f, spec.trackColor, trackAlpha, gapSize);
            } else {
                // The wrapped track of a circular indicator is drawn once; later gaps use no alpha.
                trackAlpha = 0;
                // If last ends at 0.7 and first starts at 0.1, this single arc spans 0.7 to 1.1
                // and wraps past the start.
                trackRenderer.fillTrack(canvas, paint, last.endFraction, 1.0f + first.startFraction, spec.trackColor, 0, gapSize);
            }
        }
        // Each indicator is filled with totalAlpha, while the gap track before it uses trackAlpha,
        // which is 0 on the circular path.
        for (; index < ((ArrayList) this.animatorState.activeIndicators).size(); index++) {
            ActiveIndicator indicator = (ActiveIndicator) ((ArrayList) this.animatorState.activeIndicators).get(index);
            this.renderer.fillIndicator(canvas, paint, indicator, this.totalAlpha);
            // The first indicator has no predecessor, so gap tracks run only from index 1, between
            // the previous end and this start.
            if (index > 0 && gapSize > 0) {
                float previousEnd = ((ActiveIndicator) ((ArrayList) this.animatorState.activeIndicators).get(index - 1)).endFraction;
                this.renderer.fillTrack(canvas, paint, previousEnd, indicator.startFraction, spec.trackColor, trackAlpha, gapSize);
            }
        }
        // Restores the save made before adjustCanvas, undoing any canvas changes made since then.
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.renderer.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.renderer.getPreferredWidth();
    }
}
