/*
 * Bundles a locale repository, a fallback market string and two use cases.
 */
package a_plugin

class MarketLocaleConfig2(
    val keyValueRepository: LocaleKeyValueRepository,
    val fallbackMarket: String,
    val saveLocaleUseCase: SaveLocaleUseCase,
    val loadDefaultMarketUseCase: MarketLoader,
)
