/*
 * Reads and writes country and market country codes in a key-value repository, with a fallback for
 * each when nothing is stored.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import java.util.Locale

internal class MarketCountryStorage(
    private val keyValueRepository: KeyValueRepository,
    private var temporaryMarketCode: String,
) : MarketCountryRepository {

    /**
     * Fallback for an unstored country code, read from the default locale of the moment.
     */
    private val temporaryCountryCode get() = Locale.getDefault().country

    /**
     * The fallback is read from Locale.getDefault() on each call, so it follows locale changes
     * until a code is saved.
     */
    override fun getStoredCountryCode(): String = keyValueRepository.getValue(COUNTRY_CODE, temporaryCountryCode)

    /**
     * Falls back to the market code given at construction.
     */
    fun getMarketCountryCode(): String = keyValueRepository.getValue(MARKET_COUNTRY_CODE, temporaryMarketCode)

    override fun saveMarketCountryCode(marketCode: String): Completable = keyValueRepository.setValue(MARKET_COUNTRY_CODE, marketCode)

    override fun saveCountryCode(countryCode: String): Completable = keyValueRepository.setValue(COUNTRY_CODE, countryCode)

    companion object {
        // Reads and writes share these keys; renaming them would lose access to values already
        // stored.
        private const val COUNTRY_CODE = "country code"
        private const val MARKET_COUNTRY_CODE = "market country code"
    }
}
