package a_plugin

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

    override fun hasAlternativeHomeDocumentUrl(): SingleResult<Boolean> = SingleResult.fromCallable { alternativeHomeDocumentUrl().isNotEmpty() }

    override fun loadAlternativeHomeDocumentUrl(): SingleResult<String> = SingleResult.fromCallable {
        alternativeHomeDocumentUrl().ifEmpty { throw NoSuchElementException("No alternative home document URL is set") }
    }

    override fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.ALTERNATIVE_HOME_DOCUMENT_URL, alternativeHomeDocumentUrl)

    override fun removeAlternativeHomeDocumentUrl(): Completable = setAlternativeHomeDocumentUrl("")

    override fun isDemoEnvironment(): SingleResult<Boolean> = SingleResult.fromCallable { serverConfig() is ServerConfig.Demo }

    override fun loadBaseUrl(): SingleResult<String> = SingleResult.fromCallable {
        localizationService.countryBaseUrl(serverConfig().baseUrl)
    }
}
