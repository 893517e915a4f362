/*
 * Static forwarder that sets the given pointer icon on a View.
 */
package a_plugin;

import android.view.PointerIcon;
import android.view.View;

public abstract class PointerIconHelper {
    public static void setPointerIcon(View child, PointerIcon pointerIcon) {
        child.setPointerIcon(pointerIcon);
    }
}
