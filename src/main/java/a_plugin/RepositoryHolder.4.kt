/*
 * Wraps a single ApiService instance, exposed as the read-only repository property.
 */
package a_plugin

class RepositoryHolder(
    val repository: ApiService
)
