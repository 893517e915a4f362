/*
 * Holds one CollectionRepository and exposes it read-only as repository.
 */
package a_plugin

public class CollectionRepositoryHolder(public val repository: CollectionRepository) {
}
