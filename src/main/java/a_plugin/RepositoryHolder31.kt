/*
 * Holds one ApiConfig, fixed at construction.
 */
package a_plugin

class RepositoryHolder31(repository: ApiConfig) {
    val repository: ApiConfig

    init {
        this.repository = repository
    }
}
