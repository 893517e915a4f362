/*
 * A callback that takes a view and its insets and returns a ViewInsets.
 */
package a_plugin;

import android.view.View;

public interface InsetsListener2 {
    ViewInsets onApplyInsets(View view, ViewInsets windowInsets);
}
