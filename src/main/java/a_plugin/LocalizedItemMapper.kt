package a_plugin

import java.util.ArrayList

class LocalizedItemMapper(
    private val fallbackMarket: String,
    private val mapper: LanguageSelectionMapper,
    private val localeUseCase: LocaleUseCase
) : ResultProvider {

    override fun resolve(input: ShoppingListViewModelInput): ArrayList<Any> {
        return mapDomainModel(input as MarketListAndCountryCode)
    }

    fun mapDomainModel(
        domainModel: MarketListAndCountryCode
    ): ArrayList<Any> {
        val markets = domainModel.marketList
        val currentCountryCode = domainModel.currentCountryCode
        val repositoryName = localeUseCase.getRepositoryName()
        // The default is looked up in the full list, so it can be a market that the filter below
        // drops.
        val defaultMarket = MiscHelpersKt.findMarketByCountry(currentCountryCode, fallbackMarket, markets)
        // Markets whose country code has no country name resource are left out of the result.
        val markets2 = markets.filter { MetadataUtils.getCountryNameRes(it.countryCode) != null }
        return markets2.map { market ->
            mapper.toLanguages(MarketAndUserSettings(market, repositoryName, defaultMarket))
        } as ArrayList<Any>
    }
}
