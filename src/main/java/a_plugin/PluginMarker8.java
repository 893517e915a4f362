/*
 * Empty interface; it declares no methods.
 */
package a_plugin;

public interface PluginMarker8 {}
