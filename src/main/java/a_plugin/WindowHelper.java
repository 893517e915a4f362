/*
 * A singleton with helpers for window size and layout params. getContentHeight subtracts the top
 * and bottom system bar insets from the current window bounds, so 2400 minus 80 and 48 gives 2272.
 * The two setters pass their values straight to the layout params.
 */
package a_plugin;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowHelper {

    public static final WindowHelper INSTANCE = new WindowHelper();

    public final int getContentHeight(Window window) {
        WindowMetrics metrics = window.getWindowManager().getCurrentWindowMetrics();
        Insets systemBarsInsets = metrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
        int systemBarsHeight = systemBarsInsets.top + systemBarsInsets.bottom;
        return metrics.getBounds().height() - systemBarsHeight;
    }

    public final void setFitInsetsTypes(WindowManager.LayoutParams params, int fitInsetsTypes) {
        params.setFitInsetsTypes(fitInsetsTypes);
    }

    public final void setFitInsetsSides(WindowManager.LayoutParams params, int fitInsetsSides) {
        params.setFitInsetsSides(fitInsetsSides);
    }
}
