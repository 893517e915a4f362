/*
 * Builds the MarketInfo for one market: country data, whether it is the selected market, and one
 * LanguageViewModel per market language with a display-name resource and a selected flag.
 */
package a_plugin

import com.garrorio.evromex.R

class LanguageSelectionMapper {
    companion object {
        @JvmStatic
        fun toLanguages(domainModel: MarketAndUserSettings): MarketInfo =
            with(domainModel.market) {
                // The market's language matching the saved one, compared on normalized codes
                val matchedLanguage = languages.firstOrNull {
                    // Both sides are normalized, so codes that normalize to the same value match;
                    // the first such language wins.
                    LocalIdGenerator.normalizeLanguage(it) ==
                        LocalIdGenerator.normalizeLanguage(domainModel.savedLanguage)
                }
                // The !! throws if getCountryNameRes has no resource for the country code, and
                // isDefaultSelected compares the whole market with the selected one. When no
                // language matches, index 0 is selected: for languages en and de with no match, en
                // is selected and de is not. An empty language list gives no entries.
                MarketInfo(
                    marketCode,
                    countryCode = countryCode,
                    displayNameResId = LocalIdGenerator.getCountryNameRes(countryCode)!!,
                    isDefaultSelected = this == domainModel.selectedMarket,
                    languages = languages.mapIndexed { index, language ->
                        LanguageViewModel(
                            languageCode = language,
                            displayLanguageNameResId = when (LocalIdGenerator.normalizeLanguage(language)) {
                                "bg" -> R.string.tmde_general_language_bulgarian
                                "cs" -> R.string.tmde_general_language_czech
                                "de" -> R.string.tmde_general_language_german
                                "el" -> R.string.tmde_general_language_el
                                "en" -> R.string.tmde_general_language_english
                                "es" -> R.string.tmde_general_language_spanish
                                "fr" -> R.string.tmde_general_language_french
                                "hu" -> R.string.tmde_general_language_hungarian
                                "it" -> R.string.tmde_general_language_italian
                                "nl" -> R.string.tmde_general_language_dutch
                                "pl" -> R.string.tmde_general_language_polish
                                "pt" -> R.string.tmde_general_language_portuguese
                                "ro" -> R.string.tmde_general_language_ro
                                "tr" -> R.string.tmde_general_language_turkish
                                "vi" -> R.string.tmde_general_language_vietnamese
                                else -> if (language == "zh-Hant") {
                                    // zh-Hant is compared on the raw code, and only after its
                                    // normalized form has matched none of the entries above.
                                    R.string.tmde_general_language_tradchinese
                                } else {
                                    // Any other language shows the English name.
                                    R.string.tmde_general_language_english
                                }
                            },
                            selected =
                                (matchedLanguage == null && index == 0) ||
                                    (matchedLanguage == language)
                        )
                    }
                )
            }

    }
}
