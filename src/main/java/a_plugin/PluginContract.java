/*
 * Interface that only extends BaseContract and adds no members of its own.
 */
package a_plugin;

public interface PluginContract extends BaseContract {
}
