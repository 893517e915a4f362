/*
 * A single-method callback that receives a view, its compat insets and a view state.
 */
package a_plugin;

import android.view.View;

public interface ViewInsetsListener {
    void onApplyInsets(View view, InsetsCompat insets, ViewState viewState);
}
