/*
 * Declares an empty interface that carries no methods at all.
 */
package a_plugin;

public interface ExtensionMarker {
}
