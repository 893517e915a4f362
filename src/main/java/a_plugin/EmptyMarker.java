/*
 * Declares no members, so implementing it only marks a type.
 */
package a_plugin;

public interface EmptyMarker {
}
