package a_plugin

import io.reactivex.rxjava3.core.Completable

/** The picked market's code and country in the key-value store. */
interface MarketCountryRepository {
    /** The stored country code, the device's country when none is stored. */
    fun getStoredCountryCode(): String

    fun saveMarketCountryCode(marketCode: String): Completable

    fun saveCountryCode(countryCode: String): Completable
}
