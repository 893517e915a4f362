/*
 * Holds a market's codes, display name resource, default-selection flag and languages.
 */
package a_plugin

/**
 * Country / market model
 */
data class MarketInfo(
    val marketCode: String,
    val countryCode: String,
    val displayNameResId: Int,
    val isDefaultSelected: Boolean,
    val languages: List<LanguageViewModel>,
) {
    /**
     * Lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "MarketViewModel(marketCode=$marketCode, countryCode=$countryCode, displayNameResId=$displayNameResId, " +
            "isDefaultSelected=$isDefaultSelected, languages=$languages)"
}
