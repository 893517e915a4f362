/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package a_plugin;

public interface PluginMarker7 {
}
