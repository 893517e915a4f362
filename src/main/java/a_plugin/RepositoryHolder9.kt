package a_plugin

/**
 * Holds only a RemoteConfigExperimentRepository reference and has no behaviour of its own.
 */
class RepositoryHolder9(
    val repository: RemoteConfigExperimentRepository,
)
