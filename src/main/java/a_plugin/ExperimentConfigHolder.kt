package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The use case that resets the remote config experiment ([ResetRemoteConfigExperimentUseCase]).
 */
class ExperimentConfigHolder(
    private val remoteConfigExperimentRepository: RemoteConfigExperimentRepository,
) {
    fun execute(): Completable = remoteConfigExperimentRepository.resetExperiment()
}
