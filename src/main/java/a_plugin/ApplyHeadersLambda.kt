/*
 * Appends configured headers to an outgoing Ktor request when this plugin hook runs.
 */
package a_plugin

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

internal class ApplyHeadersLambda(
    private val pluginConfig: HeaderConfig,
) {
    suspend operator fun invoke(
        context: OnRequestContext,
        requestBuilder: HttpRequestBuilder,
        content: Any,
    ) {
        pluginConfig.headers?.invoke()?.forEach { (key, value) ->
            requestBuilder.headers.append(key, value)
        }

        // A null supplier, a null result or a blank value adds nothing; append adds to any
        // existing value under that name rather than replacing it.
        pluginConfig.headerValue?.invoke()?.takeIf(String::isNotBlank)?.let { headerValue ->
            requestBuilder.headers.append(pluginConfig.headerName, headerValue)
        }
    }
}
