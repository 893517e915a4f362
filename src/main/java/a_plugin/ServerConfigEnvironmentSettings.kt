package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * [EnvironmentSettings] of the app's environment setting, the [ServerConfig] in Koin: its base
 * URL with the market's country code in its placeholder, as [RequestClientImpl] builds it; the
 * alternative home document URL the debug menu sets, in the key-value store, replaces it.
 */
class ServerConfigEnvironmentSettings(
    private val serverConfig: () -> ServerConfig,
    private val localizationService: LocalizationService,
    private val keyValueRepository: KeyValueRepository,
) : EnvironmentSettings {
    private fun alternativeHomeDocumentUrl() = keyValueRepository.getValue(DebugMenuPresenter.ALTERNATIVE_HOME_DOCUMENT_URL, "")

    override fun hasAlternativeHomeDocumentUrl(): Single<Boolean> = Single.fromCallable { alternativeHomeDocumentUrl().isNotEmpty() }

    override fun loadAlternativeHomeDocumentUrl(): Single<String> = Single.fromCallable {
        alternativeHomeDocumentUrl().ifEmpty { throw NoSuchElementException("No alternative home document URL is set") }
    }

    override fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.ALTERNATIVE_HOME_DOCUMENT_URL, alternativeHomeDocumentUrl)

    override fun removeAlternativeHomeDocumentUrl(): Completable = setAlternativeHomeDocumentUrl("")

    override fun isDemoEnvironment(): Single<Boolean> = Single.fromCallable { serverConfig() is ServerConfig.Demo }

    override fun loadBaseUrl(): Single<String> = Single.fromCallable {
        localizationService.countryBaseUrl(serverConfig().baseUrl)
    }
}
