/*
 * Listener variant that adds one event callback on top of BaseListener.
 */
package a_plugin;

public interface PluginListener2 extends BaseListener {
    void handleEvent(PluginEvent event);
}
