package a_plugin

/**
 * Pairs the key-value store with the environment settings; tells whether the environment is the demo one.
 */
class EnvironmentAwareRepository(
    val repository: KeyValueRepository,
    val environmentRepository: EnvironmentSettings
) {
    fun isDemoEnvironment(): Boolean = environmentRepository.isDemoEnvironment().blockingGet()

    companion object {
    }
}
