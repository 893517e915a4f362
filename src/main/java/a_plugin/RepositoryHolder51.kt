/*
 * Wraps a single DataRepository as a read-only property.
 */
package a_plugin

class RepositoryHolder51(val repository: DataRepository)
