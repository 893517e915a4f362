/*
 * Holds one EnvironmentSettings instance as a read-only property.
 */
package a_plugin

class EnvironmentRepositoryHolder(
  val environmentRepository: EnvironmentSettings
)
