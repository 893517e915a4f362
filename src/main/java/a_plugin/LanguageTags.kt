package a_plugin

import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto

/**
 * Maps the localization config to one [Market] for each country of a market. A market keeps the UI
 * languages the app offers (the language part in [allowedLanguages], or the whole tag in
 * [allowedLanguageTags]); a market left with none is dropped, as nothing could be saved for it.
 */
class LanguageTags(
    private val allowedLanguages: Array<String>,
    private val allowedLanguageTags: Array<String>,
) {
    fun map(config: LocalizationConfigDto): List<Market> =
        config.markets.flatMap { market ->
            val languages = market.languages.filter {
                it in allowedLanguageTags || LocalIdGenerator.normalizeLanguage(it) in allowedLanguages
            }
            if (languages.isEmpty()) emptyList()
            else market.countries.map { Market(market.code, it.code, languages, market.market, market.awsRegion) }
        }
}
