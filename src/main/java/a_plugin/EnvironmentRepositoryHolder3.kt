/*
 * Immutable holder for a single RegionSettings, exposed as environmentRepository.
 */
package a_plugin

internal class EnvironmentRepositoryHolder3(val environmentRepository: RegionSettings)
