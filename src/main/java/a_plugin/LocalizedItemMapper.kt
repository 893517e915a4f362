/*
 * Turns a market list and the current country code into display entries. Each entry combines a
 * market, the repository name and a default market. The default market is the one for the current
 * country, otherwise the fallback code, otherwise null.
 */
package a_plugin

class LocalizedItemMapper(
    private val fallbackMarket: String,
    private val mapper: LanguageSelectionMapper,
    private val localeUseCase: RepositoryNameProvider
) {

    fun mapDomainModel(
        domainModel: MarketListAndCountryCode
    ): List<MarketInfo> {
        val markets = domainModel.marketList
        val currentCountryCode = domainModel.currentCountryCode
        val repositoryName = localeUseCase.getRepositoryName()
        // The default is searched for in the full list before filtering, so it can be a market
        // that gets no entry of its own.
        val defaultMarket = findMarketByCountry(currentCountryCode, fallbackMarket, markets)
        // Markets whose country code has no name resource from LocalIdGenerator are dropped.
        val markets2 = markets.filter { LocalIdGenerator.getCountryNameRes(it.countryCode) != null }
        return markets2.map { market ->
            LanguageSelectionMapper.toLanguages(MarketAndUserSettings(market, repositoryName, defaultMarket))
        }
    }
}

/** The market of [countryCode], else the one whose code is [fallbackMarket] (ignoring case), else null. */
fun findMarketByCountry(countryCode: String, fallbackMarket: String, markets: List<Market>): Market? {
    // A country match always wins. For example, with country "DE" and fallback "gb", a market with
    // country code "DE" is chosen over one with market code "GB".
    return markets.firstOrNull { it.countryCode == countryCode } ?: markets.firstOrNull {
        it.marketCode.equals(fallbackMarket, ignoreCase = true)
    }
}
