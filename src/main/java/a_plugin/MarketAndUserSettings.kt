/*
 * Pairs a market with the saved language and an optional selected market.
 */
package a_plugin

data class MarketAndUserSettings(
    val market: Market,
    val savedLanguage: String,
    val selectedMarket: Market?
)
