package a_plugin

/**
 * Holds one private repository reference, set only at construction.
 */
class ExperimentConfigHolder(
    private val remoteConfigExperimentRepository: RemoteConfigExperimentRepository,
)
