/*
 * Implementers turn a MediaItem into a MeasureNode and list supported types; d, b and a do nothing
 * by default.
 */
package a_plugin;

public interface MediaSourceFactory {
    MeasureNode c(MediaItem mediaItem);

    default void d(boolean z) {
    }

    default void b() {
    }

    default void a(Bundle2 bundle) {
    }

    int[] getSupportedTypes();
}
