/*
 * Serves toggle values from a shared resolver: the first observer loads the stored JSON, or the
 * bundled default when none is stored or it fails to parse, and each accepted update stores the
 * server's JSON and then pushes a new resolver to every observer.
 */
package a_plugin

import android.content.Context
import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The stored config ("remote config json") when there is one that reads, else the default the app
 * ships ([defaultConfigRes]); [update] replaces the stored one with the server's.
 */
class RemoteConfigRepository2(
    val moshi: Moshi,
    val context: Context,
    val keyValueRepository: KeyValueRepository,
    val api: RemoteConfigApi,
    val appVersionCode: Int,
    val defaultConfigRes: Int,
) : RemoteConfigRepository {

    private val adapter = moshi.adapter(RemoteConfigDto::class.java)

    /**
     * Empty until the first observeValue subscription or an accepted update fills it.
     */
    private val config: BehaviorSubject<FeatureToggleResolver> = BehaviorSubject.create()

    private fun resolverOf(dto: RemoteConfigDto) = FeatureToggleResolver(dto.featureToggles.associateBy { it.feature }, appVersionCode)

    private fun loadConfig(): FeatureToggleResolver {
        val stored = keyValueRepository.getValue(KEY_JSON, "")
        // An empty or unreadable stored string falls back to the raw resource; if that also reads
        // as null, the !! throws.
        val dto = stored.takeIf { it.isNotEmpty() }?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
            ?: adapter.fromJson(context.resources.openRawResource(defaultConfigRes).bufferedReader().use { it.readText() })!!
        return resolverOf(dto)
    }

    override fun update(): Completable = api.load().flatMapCompletable { json ->
        val dto = runCatching { adapter.fromJson(json) }.getOrNull()
        if (dto != null && dto.featureToggles.isNotEmpty()) {
            // The resolver is pushed only after the write completes, so observers never see a
            // config that failed to store.
            keyValueRepository.setValue(KEY_JSON, json).doOnComplete { config.onNext(resolverOf(dto)) }
        } else {
            Completable.error(RuntimeException("invalid remote config"))
        }
    }

    override fun observeValue(key: String): Observable<String> = Observable.defer {
        // The lock keeps two first subscribers from both loading; a resolver pushed earlier by
        // update skips the load.
        synchronized(config) { if (!config.hasValue()) config.onNext(loadConfig()) }
        // Maybe.fromCallable emits nothing when the resolver returns null, so an unset toggle
        // gives no value.
        config
    }.concatMapMaybe { resolver -> Maybe.fromCallable { resolver.resolveToggleValue(key, "") } }

    override fun isDebugRemoteConfigEnabled(): Boolean =
        keyValueRepository.getValue(DebugMenuPresenter.DEBUG_REMOTE_CONFIG_JSON_ENABLED, "false").toBoolean()

    companion object {
        const val KEY_JSON = "remote config json"
    }
}
