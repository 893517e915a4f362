package a_plugin

import io.reactivex.rxjava3.core.Completable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/** The remote config experiment, updated at each start ([UpdateRemoteConfigExperimentUseCase]) and reset ([ExperimentConfigHolder]). */
interface RemoteConfigExperimentRepository {
    fun updateExperiments(): Completable

    fun resetExperiment(): Completable
}

typealias ResetRemoteConfigExperimentUseCase = ExperimentConfigHolder

/** An experiment that can be reset to its defaults. */
interface ResettableExperiment {
    fun reset(): Completable
}

/**
 * The experiment config the server's home document names under "mobile-config:experiment-config" (a name chosen
 * here: the tree names none; the app's [RemoteConfigRepository3] reads it from Firebase Remote Config, which cannot
 * run here), fetched through [RemoteConfigApi] and stored in the key-value store once it reads as a JSON object; a
 * reset drops the stored one.
 */
class ServerRemoteConfigExperimentRepository(
    private val api: RemoteConfigApi,
    private val keyValueRepository: KeyValueRepository,
) : RemoteConfigExperimentRepository {

    override fun updateExperiments(): Completable = api.load().flatMapCompletable { json ->
        if (runCatching { Json.parseToJsonElement(json).jsonObject }.isSuccess) {
            keyValueRepository.setValue(KEY_JSON, json)
        } else {
            Completable.error(RuntimeException("invalid experiment config"))
        }
    }

    override fun resetExperiment(): Completable = keyValueRepository.setValue(KEY_JSON, "")

    companion object {
        const val KEY_JSON = "remote config experiment json"
    }
}
