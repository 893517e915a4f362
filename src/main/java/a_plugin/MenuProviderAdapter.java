/*
 * Adapts menu callbacks to a fragment manager holder; each callback calls the matching dispatch
 * method and does not pass on the menu, inflater or item.
 */
package a_plugin;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class MenuProviderAdapter implements MenuCallbacks {
    public final FragmentManagerHolder controller;

    public MenuProviderAdapter(FragmentManagerHolder fragmentManagerHolder) {
        this.controller = fragmentManagerHolder;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.controller.dispatchCreateMenu();
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        this.controller.dispatchMenuClosed();
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // The result reports whether the controller consumed the selection.
        return this.controller.dispatchMenuItemSelected();
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        this.controller.dispatchPrepareMenu();
    }
}
