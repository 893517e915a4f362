/*
 * Interface with no methods that serves only as a type.
 */
package a_plugin;

public interface PluginTag2 {}
