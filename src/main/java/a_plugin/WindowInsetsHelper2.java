/*
 * Passes rect as system window insets to View.computeSystemWindowInsets, which fills rect2 with
 * the part this view takes. rect is then overwritten with the returned insets left for the views
 * below.
 */
package a_plugin;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static void computeInsets(View view, Rect rect, Rect rect2) {
        Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2).getSystemWindowInsets();
        rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
    }
}
