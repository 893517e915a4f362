/*
 * A Compose animation scope subclass that always returns the transition state given at
 * construction.
 */
package a_plugin;

public final class ScopeHolder2 extends androidx.compose.animation.m {
    public final TransitionState value;

    public ScopeHolder2(TransitionState state) {
        super(null);
        this.value = state;
    }

    @Override // androidx.compose.animation.m
    public final TransitionState a() {
        return this.value;
    }
}
