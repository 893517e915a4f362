/*
 * Holds a DataRepository, exposed as a plain JVM field through @JvmField.
 */
package a_plugin

class RepositoryHolder38(
    @JvmField val repository: DataRepository
)
