/*
 * Serves and saves locale, market and country settings through its repositories, and runs a
 * localization coroutine on the IO dispatcher. Saving settings writes three values, publishes the
 * new market code on localeChanges and then chains the initialization step. That step runs only
 * while isReady is set.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Manages locale-related settings and localization data.
 */
class LocalizationManager(
    val marketCountryRepository: MarketCountryRepository,
    val localeKeyValueRepository: LocaleKeyValueRepository,
    val localizationConfigRepository: LocalizationConfigRepository,
    val localizationService: LocalizationService,
    val dispatchers: Dispatchers
) : LocaleRepository, MarketCodeRepository, LoadMarketUrlRepository, LocaleSettingsRepository, LocalizationSyncStarter {

    val localeChanges = LocaleSubject()

    /**
     * Volatile so a write on one thread is seen by readers on others.
     */
    @Volatile
    var isReady: Boolean = false

    @Volatile
    var isSyncing: Boolean = false

    /**
     * The market country code is read once when this method is called, not when the returned
     * Single runs.
     */
    override fun loadLocalization(transform: (Any?) -> Any?): RxSingleMap {
        val marketCountryCode = marketCountryRepository.getMarketCountryCode()
        return localizationConfigRepository
            .getListOfRemoteFiles()
            .map(StringBoundFunction(marketCountryCode, 15))
            .map { files -> transform.invoke(files) }
    }

    override fun getMarketCountry(): RxSingleJust {
        return Single.just(marketCountryRepository.getMarketCountryCode())
    }

    override fun saveLocaleSettings(languageCode: String, marketCode: String, countryCode: String): RxCompletableAndThen {

        // The market code reaches localeChanges only after its save completes.
        // initializeLocalization() is evaluated here, at call time, so isReady is checked before
        // any save runs.
        return Completable.combine(
            localeKeyValueRepository.saveLocale(languageCode),
            marketCountryRepository.saveMarketCountryCode(marketCode)
                .andThen(RxCompletableFromAction { localeChanges.onNext(marketCode) }),
            marketCountryRepository.saveCountryCode(countryCode)
        ).andThen(initializeLocalization())
    }

    /**
     * Runs the localization coroutine on the dispatcher once ready; otherwise completes at once.
     */
    fun initializeLocalization(): Completable {
        // When isReady is false, the returned Completable finishes without running the coroutine.
        if (isReady) {
            return CoroutineCompletables.completable(dispatchers.io, SharedSuspendBlock(this, null, 4))
        }
        return RxCompletableEmpty.INSTANCE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
