/*
 * Forwards each insets pass to InsetsDispatchUtil.dispatchInsets with the view, then returns
 * InsetsDispatchUtil.EMPTY_INSETS instead of the insets it received.
 */
package a_plugin;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {

    //region FUNCTIONS
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        InsetsDispatchUtil.dispatchInsets(v, insets);
        return InsetsDispatchUtil.EMPTY_INSETS;
    }
    //endregion FUNCTIONS
}
