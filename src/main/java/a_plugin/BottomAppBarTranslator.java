/*
 * Deferred action that, when run, sets the menu view's horizontal translation to the value
 * bottomAppBar.D returns for that menu view, the offset and the animate flag. All four inputs are
 * captured at construction, so the runnable can be posted and later run with exactly those values.
 */
package a_plugin;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarTranslator implements Runnable {
    public final int translationOffset;
    public final boolean animate;
    public final ActionMenuView menuView;
    public final BottomAppBar bottomAppBar;

    @Override
    public final void run() {
        int translationOffset = this.translationOffset;
        boolean animate = this.animate;
        BottomAppBar bottomAppBar = this.bottomAppBar;
        ActionMenuView menuView = this.menuView;
        // The result of D is applied as-is as translationX. Nothing is added or clamped here.
        menuView.setTranslationX(bottomAppBar.D(menuView, translationOffset, animate));
    }

    public BottomAppBarTranslator(BottomAppBar bottomAppBar, ActionMenuView menuView, int translationOffset, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.translationOffset = translationOffset;
        this.animate = animate;
    }
}
