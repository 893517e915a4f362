/*
 * Serializable web view settings; only url and isToolbarVisible lack defaults, so both must be
 * supplied.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
internal data class WebViewPluginConfig(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val userAgent: String? = null,
    val isToolbarVisible: Boolean,
    val title: String? = null
)
