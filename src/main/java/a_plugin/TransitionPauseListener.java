/*
 * Listens to both a view's animator and its transition. It puts the view on a hardware layer while
 * it animates when needed, records its transition alpha in a view tag on pause, clears that tag on
 * resume, and sets transition alpha back to 1 on cancel or forward end. The layerChanged flag
 * carries state from onAnimationStart to onAnimationEnd.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.garrorio.evromex.R;

public final class TransitionPauseListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * Set only when onAnimationStart changed the layer type, so onAnimationEnd resets the layer
     * only if this listener added it.
     */
    public boolean layerChanged = false;
    public final View view;

    public TransitionPauseListener(View view) {
        this.view = view;
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionCancel(Transition transition) {
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionPrepare(Transition transition) {
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionStart(Transition transition) {
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionPause() {
        View view = this.view;
        float f = 0.0f;
        // Visibility 0 is View.VISIBLE; an invisible or gone view records alpha 0 instead of its
        // actual transition alpha.
        if (view.getVisibility() == 0) {
            ViewBounds viewBounds = ViewBoundsHolder.instance;
            f = view.getTransitionAlpha();
        }
        // The alpha is stored boxed as a Float under the transition_pause_alpha tag, and
        // onTransitionResume clears it to null.
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(f));
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionResume() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ViewBounds viewBounds = ViewBoundsHolder.instance;
        this.view.setTransitionAlpha(1.0f);
    }

    @Override // a_plugin.TransitionListener
    public final void onTransitionEnd(Transition transition) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Delegates with isReverse false, so a plain end also resets the transition alpha to 1.
        onAnimationEnd(animator, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        View view = this.view;
        if (this.layerChanged) {
            view.setLayerType(0, null);
        }
        // A reversed end restores only the layer type and leaves the current transition alpha in
        // place.
        if (isReverse) {
            return;
        }
        ViewBounds viewBounds = ViewBoundsHolder.instance;
        view.setTransitionAlpha(1.0f);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE; only a view with
        // overlapping rendering and no layer yet is promoted, so an existing layer is left alone.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }
}
