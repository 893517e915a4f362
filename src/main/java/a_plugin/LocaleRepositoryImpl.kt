package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The language goes to the language store the screens read ([LocalePreferences]), the market code
 * and country to [MarketCountryRepository]; the three saves run together (the saving steps of
 * LocalizationManager, which stays out).
 */
class LocaleRepositoryImpl(
    private val localePreferences: LocalePreferences,
    private val marketCountryRepository: MarketCountryRepository,
) : LocaleRepository {
    override fun getCountryCode(): String = marketCountryRepository.getStoredCountryCode()

    override fun saveLocale(languageCode: String, marketCode: String, countryCode: String): Completable =
        Completable.mergeArray(
            localePreferences.saveLocale(languageCode),
            marketCountryRepository.saveMarketCountryCode(marketCode),
            marketCountryRepository.saveCountryCode(countryCode),
        )
}
