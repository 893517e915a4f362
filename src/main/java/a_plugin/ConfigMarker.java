/*
 * Empty interface; implementing it adds a type tag and no methods.
 */
package a_plugin;

public interface ConfigMarker {}
