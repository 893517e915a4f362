/*
 * Request carrying an HTML string to load; encoding defaults to utf-8, other options to null.
 */
package a_plugin

public data class LoadHtml internal constructor(
    public val html: String,
    public val baseUrl: String? = null,
    public val mimeType: String? = null,
    public val encoding: String? = "utf-8",
    public val historyUrl: String? = null,
) : Request
