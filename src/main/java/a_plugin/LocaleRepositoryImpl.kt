package a_plugin

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The language goes to the language store the screens read ([LocalePreferences]), the market code
 * and country to [MarketCountryRepository]; the three saves run together (the saving steps of
 * LocalizationManager, which stays out). As the app's [LocalizationService] it gives the stored country and
 * language (the device's while none is stored), read anew on each call.
 */
class LocaleRepositoryImpl(
    private val localePreferences: LocalePreferences,
    private val marketCountryRepository: MarketCountryRepository,
) : LocaleRepository, LocalizationService {
    override fun localization(): StateFlow<Localization?> =
        MutableStateFlow(Localization(getCountryCode(), localePreferences.getLanguageTag()))

    override fun getCountryCode(): String = marketCountryRepository.getStoredCountryCode()

    override fun saveLocale(languageCode: String, marketCode: String, countryCode: String): Completable =
        Completable.mergeArray(
            localePreferences.saveLocale(languageCode),
            marketCountryRepository.saveMarketCountryCode(marketCode),
            marketCountryRepository.saveCountryCode(countryCode),
        )
}
