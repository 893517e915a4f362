/*
 * Binder interface type that adds no methods beyond those of IInterface.
 */
package a_plugin;

import android.os.IInterface;

public interface PluginService extends IInterface {}
