/*
 * Holds a serializable link whose URL may contain {name} placeholders and an optional {?a,b}
 * section, and separates required placeholders from optional keys.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class ApiLink(
    val key: String,
    val url: String,
    val isTemplated: Boolean
) {
    /**
     * Names must be letters, digits or underscores, so the {?…} section never matches. For
     * example, "/r/{id}{?page,size}" yields ["id"].
     */
    fun findPlaceholders(): List<String> = "\\{([a-zA-Z0-9_]+)\\}"
        .toRegex()
        .findAll(url)
        .map { it.groupValues[1] }
        .filterNot { it in getOptionalKeys() }
        .toList()

    /**
     * Only the first {?…} group is read. Entries are trimmed and empty ones dropped, so "{?a, ,b}"
     * gives ["a","b"].
     */
    fun getOptionalKeys(): List<String> =
        "\\{\\?([^}]*)\\}".toRegex().find(url)?.groupValues?.get(1)?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() } ?: emptyList()

    companion object
}
