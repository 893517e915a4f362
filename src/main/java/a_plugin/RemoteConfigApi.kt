package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Loads the remote config JSON: the server's home document names it under its
 * "mobile-config:config" link (see MobileConfigHomeLinksDto), the localization config under
 * "mobile-config:localization-config" ([link]); the server is the environment's, with the
 * stored market's country in its placeholder, as [RequestClientImpl] builds it.
 */
class RemoteConfigApi(
    private val httpClient: HttpClient,
    private val serverConfig: () -> ServerConfig,
    private val localizationService: LocalizationService,
    private val link: String = "mobile-config:config",
) {
    fun load(): Single<String> = rxSingle(Dispatchers.IO) {
        val homeUrl = localizationService.countryBaseUrl(serverConfig().baseUrl) + "/.well-known/mobile-home"
        val links = Json.parseToJsonElement(getText(homeUrl)).jsonObject["_links"]?.jsonObject
        val href = links?.get(link)?.jsonObject?.get("href")?.jsonPrimitive?.content
            ?: throw IllegalStateException("no $link link in $homeUrl")
        getText(href)
    }

    private suspend fun getText(url: String): String {
        val response = httpClient.get(url)
        if (!response.status.isSuccess()) throw IllegalStateException("GET $url: ${response.status}")
        return response.bodyAsText()
    }
}
