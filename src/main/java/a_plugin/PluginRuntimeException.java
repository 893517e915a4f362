package a_plugin;

import android.util.AndroidRuntimeException;

/**
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
public final class PluginRuntimeException extends AndroidRuntimeException
{
    public PluginRuntimeException(final String s) {
        super(s);
    }
}
