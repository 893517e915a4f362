/*
 * Holds a Context that is checked for null once, at construction, and kept in a final field.
 */
package a_plugin;

import android.content.Context;

public final class ContextHolder2 {

    public final Context context;

    public ContextHolder2(Context context) {
        PluginHelpers.checkNotNull(context);
        this.context = context;
    }
}
