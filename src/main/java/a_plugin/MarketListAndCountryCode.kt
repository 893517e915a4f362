/*
 * Pairs a list of markets with the current country code string.
 */
package a_plugin

data class MarketListAndCountryCode(
    val marketList: List<Market>,
    val currentCountryCode: String
)
