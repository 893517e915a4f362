/*
 * Constants: zero, and the platform tap timeout read once at class load.
 */
package a_plugin;

import android.view.ViewConfiguration;

public abstract class ViewDefaults {
    public static final int zero = 0;
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();
}
