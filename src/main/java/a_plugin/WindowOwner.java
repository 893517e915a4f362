/*
 * Implementers hand out an android.view.Window through getWindow.
 */
package a_plugin;

import android.view.Window;

public interface WindowOwner {
    Window getWindow();
}
