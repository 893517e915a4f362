/*
 * Final class with no members, holding no state.
 */
package a_plugin;

public final class PluginPlaceholder {
}
