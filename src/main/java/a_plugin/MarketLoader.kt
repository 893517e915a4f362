/*
 * Picks a market's country as a Single: first by the app language, then by a fallback market code.
 */
package a_plugin

class MarketLoader(
    private val localizationConfigRepository: LocalizationConfigRepository,
    private val localeRepository: LocaleRepository
) {
    /**
     * fromCallable reads the markets only on subscription. An exception thrown there becomes the
     * Single's error.
     */
    fun loadMarket(fallbackMarket: String): Single<String> =
        Single.fromCallable { localizationConfigRepository.markets }
            .map { markets ->
                val market = markets.firstOrNull { it.language == localeRepository.appLanguage }
                    ?: markets.firstOrNull { it.market == fallbackMarket }
                // If neither lookup matches, the Single emits an empty string rather than an
                // error.
                market?.country ?: ""
            }
}
