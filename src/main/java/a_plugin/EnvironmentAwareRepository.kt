package a_plugin

/**
 * Pairs a repository with environment settings; holds no logic of its own.
 */
class EnvironmentAwareRepository(
    val repository: Repository,
    val environmentRepository: EnvironmentSettings
) {
    companion object {
    }
}
