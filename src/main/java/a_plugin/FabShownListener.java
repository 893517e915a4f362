package a_plugin;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabShownListener extends FloatingActionButton.a {
    @Override
    public final void b() {
        // Reads a BottomAppBar constant; the value is not used.
        int i = BottomAppBar.Y0;
    }
}
