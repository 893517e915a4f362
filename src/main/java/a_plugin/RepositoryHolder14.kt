/*
 * Holds a Repository passed in at construction as a read-only property.
 */
package a_plugin

class RepositoryHolder14(
    val repository: Repository
)
