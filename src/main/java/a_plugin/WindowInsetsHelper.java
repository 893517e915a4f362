/*
 * Static wrappers over View window-inset calls. Dispatch goes through InsetsDispatchUtil when its
 * compat flag is enabled, while the other two methods call the View directly.
 */
package a_plugin;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        if (InsetsDispatchUtil.compatDispatchEnabled) {
            return InsetsDispatchUtil.dispatchInsets(view, windowInsets);
        }
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
