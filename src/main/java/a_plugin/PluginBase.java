/*
 * Empty abstract base class declaring no fields or methods.
 */
package a_plugin;

public abstract class PluginBase {
}
