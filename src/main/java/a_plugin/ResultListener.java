/*
 * Single-method callback that receives a PluginResult.
 */
package a_plugin;

public interface ResultListener {
    void onResult(PluginResult result);
}
