package a_plugin

import java.util.Locale

internal class MarketCountryStorage(
    private val keyValueRepository: KeyValueRepository,
    private var temporaryMarketCode: String,
) : MarketCountryRepository {

    /**
     * Fallback for an unstored country code, read from the default locale at construction.
     */
    private var temporaryCountryCode = Locale.getDefault().country

    fun getStoredCountryCode(): String = keyValueRepository.getString(COUNTRY_CODE, temporaryCountryCode)

    fun getMarketCountryCode(): String {
        // Resolved in two steps: getValue falls back to temporaryMarketCode, and that result is
        // the fallback for getString.
        val defaultCountryCode = keyValueRepository.getValue(MARKET_COUNTRY_CODE, temporaryMarketCode)
        return keyValueRepository.getString(MARKET_COUNTRY_CODE, defaultCountryCode)
    }

    companion object {
        private const val COUNTRY_CODE = "country code"
        private const val MARKET_COUNTRY_CODE = "market country code"
    }
}
