/*
 * Holds one data repository given at construction and exposes it read-only.
 */
package a_plugin

class OwnershipRepositoryHolder(
    repository: DataRepository,
) {
    public val repository : DataRepository = repository
}
