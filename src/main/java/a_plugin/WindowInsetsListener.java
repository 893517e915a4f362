/*
 * Wraps an inset listener for one view. Each platform insets dispatch is converted to
 * WindowInsetsCompat and handed to listener, and the result of f() on the listener's return value
 * goes back to the platform. Below API 30 it also dispatches the polyfill callback and remembers
 * the last insets, so only changed insets lead to another requestApplyInsets.
 */
package a_plugin;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public final View view;

    public final InsetsListener2 listener;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsListener(View view, InsetsListener2 listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.g(view, windowInsets);
        int i = Build.VERSION.SDK_INT;
        InsetsListener2 insetsListener2 = this.listener;
        if (i < 30) {
            WindowInsetsPolyfills.dispatchInsetsCallback(windowInsets, this.view);
            // When the insets are identical on older APIs, the listener result is returned without
            // updating lastInsets or requesting another pass.
            if (windowInsetsCompat.equals(this.lastInsets)) {
                return insetsListener2.onApplyInsets(view, windowInsetsCompat).f();
            }
        }
        this.lastInsets = windowInsetsCompat;
        WindowInsetsCompat onApplyInsets = insetsListener2.onApplyInsets(view, windowInsetsCompat);
        if (i >= 30) {
            return onApplyInsets.f();
        }
        WeakHashMap weakHashMap = ViewTagCache.tags;
        // Reached only below API 30 and only with insets that differ from the previous ones.
        WindowInsetsHelper.requestApplyInsets(view);
        return onApplyInsets.f();
    }
}
