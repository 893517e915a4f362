/*
 * Marker interface with no methods, usable only as a type tag.
 */
package a_plugin;

public interface PluginMarker5 {}
