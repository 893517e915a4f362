/*
 * Immutable pair of the state an animation ended in and the reason it ended; toString prints both.
 */
package a_plugin;

public final class AnimationResult {
    public final AnimationState2 endState;

    public final EndReason endReason;

    public AnimationResult(AnimationState2 endState, EndReason endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
