/*
 * Holds two independent, stateless lookups for the market picker, exposed as static methods to
 * Java callers through @JvmStatic. getCountryNameRes turns a market's two-letter country code into
 * the string resource of its country name. It returns a nullable Int, so an unlisted code gives
 * null rather than a default resource. normalizeLanguage keeps only the part of a tag before the
 * first '-' or '_' and lower-cases it, so "pt_BR" gives "pt", "en" stays "en", and an empty tag
 * gives "". Neither function checks its input against the other's output, and callers must handle
 * the null country themselves.
 */
package a_plugin

import com.garrorio.evromex.R

/** Country names and language codes of the markets. */
object LocalIdGenerator {
    /**
     * The branch order in the when has no effect, since each key is distinct and matched by
     * equality. That is why "AE" at the end still matches. The keys follow the country codes, not
     * the resource names, so "GB" gives tmde_general_country_uk while "UK" gives null. Lower case
     * input also gives null, so "de" misses where "DE" gives tmde_general_country_germany.
     * Integer.valueOf boxes each resource id into the nullable return type.
     */
    @JvmStatic
    fun getCountryNameRes(s: String): Int? {
        // Keys are uppercase ISO 3166 alpha-2 codes, and matching is case-sensitive. Unknown
        // codes give null.
        return when (s) {
            "AR" -> Integer.valueOf(R.string.tmde_general_country_argentina)
            "AT" -> Integer.valueOf(R.string.tmde_general_country_austria)
            "AU" -> Integer.valueOf(R.string.tmde_general_country_australia)
            "BE" -> Integer.valueOf(R.string.tmde_general_country_belgium)
            "BG" -> Integer.valueOf(R.string.tmde_general_country_bulgaria)
            "BR" -> Integer.valueOf(R.string.tmde_general_country_brazil)
            "CA" -> Integer.valueOf(R.string.tmde_general_country_canada)
            "CH" -> Integer.valueOf(R.string.tmde_general_country_switzerland)
            "CL" -> Integer.valueOf(R.string.tmde_general_country_chile)
            "CO" -> Integer.valueOf(R.string.tmde_general_country_colombia)
            "CR" -> Integer.valueOf(R.string.tmde_general_country_costarica)
            "CY" -> Integer.valueOf(R.string.tmde_general_country_cyprus)
            "CZ" -> Integer.valueOf(R.string.tmde_general_country_czechrepublic)
            "DE" -> Integer.valueOf(R.string.tmde_general_country_germany)
            "DK" -> Integer.valueOf(R.string.tmde_general_country_denmark)
            "EE" -> Integer.valueOf(R.string.tmde_general_country_estonia)
            "EG" -> Integer.valueOf(R.string.tmde_general_country_egypt)
            "ES" -> Integer.valueOf(R.string.tmde_general_country_spain)
            "FR" -> Integer.valueOf(R.string.tmde_general_country_france)
            "GB" -> Integer.valueOf(R.string.tmde_general_country_uk)
            "GR" -> Integer.valueOf(R.string.tmde_general_country_greece)
            "GT" -> Integer.valueOf(R.string.tmde_general_country_guatemala)
            "HU" -> Integer.valueOf(R.string.tmde_general_country_hungary)
            "ID" -> Integer.valueOf(R.string.tmde_general_country_indonesia)
            "IE" -> Integer.valueOf(R.string.tmde_general_country_ireland)
            "IL" -> Integer.valueOf(R.string.tmde_general_country_israel)
            "IS" -> Integer.valueOf(R.string.tmde_general_country_iceland)
            "IT" -> Integer.valueOf(R.string.tmde_general_country_italy)
            "KW" -> Integer.valueOf(R.string.tmde_general_country_kuwait)
            "LT" -> Integer.valueOf(R.string.tmde_general_country_lithuania)
            "LU" -> Integer.valueOf(R.string.tmde_general_country_luxembourg)
            "MA" -> Integer.valueOf(R.string.tmde_general_country_morocco)
            "MT" -> Integer.valueOf(R.string.tmde_general_country_malta)
            "MX" -> Integer.valueOf(R.string.tmde_general_country_mexico)
            "MY" -> Integer.valueOf(R.string.tmde_general_country_malaysia)
            "NL" -> Integer.valueOf(R.string.tmde_general_country_netherlands)
            "NO" -> Integer.valueOf(R.string.tmde_general_country_norway)
            "NZ" -> Integer.valueOf(R.string.tmde_general_country_newzealand)
            "PA" -> Integer.valueOf(R.string.tmde_general_country_panama)
            "PE" -> Integer.valueOf(R.string.tmde_general_country_peru)
            "PH" -> Integer.valueOf(R.string.tmde_general_country_philippines)
            "PL" -> Integer.valueOf(R.string.tmde_general_country_poland)
            "PT" -> Integer.valueOf(R.string.tmde_general_country_portugal)
            "PY" -> Integer.valueOf(R.string.tmde_general_country_paraguay)
            "RO" -> Integer.valueOf(R.string.tmde_general_country_romania)
            "SA" -> Integer.valueOf(R.string.tmde_general_country_saudiarabia)
            "SE" -> Integer.valueOf(R.string.tmde_general_country_sweden)
            "SG" -> Integer.valueOf(R.string.tmde_general_country_singapore)
            "TH" -> Integer.valueOf(R.string.tmde_general_country_thailand)
            "TN" -> Integer.valueOf(R.string.tmde_general_country_tunisia)
            "TR" -> Integer.valueOf(R.string.tmde_general_country_turkey)
            "TW" -> Integer.valueOf(R.string.tmde_general_country_taiwan)
            "UA" -> Integer.valueOf(R.string.tmde_general_country_ukraine)
            "US" -> Integer.valueOf(R.string.tmde_general_country_usa)
            "UY" -> Integer.valueOf(R.string.tmde_general_country_uruguay)
            "VN" -> Integer.valueOf(R.string.tmde_general_country_vietnam)
            "ZA" -> Integer.valueOf(R.string.tmde_general_country_southafrica)
            "AE" -> Integer.valueOf(R.string.tmde_general_country_uae)
            else -> null
        }
    }

    /** The language part of a language tag, lower case: "de-CH" and "de_ch" give "de". */
    @JvmStatic
    fun normalizeLanguage(languageTag: String): String = languageTag.split('-', '_').first().lowercase()
}
