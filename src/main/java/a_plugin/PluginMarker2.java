/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package a_plugin;

public interface PluginMarker2 {}
