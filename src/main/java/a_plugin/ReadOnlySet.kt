/*
 * Marker interface that adds no members beyond those of Set.
 */
package a_plugin

public interface ReadOnlySet<E> : Set<E> {
}
