package a_plugin

import org.koin.core.context.GlobalContext

/**
 * Value type: equality and hashing compare all five fields.
 */
data class Market(
    val marketCode: String,
    val countryCode: String,
    val languages: List<String>,
    val marketUrl: String,
    val awsRegion: String
) {
    companion object {
        /** The market of the country [countryCode] (upper case, as the localization gives it). */
        fun fromCountryCode(countryCode: String): Market = countryCode.uppercase().let { Market(it, it, emptyList(), "", "") }

        /** The market of the app's localization of the moment. */
        val current: Market
            get() = fromCountryCode(GlobalContext.get().get<LocalizationService>().localization().value?.countryCode.orEmpty())
    }
}
