/*
 * Base class whose applyOptions hook does nothing unless a subclass overrides it.
 */
package a_plugin;

import android.content.Context;

public abstract class GlideModuleOptions {
    public void applyOptions(Context context, com.bumptech.glide.a glide, ComponentRegistry registry) {
    }
}
