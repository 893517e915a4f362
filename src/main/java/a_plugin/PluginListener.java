/*
 * Empty interface; any class can implement it without adding members.
 */
package a_plugin;

public interface PluginListener {
}
