package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLParameter
import io.ktor.http.isSuccess
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The default methods cast this to RequestClientImpl, so any other implementation throws
 * ClassCastException.
 */
interface RequestClient {
    suspend fun requestWithDefaults(
        url: String,
        query: Map<String, Any?>,
        headers: Map<String, Any?> = emptyMap(),
        onSuccess: suspend HttpClientCall.() -> Any?
    ): Any? {
        // Sends an empty body and an empty extra map.
        return (this as RequestClientImpl).executeRequest(url, query, headers, emptyMap(), {}, onSuccess)
    }

    suspend fun request(
        url: String,
        query: Map<String, Any?> = emptyMap(),
        headers: Map<String, Any?> = emptyMap(),
        body: HttpRequestBuilder.() -> Unit,
        onSuccess: suspend HttpClientCall.() -> Any?
    ): Any? {
        return (this as RequestClientImpl).executeRequest(url, query, headers, emptyMap(), body, onSuccess)
    }

    suspend fun requestSimple(url: String, block: suspend HttpClientCall.() -> Any?): Any? {
        return (this as RequestClientImpl).executeSimpleRequest(url, emptyMap(), {}, block)
    }

    /**
     * Resolves [link] ("lib:key", e.g. "mg:mg-programs-lang") in the home document of its lib
     * (or "home.lib:key", e.g. "copilot.assistant:chat", in the home document "home"),
     * fills the link's {name} placeholders from [pathParams] and its {?a,b} query from
     * [queryParams], and runs [block] with the URL. A link that cannot be resolved gives a
     * [Outcome.Failure.MappedFailure] holding a [LinkResult], without running [block].
     */
    suspend fun <T> request(
        link: String,
        pathParams: Map<String, String> = emptyMap(),
        queryParams: Map<String, String> = emptyMap(),
        block: suspend (url: String) -> Outcome<T>,
    ): Outcome<T>
}

/** [baseUrl] with the market's country code, lower-cased, in its "%1s" placeholder (empty while none is loaded). */
fun LocalizationService.countryBaseUrl(baseUrl: String): String =
    baseUrl.replace("%1s", localization().value?.countryCode.orEmpty().lowercase())

/**
 * For the Rx sources, blocking: the URL of [link] ("lib:key"), its query filled from [queryParams] and its {name}
 * placeholders from [pathParams]; one that cannot be resolved throws [IOException].
 */
fun RequestClient.url(link: String, queryParams: Map<String, String> = emptyMap(), pathParams: Map<String, String> = emptyMap()): String =
    when (val outcome = runBlocking { request(link, pathParams, queryParams) { Outcome.Success(it) } }) {
        is Outcome.Success -> outcome.value
        is Outcome.Failure -> throw IOException("$link: $outcome")
    }

/**
 * For the Rx sources, blocking: GET [url], or POST the JSON [json], with [headers]; the answer's text. A failing
 * status throws what [error] makes of it.
 */
fun RequestClient.send(
    url: String,
    json: String? = null,
    headers: Map<String, Any?> = emptyMap(),
    error: (HttpError) -> Exception = { IOException("$url: HTTP ${it.statusCode}") },
): String = runBlocking {
    request(url, headers = headers, body = {
        if (json != null) {
            method = HttpMethod.Post
            setBody(TextContent(json, ContentType.Application.Json))
        }
    }) {
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw error(HttpError(response.status.value, text))
        text
    } as String
}

/**
 * Finds the home documents on the server of the current environment: the main one at
 * baseUrl + "/.well-known/mobile-home" links each lib's own home document under "tmde2:<lib>",
 * whose links carry the "lib:key" keys. Each home document is read once per URL, until
 * forgetHomeDocuments(). The requests sent (not the home documents) go through [sendingClient]'s client.
 */
