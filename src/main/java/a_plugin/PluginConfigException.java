/*
 * PluginException subtype whose constructors pass message and cause on to the superclass; the
 * first constructor passes neither.
 */
package a_plugin;

public class PluginConfigException extends PluginException {
    public PluginConfigException(ConfigErrorCode code) {
    }

    public PluginConfigException(String message, ConfigErrorCode code) {
        super(message);
    }

    public PluginConfigException(String message, ConfigErrorCode code, Throwable cause) {
        super(message, cause);
    }
}
