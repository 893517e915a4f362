/*
 * Creates a FactoryProduct from a Context, a string and FactoryOptions.
 */
package a_plugin;

import android.content.Context;

public interface ViewFactory {
    FactoryProduct create(Context context, String str, FactoryOptions options);
}
