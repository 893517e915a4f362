/*
 * A callback that holds a bottom app bar and an index. When it is invoked with a floating action
 * button, it sets the button's horizontal translation to bottomAppBar.E(index), then calls the
 * button's l method with a new FabShownListener and true.
 */
package a_plugin;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimationListener extends FloatingActionButton.a {
    public final int index;

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, int index) {
        this.bottomAppBar = bottomAppBar;
        this.index = index;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        int i = BottomAppBar.Y0;
        fab.setTranslationX(bottomAppBar.E(index));
        fab.l(new FabShownListener(), true);
    }
}
