package a_plugin

data class Localization(
    /**
     * E.g. AT, CH, US
     */
    val countryCode: String,
    /**
     * E.g. "de-DE", "de-CH", "fr-CH", "en-US"
     */
    val languageCode: String
) {
    /**
     * Lower-case language part, followed by "-" and the upper-case region (or the country code) when one is present.
     */
    val localeTag: String = run {
            val tagParts = languageCode.split('-', '_').filterNot { it.isBlank() }

            // If every part is blank, as with "" or "-", the whole languageCode is lower-cased
            // instead.
            val languagePart = tagParts.firstOrNull()?.lowercase() ?: languageCode.lowercase()

            // A second part counts only at two or three letters, e.g. "de_ch" gives "de-CH", while
            // "de" with "AT" gives "de-AT".
            val secondValidPart = tagParts.drop(1).firstOrNull { it.length == 2 || it.length == 3 } ?: countryCode
            val regionPart = if (secondValidPart.isNotBlank()) {
                secondValidPart.uppercase()
            } else ""

            languagePart + if (regionPart.isNotBlank()) "-$regionPart" else ""
        }

}
