/*
 * Watches window-inset changes on a view and turns them into inset animations. Each call compares
 * the new insets with the last ones it recorded, type by type, and marks each type as shown if it
 * grew or hidden if it shrank. When any type changed on a laid-out view, it builds an
 * InsetsAnimation with a chosen interpolator, duration and bounds. It dispatches prepare, attaches
 * update and end listeners to a ValueAnimator, and starts the animation from a one-shot pre-draw.
 * Every path then forwards the insets to the view's own handling.
 */
package a_plugin;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final InsetsAnimation.Callback callback;
    public InsetsState lastInsets;

    public InsetsAnimationListener(View view, InsetsAnimation.Callback callback) {
        this.callback = callback;
        WeakHashMap viewTags = ViewCompatState.viewTags;
        InsetsState rootInsets = RootInsets.get(view);
        // Seeds the baseline with a copy of the root insets, or with null when the view has none
        // yet.
        this.lastInsets = rootInsets != null ? new InsetsState.Builder(rootInsets).impl.build() : null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before layout there is nothing on screen to animate, so the new insets only become the
        // baseline.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsState.of(view, windowInsets);
            return InsetsDispatch.forwardToView(view, windowInsets);
        }
        InsetsState current = InsetsState.of(view, windowInsets);
        InsetsStateImpl currentImpl = current.impl;
        // If no baseline exists yet, the root insets are tried. If there are still none, the
        // current insets become the baseline and no animation is started.
        if (this.lastInsets == null) {
            WeakHashMap viewTags = ViewCompatState.viewTags;
            this.lastInsets = RootInsets.get(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = current;
            return InsetsDispatch.forwardToView(view, windowInsets);
        }
        InsetsAnimation.Callback activeCallback = InsetsDispatch.getCallback(view);
        // The active callback has already dispatched exactly these insets, so no new animation
        // starts. The baseline stays unchanged on this path.
        if (activeCallback != null && Objects.equals(activeCallback.dispatchedInsets, current)) {
            return InsetsDispatch.forwardToView(view, windowInsets);
        }
        // Collect, per inset type, whether the insets grew (shown) or shrank (hidden)
        int[] showTypes = new int[1];
        int[] hideTypes = new int[1];
        InsetsState previous = this.lastInsets;
        // Walks the single-bit type masks 1, 2, 4, up to 512, which is ten types.
        for (int type = 1; type <= 512; type <<= 1) {
            InsetValues currentValues = currentImpl.getInsets(type);
            InsetValues previousValues = previous.impl.getInsets(type);
            int left = currentValues.left;
            int bottom = currentValues.bottom;
            int right = currentValues.right;
            int top = currentValues.top;
            int previousLeft = previousValues.left;
            int previousBottom = previousValues.bottom;
            int previousRight = previousValues.right;
            int previousTop = previousValues.top;
            int grew = (left > previousLeft || top > previousTop || right > previousRight || bottom > previousBottom) ? 1 : 0;
            // grew is 1 when any side increased, and the right side is 1 when any side decreased.
            // A type counts only when exactly one holds. For example, bottom 0 to 48 marks it
            // shown, and bottom 48 to 0 marks it hidden. If left grows while top shrinks, or
            // nothing moves, the type is skipped.
            if (grew != ((left >= previousLeft && top >= previousTop && right >= previousRight && bottom >= previousBottom) ? 0 : 1)) {
                if (grew != 0) {
                    showTypes[0] = type | showTypes[0];
                } else {
                    hideTypes[0] = type | hideTypes[0];
                }
            }
        }
        int shown = showTypes[0];
        int hidden = hideTypes[0];
        int types = hidden | shown;
        // No type changed in one direction, so the insets are recorded without animating.
        if (types == 0) {
            this.lastInsets = current;
            return InsetsDispatch.forwardToView(view, windowInsets);
        }
        InsetsState startInsets = this.lastInsets;
        // Type 8 takes priority over the types in mask 519 (512 + 4 + 2 + 1), and shown is checked
        // before hidden. If only other bits changed, the interpolator is null.
        Interpolator interpolator = (shown & 8) != 0 ? InsetsDispatch.SHOW_IME_INTERPOLATOR : (hidden & 8) != 0 ? InsetsDispatch.HIDE_IME_INTERPOLATOR : (shown & 519) != 0 ? InsetsDispatch.SHOW_BARS_INTERPOLATOR : (hidden & 519) != 0 ? InsetsDispatch.HIDE_BARS_INTERPOLATOR : null;
        // The duration is 160 ms whenever type 8 is among the changed types, and 250 ms otherwise.
        InsetsAnimation animation = new InsetsAnimation(types, interpolator, (types & 8) != 0 ? 160L : 250L);
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
        InsetValues currentBounds = currentImpl.getInsets(types);
        InsetValues startBounds = startInsets.impl.getInsets(types);
        int minLeft = Math.min(currentBounds.left, startBounds.left);
        int currentTop = currentBounds.top;
        int startTop = startBounds.top;
        int minTop = Math.min(currentTop, startTop);
        int currentRight = currentBounds.right;
        int startRight = startBounds.right;
        int minRight = Math.min(currentRight, startRight);
        int currentBottom = currentBounds.bottom;
        int startBottom = startBounds.bottom;
        // The lower bound takes the smaller of the start and end value on each side, and the upper
        // bound takes the larger. For example, a bottom moving from 0 to 48 gives a lower bottom
        // of 0 and an upper bottom of 48.
        InsetValues lowerBound = InsetValues.of(minLeft, minTop, minRight, Math.min(currentBottom, startBottom));
        InsetValues upperBound = InsetValues.of(Math.max(currentBounds.left, startBounds.left), Math.max(currentTop, startTop), Math.max(currentRight, startRight), Math.max(currentBottom, startBottom));
        InsetsAnimation.Bounds bounds = new InsetsAnimation.Bounds(lowerBound, upperBound);
        // Prepare is dispatched with the target insets before any animator update can run.
        InsetsDispatch.dispatchPrepare(view, animation, current, false);
        animator.addUpdateListener(new InsetsAnimationUpdateListener(animation, current, startInsets, types, view));
        animator.addListener(new SwitchAnimatorListener(4, animation, view));
        // The animator is handed to a one-shot pre-draw starter, so it runs only when the view
        // next draws.
        OneShotPreDraw.add(view, new InsetsAnimationStarter(view, animation, bounds, animator));
        // The new insets become the baseline for the next comparison.
        this.lastInsets = current;
        return InsetsDispatch.forwardToView(view, windowInsets);
    }
}