class RequestClientImpl(
    private val httpClient: HttpClient,
    private val serverConfig: () -> ServerConfig,
    private val localizationService: LocalizationService,
    private val sendingClient: suspend () -> HttpClient = { httpClient },
) : RequestClient {

    private val homeDocuments = ConcurrentHashMap<String, Map<String, ApiLink>>()

    /** The home documents are read again at the next request. */
    fun forgetHomeDocuments() = homeDocuments.clear()

    override suspend fun <T> request(
        link: String,
        pathParams: Map<String, String>,
        queryParams: Map<String, String>,
        block: suspend (url: String) -> Outcome<T>,
    ): Outcome<T> {
        // "home.lib:key" (a text action) names the link "lib:key" of the home document "home".
        val home = link.substringBefore(':').substringBefore('.', "")
        val key = if (home.isEmpty()) link else link.substringAfter('.')
        val path = ApiPath.parse(key).let { if (home.isEmpty()) it else it.copy(subHomeDocKey = home) }
        val mainUrl = localizationService.countryBaseUrl(serverConfig().baseUrl) + "/.well-known/mobile-home"
        val main = when (val outcome = homeDocument(mainUrl, null)) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> return outcome
        }
        val libHome = main["tmde2:${path.subHomeDocKey}"]
            ?: return Outcome.Failure.MappedFailure(LinkResult.NotFound("No HomeDoc found for path \"${path.subHomeDocKey}\" at URL: $mainUrl"))
        val links = when (val outcome = homeDocument(libHome.url, path)) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> return outcome
        }
        val apiLink = links[key]
            ?: return Outcome.Failure.MappedFailure(LinkResult.NotFound("API Link Key \"${path.apiLinkKey}\" not found in \"${path.subHomeDocKey}\" home doc links"))
        val missing = apiLink.findPlaceholders().filter { it !in pathParams }
        if (missing.isNotEmpty()) {
            return Outcome.Failure.MappedFailure(
                LinkResult.TemplatedLinkError("Link with key \"$link\" is templated and requires parameters: ${missing.joinToString()}")
            )
        }
        return block(expand(apiLink, pathParams, queryParams))
    }

    /** The home document's links by key; a failing status gives [LinkResult.NotFound] (404) or [LinkResult.Error]. */
    private suspend fun homeDocument(url: String, path: ApiPath?): Outcome<Map<String, ApiLink>> {
        homeDocuments[url]?.let { return Outcome.Success(it) }
        return Outcome.safeOutcome {
            val response = httpClient.request(url) { header(HttpHeaders.Accept, HOME_DOCUMENT_ACCEPT) }
            val body = response.bodyAsText()
            if (!response.status.isSuccess()) {
                val error = HttpError(response.status.value, body)
                return@safeOutcome Outcome.Failure.MappedFailure(
                    if (error.statusCode == 404) LinkResult.NotFound("No HomeDoc found for path \"${path ?: "Base Home"}\" at URL: $url")
                    else LinkResult.Error(error)
                )
            }
            val linksJson = Json.parseToJsonElement(body).jsonObject["_links"] as? JsonObject ?: JsonObject(emptyMap())
            val links = linksJson.filterKeys { it.contains(':') }.mapValues { (key, target) ->
                val href = target.jsonObject.getValue("href").jsonPrimitive.content
                val templated = (target.jsonObject["templated"] as? JsonPrimitive)?.boolean ?: false
                ApiLink(key, href, templated)
            }
            homeDocuments[url] = links
            Outcome.Success(links)
        }
    }

    suspend fun executeRequest(
        url: String,
        query: Map<String, Any?>,
        headers: Map<String, Any?>,
        pathParams: Map<String, String>,
        body: HttpRequestBuilder.() -> Unit,
        onSuccess: suspend HttpClientCall.() -> Any?,
    ): Any? {
        val response = sendingClient().request(expand(ApiLink(url, url, true), pathParams, emptyMap())) {
            query.forEach { (key, value) -> parameter(key, value) }
            headers.forEach { (key, value) -> header(key, value) }
            body()
        }
        return response.call.onSuccess()
    }

    suspend fun executeSimpleRequest(
        url: String,
        pathParams: Map<String, String>,
        body: HttpRequestBuilder.() -> Unit,
        block: suspend HttpClientCall.() -> Any?,
    ): Any? = executeRequest(url, emptyMap(), emptyMap(), pathParams, body, block)

    private fun expand(link: ApiLink, pathParams: Map<String, String>, queryParams: Map<String, String>): String {
        var href = link.url.substringBefore("{?")
        for (name in link.findPlaceholders()) {
            href = href.replace("{$name}", pathParams[name].orEmpty().encodeURLParameter())
        }
        val query = link.getOptionalKeys().mapNotNull { key ->
            (queryParams[key] ?: pathParams[key])?.let { "$key=${it.encodeURLParameter()}" }
        }
        return if (query.isEmpty()) href else href + (if ('?' in href) "&" else "?") + query.joinToString("&")
    }

    private companion object {
        const val HOME_DOCUMENT_ACCEPT = "application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"
    }
}
