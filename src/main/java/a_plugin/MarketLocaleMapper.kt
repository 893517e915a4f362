package a_plugin

import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class MarketLocaleMapper(
    val owner: MarketLocaleSetup,
    val kind: Int
) : RxFunction<Any, Any> {

    // Kind 0 stores the locale data of a market; any other kind loads the market unless a locale is already stored.
    override fun apply(input: Any): Any =
        when (kind) {
            0 -> {
                // The casts assume the input matches the kind. Any other type throws
                // ClassCastException.
                val market = input as Market
                owner.localeRepository.persistMarketData(
                    marketCode = market.marketCode,
                    languageCode = MixedUtilityHelpers.toLanguageCode(market.languages),
                    countryCode = market.countryCode
                )
            }
            else -> {
                val hasLocale = input as Boolean
                if (hasLocale) {
                    CompletableEmpty.INSTANCE
                } else {
                    // The loaded market goes through a kind-0 mapper, so its locale data is
                    // stored.
                    FlatMapCompletable(owner.marketSource.loadMarket(owner.marketQuery), MarketLocaleMapper(owner, 0))
                }
            }
        }
}
