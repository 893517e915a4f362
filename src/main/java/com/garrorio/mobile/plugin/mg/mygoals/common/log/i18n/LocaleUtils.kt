package com.garrorio.mobile.plugin.mg.mygoals.common.log.i18n

import java.util.Locale

/**
 * Locale specific utilities.
 */
object LocaleUtils {

    // Locale formats.
    const val FORMAT_JAVA = "java"
    const val FORMAT_ANDROID = "android"
    const val FORMAT_WEB = "web"

    // Cached locales.
    @Suppress("ktlint:standard:property-naming")
    private val LOCALES = mutableMapOf<String, Locale>()

    /**
     * Returns a new language code using the given locale format.
     * @param locale The locale to change the code format.
     * @param format The format to use, that could be: [FORMAT_JAVA] (`en_US`), [FORMAT_ANDROID] (`en-rUS`) or [FORMAT_WEB] (`en-US`)
     * @return The locale formatted depending on the provided [format].
     */
    fun toString(locale: Locale, format: String = FORMAT_JAVA): String {
        // Any format other than android or web, including unknown ones, uses the Java `_`
        // separator.
        val separator = when (format) {
            FORMAT_ANDROID, FORMAT_WEB -> "-"
            else -> "_"
        }
        return StringBuilder().apply {
            append(getLanguage(locale))
            // Inside these blocks `this` is the country or variant string, while append still
            // targets the builder. An empty country or variant adds nothing, so `en` alone stays
            // `en`.
            getCountry(locale).apply {
                if (isNotEmpty()) {
                    append(separator)
                    // The `r` prefix marks only the region in android format, never the variant.
                    // `en_US` becomes `en-rUS` there and `en-US` in web format.
                    if (format == FORMAT_ANDROID) append("r")
                    append(this)
                }
            }
            getVariant(locale).apply {
                if (isNotEmpty()) {
                    append(separator)
                    append(this)
                }
            }
        }.toString()
    }

    /**
     * Returns the language for the provided [locale].
     * @param locale The locale to retrieve the language from.
     * @param def The default value to use if the locale has no language set.
     * @return The language for the provided [locale] (lowercase).
     */
    fun getLanguage(locale: Locale?, def: String = getDefault().language.lowercase()) =
        locale?.language?.lowercase()?.ifBlank { def } ?: def

    /**
     * Returns the country for the provided [locale].
     * @param locale The locale to retrieve the country from.
     * @param def The default value to use if the locale has no country set.
     * @return The country for the provided [locale] (uppercase).
     */
    fun getCountry(locale: Locale?, def: String = "") =
        locale?.country?.uppercase().orEmpty().ifBlank { def }

    /**
     * Returns the variant for the provided [locale].
     * @param locale The locale to retrieve the variant from.
     * @param def The default value to use if the locale has no variant set.
     * @return The variant for the provided [locale].
     */
    fun getVariant(locale: Locale?, def: String = "") =
        locale?.variant.orEmpty().ifBlank { def }

    /**
     * Returns a new locale using the provided parameters.
     * @param language The new language code (such as: `en` or `es`).
     * @param country The country for the new language code.
     * @param variant The variant for the new language code.
     * @return The new locale instance defined by the *language*, *country* and *variant*.
     */
    fun build(language: String, country: String = "", variant: String = "") =
        Locale.Builder()
            .setLanguage(language)
            .setRegion(country)
            .setVariant(variant)
            .build()

    /**
     * Returns a locale for the provided code (or the default locale if it is *null* or blank).
     * @param str The locale *language* and *country*, as string or embedded in the code separated by any symbol.
     * @return The locale instance.
     */
    fun getLocale(str: String? = null): Locale =
        if (str.isNullOrBlank()) getDefault()
        else str.trim().let { lang ->
            // Split the code into its parts.
            when (lang.length) {
                // The split goes by length and ignores which separator is used. Length 5 fits
                // `es-ES` or `es_ES`, length 6 skips the `r` of `en-rUS`, and 7 or more splits on
                // `-` and `_`. Other lengths keep the whole code as the language.
                2 -> listOf(lang.lowercase(), "")
                5 -> listOf(lang.take(2).lowercase(), lang.substring(3).uppercase())
                6 -> listOf(lang.take(2).lowercase(), lang.substring(if (lang[3].isDigit()) 3 else 4).uppercase())
                in 7..Int.MAX_VALUE -> lang.replace('-', '_').split('_')
                else -> listOf(lang, "")
            }
        }.let {
            // Normalize the parts.
            val language: String
            val country: String
            val variant: String
            // A single part only comes from a code of 7 or more characters with no `-` or `_`.
            // Parts past the third are ignored.
            when (it.size) {
                // Process usages as: /locale=es_ES/ or /locale=ja-JP/.
                2 -> {
                    language = it[0].lowercase()
                    country = it[1].uppercase()
                    variant = ""
                }
                // Process usages as: /locale=ja-JP-mac/.
                in 3..Int.MAX_VALUE -> {
                    language = it[0].lowercase()
                    country = it[1].uppercase()
                    variant = it[2].lowercase()
                }
                // Process single-part usages.
                else -> {
                    language = it[0].lowercase()
                    country = ""
                    variant = ""
                }
            }
            // Check country code length.
            val countryCode = if (country.length == 3 && !country.all { c -> c.isDigit() }) country.substring(1) else country
            // Build the final code and retrieve the instance.
            val key = "" +
                    language +
                    (if (countryCode.isNotBlank()) "_$countryCode" else "") +
                    (if (variant.isNotBlank()) "_$variant" else "")
            // A three-letter country has already lost its first letter here, so `rUS` becomes
            // `US`. The key uses the Java format, so `es-ES` and `es_ES` share one cached instance
            // that is kept for the life of the object. If Locale.Builder throws
            // IllformedLocaleException, nothing is cached.
            LOCALES.getOrPut(key) { build(language, countryCode, variant) }
        }

    /**
     * The default is read on every call, so a later Locale.setDefault is picked up here, by the
     * defaults below, and by the default argument of getLanguage.
     */
    fun getDefault(): Locale = Locale.getDefault()

    fun getDefaultLanguage(): String = getLanguage(getDefault())

    fun getDefaultCountry(): String = getCountry(getDefault())

    fun getDefaultVariant(): String = getVariant(getDefault())

}
