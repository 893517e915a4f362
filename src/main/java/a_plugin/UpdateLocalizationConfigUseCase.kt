package a_plugin

import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable

/**
 * Fetches the localization config (the markets) from the server and stores it, once it reads as one,
 * in place of the one the app ships; [MarketListSource] reads the stored one.
 */
class UpdateLocalizationConfigUseCase(
    private val moshi: Moshi,
    private val api: RemoteConfigApi,
    private val keyValueRepository: KeyValueRepository,
) {
    fun execute(): Completable = api.load().flatMapCompletable { json ->
        if (runCatching { moshi.adapter(LocalizationConfigDto::class.java).fromJson(json) }.getOrNull() != null) {
            keyValueRepository.setValue(KEY_JSON, json)
        } else {
            Completable.error(RuntimeException("invalid localization config"))
        }
    }

    companion object {
        const val KEY_JSON = "localization config json"
    }
}
