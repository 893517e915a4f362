/*
 * ViewDragCallback that lets a view be dragged only horizontally, clamps the drag to one view
 * width, fades the view as it moves, and on release either settles it back or sends it one width
 * away and dismisses it. onViewCaptured records the pointer and the starting left edge, and
 * clamping, fading and the release decision all measure from that edge. activePointerId stays -1
 * while nothing is held, which is what lets tryCaptureView accept a new pointer.
 */
package a_plugin;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissTracker extends ViewDragCallback {
    /**
     * Left edge at capture time. Every offset and target in this class is relative to it.
     */
    public int capturedLeft;
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view. It is reset on release.
     */
    public int activePointerId = -1;

    public SwipeDismissTracker(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        WeakHashMap weakHashMap = ViewCompatRegistry.viewMap;
        boolean z = child.getLayoutDirection() == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int i2 = swipeDismissBehavior.x;
        int min;
        int max;
        if (i2 == 0) {
            if (z) {
                min = this.capturedLeft - child.getWidth();
                max = this.capturedLeft;
            } else {
                min = this.capturedLeft;
                max = child.getWidth() + min;
            }
        } else if (i2 != 1) {
            min = this.capturedLeft - child.getWidth();
            max = this.capturedLeft + child.getWidth();
        } else if (!z) {
            min = this.capturedLeft - child.getWidth();
            max = this.capturedLeft;
        } else {
            min = this.capturedLeft;
            max = child.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        // Recorded at capture so later offsets measure from where this drag started, not from the
        // parent's origin.
        this.capturedLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's w flag is set only for the duration of the disallow-intercept call
            // and cleared right after.
            swipeDismissBehavior.w = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.w = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float width = child.getWidth() * swipeDismissBehavior.z;
        float width2 = child.getWidth() * swipeDismissBehavior.K;
        float abs = Math.abs(left - this.capturedLeft);
        if (abs <= width) {
            child.setAlpha(1.0f);
            return;
        }
        if (abs >= width2) {
            child.setAlpha(0.0f);
            return;
        }
        float alpha = 1.0f - ((abs - width) / (width2 - width));
        child.setAlpha(Math.min(Math.max(0.0f, alpha), 1.0f));
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        this.activePointerId = -1;
        int width2 = child.getWidth();
        boolean z = false;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int i;
        // Settles back to the captured position unless the fling direction or the drag distance allows dismissing.
        dismiss: {
            // With a fling, x 2 dismisses in either direction. x 0 needs a rightward fling in
            // left-to-right layout or a leftward one in right-to-left layout, x 1 the opposite,
            // and any other x settles back.
            if (xvel != 0.0f) {
                WeakHashMap weakHashMap = ViewCompatRegistry.viewMap;
                boolean rtl = child.getLayoutDirection() == 1;
                int direction = swipeDismissBehavior.x;
                if (direction != 2 && (direction == 0 ? rtl ? !(xvel < 0.0f) : !(xvel > 0.0f)
                        : direction != 1 || (rtl ? !(xvel > 0.0f) : !(xvel < 0.0f)))) {
                    i = this.capturedLeft;
                    break dismiss;
                }
            } else {
                // Without velocity the drag distance decides. For example, a width of 300 and a
                // fraction of 0.5 give a threshold of 150, so an offset of -160 dismisses and -140
                // settles back.
                int distance = child.getLeft() - this.capturedLeft;
                int round = Math.round(child.getWidth() * swipeDismissBehavior.y);
                if (Math.abs(distance) < round) {
                    i = this.capturedLeft;
                    break dismiss;
                }
            }
            // A leftward fling always targets one width to the left. Otherwise the side the view
            // was dragged to picks the target, and exactly at the start it goes right.
            if (!(xvel < 0.0f)) {
                int left = child.getLeft();
                int i2 = this.capturedLeft;
                if (left >= i2) {
                    i = i2 + width2;
                } else {
                    i = this.capturedLeft - width2;
                }
            } else {
                i = this.capturedLeft - width2;
            }
            z = true;
        }
        // When c.r returns true, a DismissRunnable carrying z is posted for the next animation
        // frame. When it returns false and a dismiss was chosen, the runnable runs at once. When
        // it returns false with no dismiss, nothing further happens.
        if (swipeDismissBehavior.c.r(i, child.getTop())) {
            DismissRunnable dismissRunnable = new DismissRunnable(swipeDismissBehavior, child, z);
            WeakHashMap weakHashMap = ViewCompatRegistry.viewMap;
            child.postOnAnimation(dismissRunnable);
        } else if (z) {
            new DismissRunnable(swipeDismissBehavior, child, true).run();
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int i = this.activePointerId;
        // A second pointer cannot take over a view already held by another, and the behavior's w
        // check must also accept the child.
        return (i == -1 || i == pointerId) && this.behavior.w(child);
    }
}
