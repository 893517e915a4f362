/*
 * Declares no methods, so implementing it requires no code.
 */
package a_plugin;

public interface PluginCallback {
}
