/*
 * Callback contract that receives an Android Context through onContextAvailable.
 */
package a_plugin;

import android.content.Context;

public interface ContextAwareListener {
    void onContextAvailable(Context context);
}
