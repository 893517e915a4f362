/*
 * Wraps one EnvironmentSettings value, fixed at construction, for later read access.
 */
package a_plugin

class EnvironmentHolder(environmentRepository: EnvironmentSettings) {
    val environmentRepository: EnvironmentSettings
    init {
        this.environmentRepository = environmentRepository
    }
}
