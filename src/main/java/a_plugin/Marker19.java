/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package a_plugin;

public interface Marker19 {
}
