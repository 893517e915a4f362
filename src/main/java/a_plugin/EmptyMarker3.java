/*
 * Empty marker interface; implementers only gain the type.
 */
package a_plugin;

public interface EmptyMarker3 {
}
