/*
 * Marker interface that extends DisposableEffect without adding members.
 */
package a_plugin;

public interface CarouselMarker extends DisposableEffect {
}
