/*
 * Empty final class that declares no fields, constructors or methods.
 */
package a_plugin;

public final class PluginNoop {
}
