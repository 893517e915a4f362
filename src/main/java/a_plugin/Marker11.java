/*
 * An empty marker interface that declares no methods.
 */
package a_plugin;

public interface Marker11 {
}
