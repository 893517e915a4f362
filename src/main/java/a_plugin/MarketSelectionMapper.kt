/*
 * Maps a Boolean to a Single<Boolean> in one of two steps picked by kind. Any kind other than 0
 * takes the completion flag; when it is false, it observes the locale and feeds the result into a
 * new kind 0 mapper on the same source. Kind 0 then either marks the selection done or loads the
 * fallback market and runs it through the country filter, defaulting to false.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single

class MarketSelectionMapper(
    val source: MarketLocaleConfig,
    val kind: Int,
) : ValueMapper {
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val hasLocale = obj as Boolean
                if (hasLocale) {
                    HandledCompletion(
                        ((source.localeKeyValueRepository as LocaleKeyValueRepository).repository as KeyValueRepositoryImpl)
                            .putValueAsync(
                                "MARKET_SELECTION_COMPLETED",
                                java.lang.Boolean.TRUE.toString()
                            ),
                        RxDefaults.completionHandler
                    )
                        .andThen(Single.of(false))
                } else {
                    source.loadDefaultMarketUseCase.loadMarket(source.fallbackMarket)
                        .map { Market.fromCountryCode(it) }
                        .transform(SharedHelpers.COUNTRY_US_FILTER)
                        .orDefault(false)
                }
            }
            else -> {
                val isCompleted = obj as Boolean
                if (isCompleted) {
                    // An already completed selection yields false without touching the repository.
                    Single.of(false)
                } else {
                    FlatMappedSingle(
                        (source.localeKeyValueRepository as LocaleKeyValueRepository).observeLocale()
                            .orDefault(false),
                        MarketSelectionMapper(
                            source,
                            0
                        )
                    )
                }
            }
        }
    }
}
