/*
 * Empty interface with no members, usable only as a type marker.
 */
package a_plugin;

public interface MarkerInterface5 {
}
