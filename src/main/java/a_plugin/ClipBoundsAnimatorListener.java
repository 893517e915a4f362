/*
 * Drives a view's clip bounds and layout position during a bounds animation, acting as both an
 * animator listener and a transition listener. On animation start it places the view at the start
 * position (or, when reversed, the end position), with a size large enough for both states, and
 * applies the matching clip. On animation end it applies the final clip and position. Transition
 * pause and resume stash the current clip in a view tag and put it back. A cancelled transition
 * suppresses the end-of-animation updates.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import com.garrorio.evromex.R;

public final class ClipBoundsAnimatorListener extends AnimatorListenerAdapter implements TransitionListener2 {
    /**
     * Set by onTransitionCancel; once true, onAnimationEnd leaves the view untouched.
     */
    public boolean cancelled;
    public final int endBottom;
    public final Rect endClip;
    public final int endLeft;
    public final int endRight;
    public final int endTop;
    /**
     * When true, a forward finish sets the clip to null instead of endClip, so the view ends with
     * no clip.
     */
    public final boolean keepEndClip;
    public final boolean keepStartClip;
    public final int startBottom;
    public final Rect startClip;
    public final int startLeft;
    public final int startRight;
    public final int startTop;
    public final View view;

    public ClipBoundsAnimatorListener(View view, Rect startClip, boolean keepStartClip, Rect endClip, boolean keepEndClip, int startLeft, int startTop, int startRight, int startBottom, int endLeft, int endTop, int endRight, int endBottom) {
        this.view = view;
        this.startClip = startClip;
        this.keepStartClip = keepStartClip;
        this.endClip = endClip;
        this.keepEndClip = keepEndClip;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.startRight = startRight;
        this.startBottom = startBottom;
        this.endLeft = endLeft;
        this.endTop = endTop;
        this.endRight = endRight;
        this.endBottom = endBottom;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        this.cancelled = true;
    }

    @Override
    public final void onTransitionPause() {
        View view = this.view;
        // Remember the current clip so it can be restored on resume
        view.setTag(R.id.transition_clip, view.getClipBounds());
        // While paused the view shows its end clip, or no clip when keepEndClip is set, matching
        // what a forward finish would leave.
        view.setClipBounds(keepEndClip ? null : endClip);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionResume() {
        View view = this.view;
        Rect savedClip = (Rect) view.getTag(R.id.transition_clip);
        // The tag is cleared after reading, so a resume with no prior pause sets the clip to null
        // rather than reusing an old rect.
        view.setTag(R.id.transition_clip, null);
        view.setClipBounds(savedClip);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // After a cancel, neither the clip nor the position is changed.
        if (cancelled) {
            return;
        }
        // A reverse run finishes on the start state and a forward run on the end state; if the
        // keep flag for that state is set, rect stays null and the clip is removed.
        Rect rect = null;
        if (isReverse) {
            if (!keepStartClip) {
                rect = startClip;
            }
        } else if (!keepEndClip) {
            rect = endClip;
        }
        View view = this.view;
        view.setClipBounds(rect);
        if (isReverse) {
            ViewCompatImpl impl = ViewCompatUtils.IMPL;
            view.setLeftTopRightBottom(startLeft, startTop, startRight, startBottom);
            return;
        }
        ViewCompatImpl impl = ViewCompatUtils.IMPL;
        view.setLeftTopRightBottom(endLeft, endTop, endRight, endBottom);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        onAnimationStart(animator, false);
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        int startRight = this.startRight;
        int startLeft = this.startLeft;
        int endRight = this.endRight;
        int endLeft = this.endLeft;
        // Uses the larger width and the larger height, so the view covers both states. For
        // example, start 0..100 and end 20..80 give width 100, and a forward run lays the view out
        // from left 0 to right 100.
        int width = Math.max(startRight - startLeft, endRight - endLeft);
        int startBottom = this.startBottom;
        int startTop = this.startTop;
        int endBottom = this.endBottom;
        int endTop = this.endTop;
        int height = Math.max(startBottom - startTop, endBottom - endTop);
        int left = isReverse ? endLeft : startLeft;
        int top = isReverse ? endTop : startTop;
        ViewCompatImpl impl = ViewCompatUtils.IMPL;
        View view = this.view;
        view.setLeftTopRightBottom(left, top, width + left, height + top);
        // Applies the clip of the state the run begins from: endClip when reversed, startClip
        // otherwise.
        view.setClipBounds(isReverse ? endClip : startClip);
    }

}
