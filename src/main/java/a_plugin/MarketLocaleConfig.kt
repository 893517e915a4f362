/*
 * Bundles the locale flag, storage, default market loader and fallback market.
 */
package a_plugin

class MarketLocaleConfig(
    val isEnabled: Boolean,
    val localeKeyValueRepository: LocaleKeyValueRepository,
    val loadDefaultMarketUseCase: MarketLoader,
    val fallbackMarket: String,
) {
    companion object
}
