/*
 * Feeds system window insets into a BottomAppBar. When N0 is set, T0 takes the bottom inset. When
 * O0 and P0 are set, the left and right insets are tracked in V0 and U0. Only when a tracked side
 * inset differs from its stored value are the animators E0 and D0 cancelled and K() then J()
 * called. The insets are returned unchanged.
 */
package a_plugin;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarInsetsListener implements InsetsApplier {

    //region PROPERTIES
    public final BottomAppBar bar;
    //endregion PROPERTIES

    //region FUNCTIONS
    public BottomAppBarInsetsListener(final BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    /**
     * Example: with O0 set, V0 at 0 and a left inset of 24, V0 becomes 24 and the bar re-lays out;
     * a repeat call with 24 changes nothing. A change in the bottom inset alone never triggers the
     * re-layout.
     */
    @Override
    public InsetsValues onApplyWindowInsets(final View view, final InsetsValues insets, final InitialPaddingInfo padding) {
        final BottomAppBar bar = this.bar;
        boolean b2;
        if (bar.N0) {
            bar.T0 = insets.systemBottom();
        }
        final boolean o0 = this.bar.O0;
        final int n = 0;
        int b3;
        if (o0) {
            boolean b;
            if (this.bar.V0 != insets.systemLeft()) {
                b = true;
            }
            else {
                b = false;
            }
            this.bar.V0 = insets.systemLeft();
            b3 = (b ? 1 : 0);
        }
        else {
            b3 = 0;
        }
        int n2 = n;
        if (this.bar.P0) {
            if (this.bar.U0 != insets.systemRight()) {
                b2 = true;
            }
            else {
                b2 = false;
            }
            this.bar.U0 = insets.systemRight();
            n2 = (b2 ? 1 : 0);
        }
        // Only re-layout when a side inset actually changed.
        if (b3 != 0 || n2 != 0) {
            final Animator e0 = this.bar.E0;
            if (e0 != null) {
                e0.cancel();
            }
            final Animator d0 = this.bar.D0;
            if (d0 != null) {
                d0.cancel();
            }
            this.bar.K();
            this.bar.J();
        }
        return insets;
    }
    //endregion FUNCTIONS
}
