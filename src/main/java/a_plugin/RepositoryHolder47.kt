/*
 * Holds one ThemeRepository, exposed as a read-only property.
 */
package a_plugin

class RepositoryHolder47(
    val repository: ThemeRepository
)
