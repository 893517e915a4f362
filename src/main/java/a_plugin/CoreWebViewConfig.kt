/*
 * Carries the settings for one web view: its URL, request headers, optional title and user agent,
 * and toolbar visibility.
 */
package a_plugin

public data class CoreWebViewConfig(
    public val url: String,
    public val title: String?,
    public val headers: Map<String, String>,
    public val userAgent: String?,
    public val isToolbarVisible: Boolean,
)
