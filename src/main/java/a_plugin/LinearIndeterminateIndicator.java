/*
 * Runs an indeterminate linear progress indicator by animating one fraction property from 0 to 1
 * in 1800 ms cycles. startAnimator lazily builds a repeating head animator and a one-shot tail
 * animator that share that property, resets segment state, then starts the head.
 * requestCancelAnimatorAfterCurrentCycle cancels the head and plays the tail from the current
 * fraction up to 1. listener holds the completion callback set by register and cleared by
 * unregister.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.garrorio.evromex.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class LinearIndeterminateIndicator extends IndicatorAnimatorDelegate {
    public static final int[] EMPTY_STATE_SET_CHECKED = {};
    public static final int[] EMPTY_STATE_SET_UNCHECKED = {};
    /**
     * The property that both ObjectAnimators animate, exposed as animationFraction with Float
     * values.
     */
    public static final ViewBounds ANIMATION_FRACTION = new ViewBounds(13, "animationFraction", Float.class);
    public final Interpolator[] interpolators;
    public int segmentIndex = 0;
    public AnimationCallback listener = null;
    public float fraction;
    public boolean cancelled;
    public final ProgressIndicatorSpec spec;
    public ObjectAnimator headAnimator;
    public ObjectAnimator tailAnimator;

    public LinearIndeterminateIndicator(Context context, ProgressIndicatorSpec spec) {
        super(2);
        this.spec = spec;

        // Four interpolators loaded from animation resources; positions 0 to 3 follow the order of
        // the resources listed here.
        this.interpolators =
                new Interpolator[]{
                        AnimationUtils.loadInterpolator(
                                context, R.anim.linear_indeterminate_line1_head_interpolator),
                        AnimationUtils.loadInterpolator(
                                context, R.anim.linear_indeterminate_line1_tail_interpolator),
                        AnimationUtils.loadInterpolator(
                                context, R.anim.linear_indeterminate_line2_head_interpolator),
                        AnimationUtils.loadInterpolator(
                                context, R.anim.linear_indeterminate_line2_tail_interpolator)
                };
    }

    @Override
    public final void cancelAnimatorImmediately() {
        // Only the head animator is cancelled; a running tail animator keeps going.
        Animator animator = this.headAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void invalidateSpecValues() {
        resetIndicator();
    }

    @Override
    public final void registerAnimatorsCompleteCallback(AnimationCompleteCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void requestCancelAnimatorAfterCurrentCycle() {
        Animator animator = this.tailAnimator;
        // Acts only when the tail exists and is not already playing, so startAnimator must have
        // run first.
        if (animator != null && !animator.isRunning()) {
            cancelAnimatorImmediately();
            if (((IndicatorDrawable) this.drawable).isVisible()) {
                this.tailAnimator.setFloatValues(this.fraction, 1.0f);
                // The duration scales with what is left of the cycle: at fraction 0.25 the tail
                // runs (1 - 0.25) * 1800 = 1350 ms.
                this.tailAnimator.setDuration((long) ((1.0f - this.fraction) * 1800.0f));
                this.tailAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimator() {
        if (this.headAnimator == null) {
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.headAnimator = objectAnimatorOfFloat;
            objectAnimatorOfFloat.setDuration(1800L);
            this.headAnimator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the head loops until it is cancelled.
            this.headAnimator.setRepeatCount(-1);
            this.headAnimator.addListener(new IndicatorAnimatorListener(this, 0));
        }
        if (this.tailAnimator == null) {
            // Only an end value is given here; setFloatValues sets the start before each tail run.
            ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 1.0f);
            this.tailAnimator = objectAnimatorOfFloat2;
            objectAnimatorOfFloat2.setDuration(1800L);
            this.tailAnimator.setInterpolator(null);
            this.tailAnimator.addListener(new IndicatorAnimatorListener(this, 1));
        }
        // Reset before starting, so every run begins at segment 0 with the first spec color.
        resetIndicator();
        this.headAnimator.start();
    }

    @Override
    public final void unregisterAnimatorsCompleteCallback() {
        this.listener = null;
    }

    public final void resetIndicator() {
        this.segmentIndex = 0;
        Iterator it = ((ArrayList) this.activeIndicators).iterator();
        while (it.hasNext()) {
            ((ActiveIndicator) it.next()).color = this.spec.indicatorColors[0];
        }
    }
}
