package a_plugin;

/**
 * The core's start (CoreInitializer3): start() registers the hosted plugins and launches the
 * token, environment and localization syncs.
 */
public interface PluginMarker4 {
    void start();
}
