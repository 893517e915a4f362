/*
 * Holds one ConfigRepository, exposed read-only through repository.
 */
package a_plugin

class RepositoryHolder4(val repository: ConfigRepository)
