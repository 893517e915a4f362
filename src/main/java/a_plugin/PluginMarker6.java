/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package a_plugin;

public interface PluginMarker6 {
}
