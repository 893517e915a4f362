/*
 * Listens to a bottom app bar menu animation. When the animation ends without being cancelled, it
 * calls the BottomAppBar's M with the stored menu view, target value and visibility flag.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener2 extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    /**
     * Set by onAnimationCancel. Android also calls onAnimationEnd after a cancel, so this flag
     * keeps the final M call from running for a cancelled animation.
     */
    public boolean cancelled;
    public final ActionMenuView menuView;
    public final int targetValue;
    public final boolean visible;

    public BottomAppBarAnimationListener2(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int targetValue, boolean visible) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.targetValue = targetValue;
        this.visible = visible;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            this.bottomAppBar.M(this.menuView, this.targetValue, this.visible, false);
        }
    }
}
