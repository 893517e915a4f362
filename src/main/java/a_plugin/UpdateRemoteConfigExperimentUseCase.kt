package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The use case that updates the remote config experiment ([UpdateRemoteConfigExperimentUseCase]).
 */
class UpdateRemoteConfigExperimentUseCase(
    val repository: RemoteConfigExperimentRepository,
) {
    fun execute(): Completable = repository.updateExperiments()
}
