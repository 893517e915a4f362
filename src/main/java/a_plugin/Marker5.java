/*
 * Empty marker interface that declares no methods for its implementers.
 */
package a_plugin;

public interface Marker5 {
}
