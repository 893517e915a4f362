/*
 * Holds a single DataRepository reference so it can be passed as one value.
 */
package a_plugin

class RepositoryHolder46 (
    val repository: DataRepository,
)
