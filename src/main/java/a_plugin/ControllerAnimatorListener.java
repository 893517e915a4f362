/*
 * Keeps a PlayerControlsVisibility owner's state in step with a controller animation. When the
 * animation starts, the owner's state is set to 3. When it ends, the state is set to 1 for kind 0,
 * or to 2 for any other kind. At the end the listener also checks the owner's pendingHide flag. If
 * the flag is set, it posts the owner's timeBarUpdater runnable on the control view and clears the
 * flag.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.media3.ui.PlayerControlView;

public final class ControllerAnimatorListener extends AnimatorListenerAdapter {
    public final PlayerControlView controlView;
    /**
     * Picks the end state: 0 gives state 1, and any other value gives state 2.
     */
    public final int kind;
    public final PlayerControlsVisibility owner;

    public ControllerAnimatorListener(PlayerControlsVisibility playerControlsVisibility, PlayerControlView playerControlView, int i) {
        this.kind = i;
        this.owner = playerControlsVisibility;
        this.controlView = playerControlView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                PlayerControlsVisibility playerControlsVisibility = this.owner;
                playerControlsVisibility.setState(1);
                // post queues the runnable on the view's message queue, so it runs after this
                // callback returns. Clearing the flag keeps a later animation end from posting it
                // a second time.
                if (playerControlsVisibility.pendingHide) {
                    this.controlView.post(playerControlsVisibility.timeBarUpdater);
                    playerControlsVisibility.pendingHide = false;
                    return;
                }
                return;
            case 1:
                PlayerControlsVisibility playerControlsVisibility2 = this.owner;
                playerControlsVisibility2.setState(2);
                if (playerControlsVisibility2.pendingHide) {
                    this.controlView.post(playerControlsVisibility2.timeBarUpdater);
                    playerControlsVisibility2.pendingHide = false;
                    return;
                }
                return;
            default:
                PlayerControlsVisibility playerControlsVisibility3 = this.owner;
                playerControlsVisibility3.setState(2);
                if (playerControlsVisibility3.pendingHide) {
                    this.controlView.post(playerControlsVisibility3.timeBarUpdater);
                    playerControlsVisibility3.pendingHide = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // All three branches set the same state 3, so kind makes no difference when an animation
        // starts.
        switch (this.kind) {
            case 0:
                this.owner.setState(3);
                return;
            case 1:
                this.owner.setState(3);
                return;
            default:
                this.owner.setState(3);
                return;
        }
    }
}
