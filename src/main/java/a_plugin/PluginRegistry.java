/*
 * The constructor builds a ConcurrentHashMap without storing it, so instances hold no fields.
 */
package a_plugin;

import java.util.concurrent.ConcurrentHashMap;

public class PluginRegistry {
    public PluginRegistry() {

        new ConcurrentHashMap();

    }
}
