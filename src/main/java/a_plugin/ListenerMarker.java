/*
 * Interface with no methods; implementing it adds no obligations.
 */
package a_plugin;

public interface ListenerMarker {
}
