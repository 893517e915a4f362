/*
 * Empty marker interface that adds nothing beyond MarkerBase.
 */
package a_plugin;

public interface Marker13 extends MarkerBase {
}
