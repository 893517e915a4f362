package a_plugin

import io.reactivex.rxjava3.core.Single

/** The markets, with the country code of the picked market (the device's when none is picked). */
class LoadMarketListUseCase(
    private val localizationConfigHolder: LocalizationConfigHolder2,
    private val localeHolder: LocaleHolder,
) {
    operator fun invoke(): Single<MarketListAndCountryCode> =
        localizationConfigHolder.localizationConfigRepository.loadMarkets()
            .map { MarketListAndCountryCode(it, localeHolder.localeRepository.getCountryCode()) }
}
