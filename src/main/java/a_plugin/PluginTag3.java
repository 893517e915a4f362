/*
 * Interface that adds nothing to StateDelegate.
 */
package a_plugin;

public interface PluginTag3 extends StateDelegate {
}
