/*
 * Registers the market picker's objects with Koin, all as factories, so each injection builds
 * fresh instances. The market list is parsed with Moshi from the raw localization config, filtered
 * through the allowed languages. The fallback market string feeds both the country storage and the
 * item mapper, which keeps the two defaults in step. The presenter is built for the activity
 * passed with parametersOf.
 */
package com.evromex.android.koin

import a_plugin.CountrySelectionPresenter
import a_plugin.LanguageSelectionMapper
import a_plugin.LanguageTags
import a_plugin.LoadMarketListUseCase
import a_plugin.LocaleHolder
import a_plugin.LocaleRepository
import a_plugin.LocaleRepositoryImpl
import a_plugin.LocalizationConfigHolder2
import a_plugin.LocalizationConfigRepository
import a_plugin.LocalizationService
import a_plugin.LocalizedItemMapper
import a_plugin.MarketCountryRepository
import a_plugin.MarketCountryStorage
import a_plugin.MarketListSource
import a_plugin.SaveLocaleUseCase
import a_plugin.SetMarketSelectionCompletedUseCase
import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The market picker (KoinDefinitionDispatcher 2, 3, 10, 12, 14, 15, 17, 21 and 24): the markets of the
 * app's localization config (R.raw.localization_config), the picked language in the language store
 * the screens read, the market and its country in the key-value store.
 */
val marketPickerModule = module {
    factory<LocalizationConfigRepository> {
        val resources = androidContext().resources
        // The two string arrays are read from resources on every resolution and wrapped together.
        val languageTags = LanguageTags(resources.getStringArray(R.array.allowed_languages), resources.getStringArray(R.array.allowed_language_tags))
        MarketListSource(Moshi.Builder().build(), androidContext(), R.raw.localization_config, languageTags, get())
    }
    factory<MarketCountryRepository> { MarketCountryStorage(get(), androidContext().getString(R.string.fallback_market)) }
    factory<LocaleRepository> { LocaleRepositoryImpl(get(), get()) }
    // LocaleRepository and LocalizationService are separate definitions of the same class, so each
    // type resolves to its own instance.
    factory<LocalizationService> { LocaleRepositoryImpl(get(), get()) }
    // Both holders are built inline and are reachable only through this use case.
    factory { LoadMarketListUseCase(LocalizationConfigHolder2(get()), LocaleHolder(get())) }
    factory { SaveLocaleUseCase(get()) }
    factory { SetMarketSelectionCompletedUseCase(get()) }
    factory { LocalizedItemMapper(androidContext().getString(R.string.fallback_market), LanguageSelectionMapper(), get()) }
    factory { (activity: LocalizationConfigActivity) ->
        CountrySelectionPresenter(activity, get(), get(), get(), get { parametersOf(activity) }, get())
    }
}
