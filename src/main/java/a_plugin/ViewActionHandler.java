/*
 * Runs an action on a view and reports whether it was handled.
 */
package a_plugin;

import android.view.View;

public interface ViewActionHandler {
    boolean perform(View view);
}
