package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement

/**
 * A network client that uses Ktor as its backend.
 *
 * @param httpClient The [HttpClient] to use for requests.
 */
@JvmInline
value class KtorNetworkClient(
    private val httpClient: HttpClient
) {
    suspend fun <T> executeRequest(request: KtorRequest, block: RequestBuilderBlock): T {
        val builder = coil3.network.ktor3.internal.a(request)
        // The response is handed to block inside execute. The cast is unchecked, so a wrong T
        // fails only where the value is used.
        val result = HttpStatement(builder, httpClient).execute { response -> block(response) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
