/*
 * Keeps an EnvironmentSettings instance in a private constructor property.
 */
package a_plugin

internal class EnvironmentRepositoryHolder(
    private val environmentRepository: EnvironmentSettings
)
