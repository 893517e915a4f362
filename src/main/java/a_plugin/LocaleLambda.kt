package a_plugin

/**
 * Kind 0 stores the locale of a market; any other kind loads the default market and
 * stores its locale unless a locale is already set.
 */
class LocaleLambda(val owner: MarketLocaleConfig2, val kind: Int) : RxMapper {
    override fun apply(arg1: Any?): Any {
        return when (kind) {
            0 -> {
                val market = arg1 as MarketLocale
                val setLocaleUseCase = owner.setLocaleUseCase
                // Only the language is converted. Market and country codes are stored unchanged.
                val languageCode = LanguageCodes.toLanguageCode(market.language)
                (setLocaleUseCase.repository as LocaleRepository).setLocale(languageCode, market.marketCode, market.countryCode)
            }
            else -> {
                val alreadySet = arg1 as Boolean
                if (alreadySet) {
                    // A locale is already stored, so no market is loaded and nothing is
                    // overwritten.
                    NoOpCompletable.instance
                }
                else {
                    // Reuses this class with kind 0 to store the locale of the loaded market.
                    FlatMapToCompletable(
                        owner.loadDefaultMarketUseCase.load(owner.fallbackMarket),
                        LocaleLambda(owner, 0)
                    )
                }
            }
        }
    }
}
