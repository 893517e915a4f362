package a_plugin

/**
 * [EnvironmentSettings] of the app's environment setting, the [ServerConfig] in Koin: its base
 * URL with the market's country code in its placeholder, as [RequestClientImpl] builds it. No
 * alternative home document URL is set in this build.
 */
class ServerConfigEnvironmentSettings(
    private val serverConfig: () -> ServerConfig,
    private val localizationService: LocalizationService,
) : EnvironmentSettings {
    override fun hasAlternativeHomeDocumentUrl(): SingleResult<Boolean> = SingleResult.just(false)

    override fun loadAlternativeHomeDocumentUrl(): SingleResult<String> =
        SingleResult.error(NoSuchElementException("No alternative home document URL is set"))

    override fun loadBaseUrl(): SingleResult<String> = SingleResult.fromCallable {
        localizationService.countryBaseUrl(serverConfig().baseUrl)
    }
}
