/*
 * Adds logging hooks to a Ktor client plugin. Each outgoing request is logged with a lock icon
 * that shows whether an Authorization header is present, followed by its method and URL. Each
 * response is logged with a status icon, method, URL, status code and Content-Length. Both hooks
 * use the enabled flag and the logger read when invoke runs, and the logger falls back to println.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.HttpDebugLoggerConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

/**
 * Installs the request and response logging hooks of the HTTP debug logger plugin.
 */
public class HttpDebugLoggerConfigurator : (ClientPluginBuilder<HttpDebugLoggerConfig>) -> Unit {
    override fun invoke(builder: ClientPluginBuilder<HttpDebugLoggerConfig>) {
        // Read once when the hooks are installed; with false the hooks are still registered but
        // write nothing.
        val enabled = builder.pluginConfig.enabled
        // Falls back to standard output when no logger is configured
        val logger: (String) -> Unit = builder.pluginConfig.logger ?: ::println

        builder.onRequest { request, _ ->
            if (enabled) {
                val method = request.method.value
                val url = request.url.buildString()
                val authInfo = if (request.headers.contains(HttpHeaders.Authorization)) "🔐" else "🔓"

                logger("$authInfo ➡️  $method $url")
            }
        }

        builder.onResponse { response ->
            if (enabled) {
                val statusCode = response.status.value
                val method = response.request.method.value
                val url = response.request.url.toString()
                // Exact 4xx codes are matched before the 400..499 range, so order matters: 404
                // gets the magnifier icon, while 418 falls through to the general warning; 400
                // gets the same icon either way.
                val statusEmoji = when (statusCode) {
                    in 100..199 -> "ℹ️"
                    in 200..299 -> "✅"
                    in 300..399 -> "↪️"
                    HttpStatusCode.BadRequest.value -> "⚠️"
                    HttpStatusCode.Unauthorized.value -> "🔒"
                    HttpStatusCode.Forbidden.value -> "🚫"
                    HttpStatusCode.NotFound.value -> "🔍"
                    in 400..499 -> "⚠️"
                    in 500..599 -> "🔥"
                    else -> "❓"
                }

                // A response without a Content-Length header, such as a chunked one, logs
                // "unknown" in place of the byte count.
                val contentLength = response.headers[HttpHeaders.ContentLength] ?: "unknown"
                logger("$statusEmoji ⬅️  $method $url - Status: $statusCode ($contentLength bytes)")
            }
        }
    }
}
