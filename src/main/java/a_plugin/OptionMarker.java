/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package a_plugin;

public interface OptionMarker {
}
