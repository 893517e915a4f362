/*
 * Drives RequestExecutor's outcome helpers against a JDK HttpServer on a free loopback port that
 * keeps bodies in a path-to-text map. The server is created and started before each test and
 * stopped after it. Each test covers one path from an HTTP answer to an Outcome: a stored body
 * read back, a 404 mapped or turned into an ExceptionFailure, a 401 refreshed and resent, a
 * refused connection, and raw responses classed by status.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.AuthFlowType
import a_plugin.AuthTokens
import a_plugin.Outcome
import a_plugin.RawHttpResponse
import a_plugin.RefreshConfig
import a_plugin.RequestExecutor
import a_plugin.TokenRefresher
import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

class CoreHttpClientExtensionsOutcomeTest {
    /**
     * Set in start(), because the port is only known once the server is bound.
     */
    private lateinit var server: HttpServer
    /**
     * Path-to-body store the handler reads and writes; JUnit 4 builds a new instance for each
     * test, so every test starts with only "/goal".
     */
    private val stored = mutableMapOf("/goal" to "drink water")
    private val executor = RequestExecutor(HttpClient(OkHttp), HttpClient(OkHttp), TokenRefresher())

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; url() reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // GET "/private" always answers 401, PUT stores the body and answers 200 with no body,
            // and any other request returns the stored body or 404 with "no <path>".
            val (code, body) = when (exchange.requestMethod) {
                "GET" -> if (path == "/private") 401 to "sign in" else stored[path]?.let { 200 to it } ?: (404 to "no $path")
                "PUT" -> { stored[path] = exchange.requestBody.readBytes().decodeToString(); 200 to "" }
                else -> stored[path]?.let { 200 to it } ?: (404 to "no $path")
            }
            val bytes = body.toByteArray()
            // In the JDK server a length of -1 means no body is sent, while 0 would mean a chunked
            // body of unknown length, so empty answers such as PUT's use -1.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun putThenGetReadsTheStoredBody() = runBlocking {
        executor.putOutcome<String>(url("/goal"), payload = "walk 5 km")
        assertEquals(Outcome.Success("walk 5 km"), executor.getOutcome<String>(url("/goal")))
    }

    @Test
    fun errorStatusGoesThroughTheMapperOrBecomesAnExceptionFailure() = runBlocking {
        // The 404 body "no /missing" is passed to the mapper, giving MappedFailure("mapped: no
        // /missing").
        val mapped = executor.getOutcome<String>(url("/missing"), mapHttpError = { body -> "mapped: $body" })
        assertEquals(Outcome.Failure.MappedFailure("mapped: no /missing"), mapped)
        // Without a mapper the same 404 becomes an ExceptionFailure whose message names the
        // status.
        val unmapped = executor.getOutcome<String>(url("/missing"))
        assertTrue(unmapped is Outcome.Failure.ExceptionFailure)
        assertEquals("Http request failed with status 404", (unmapped as Outcome.Failure.ExceptionFailure).message)
    }

    // A 401 as the helpers give it (an exception failure) makes the refresh handler renew the session and send again.
    @Test
    fun anUnauthorizedAnswerIsRefreshedAndSentAgain() = runBlocking {
        var sent = 0
        var refreshes = 0
        val tokens = AuthTokens("old", "id", System.currentTimeMillis() + 3_600_000, "refresh", AuthFlowType.CODE_GRANT)
        // The refresh function counts its calls and always reports success with the same tokens.
        val refresher = TokenRefresher { RefreshConfig(this, { tokens }) { refreshes++; Outcome.Success(tokens) } }
        refresher.runWithAutoRefresh(true, true) { sent++; executor.getOutcome<String>(url("/private")) }
        // One refresh and two sends: the block is sent again once after the refresh, even though
        // "/private" answers 401 a second time.
        assertEquals(1 to 2, refreshes to sent)
    }

    @Test
    fun unreachableServerBecomesAnExceptionFailure() = runBlocking {
        // Stopping the server first makes the connection fail, so the failure comes from an
        // exception, not from a status.
        server.stop(0)
        assertTrue(executor.getOutcome<String>(url("/goal")) is Outcome.Failure.ExceptionFailure)
    }

    @Test
    fun rawResponsesAreNamedAfterTheirStatusClass() = runBlocking {
        // Each raw answer is classed by its status: 200 to SuccessResult, 401 to
        // AuthorizationError, 404 to ClientError.
        val client = executor.getClient(isAuthorized = false)
        val ok = client.get(url("/goal")).fromResponseData()
        assertEquals("drink water", ((ok as RawHttpResponse.SuccessResult).value.body).decodeToString())
        assertTrue(client.get(url("/private")).fromResponseData() is RawHttpResponse.AuthorizationError)
        assertTrue(client.get(url("/missing")).fromResponseData() is RawHttpResponse.ClientError)
    }
}
