package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

/**
 * Fetches a url using the ktor client.
 *
 * @param clientProvider The [RequestExecutor] providing a client to perform the fetch with.
 * @param useDefaultClient Passed to [RequestExecutor.getClient] to pick the client.
 * @param url The url to fetch.
 * @param headers Headers to be added to the request.
 */
class FetchUrlLambda(
  private val clientProvider: RequestExecutor,
  private val useDefaultClient: Boolean,
  private val url: String,
  private val headers: Map<String, String>,
) {
  /**
   * Builds a fresh GET request on every call. Headers are added in map iteration order.
   */
  suspend fun fetch(): HttpResponse {
    // The client is chosen on each fetch, not when this object is created.
    val httpClient: HttpClient = clientProvider.getClient(useDefaultClient)
    val request = HttpRequestBuilder()
      .apply {
        url(this@FetchUrlLambda.url)
        this@FetchUrlLambda.headers.forEach { (name, value) ->
          header(name, value)
        }
      }
    return httpClient.get(request)
  }
}
