/*
 * Empty interface that declares no members and serves only as a type marker.
 */
package a_plugin;

public interface Marker2 {
}
