package a_plugin

import io.reactivex.rxjava3.core.Completable

/** The app's language and market as the market picker reads and saves them. */
interface LocaleRepository {
    /** The country of the picked market, the device's country when none is picked. */
    fun getCountryCode(): String

    fun saveLocale(languageCode: String, marketCode: String, countryCode: String): Completable
}
