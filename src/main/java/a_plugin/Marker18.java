/*
 * Empty marker interface with no members.
 */
package a_plugin;

public interface Marker18 {
}
