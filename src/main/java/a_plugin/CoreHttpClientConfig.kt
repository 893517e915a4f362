/*
 * Holds the settings for a core HTTP client: a User-Agent prefix or a full User-Agent string,
 * three timeouts, and optional functions that supply default headers and a correlation ID. The
 * secondary constructor sets only the prefix and the default timeouts, leaving both providers and
 * userAgent null.
 */
package a_plugin

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public data class CoreHttpClientConfig(
    public val userAgentPrefix: String,
    public val connectTimeout: Duration = DEFAULT_CONNECT_TIMEOUT,
    public val socketTimeout: Duration = DEFAULT_SOCKET_TIMEOUT,
    public val requestTimeout: Duration = DEFAULT_REQUEST_TIMEOUT,
    public val defaultHeadersProvider: (() -> Map<String, String>)? = null,
    public val correlationIdProvider: (() -> String?)? = null,
    public val userAgent: String? = null,
) {
    @Deprecated(
        message = "Pass a fully-formed User-Agent string via CoreHttpClientConfig.fromUserAgent(...) instead. " +
            "The prefix-based config sources the app version from Gradle versionName, which may not match the " +
            "marketing version on hosts that override versionName for QA (e.g. SampleApp). See MAD-1091.",
        replaceWith = ReplaceWith("CoreHttpClientConfig.fromUserAgent(/* literal User-Agent header value */)"),
        level = DeprecationLevel.WARNING,
    )
    /**
     * A call with only a prefix resolves to this constructor rather than the primary one, because
     * Kotlin prefers the candidate that needs no default arguments.
     */
    public constructor(userAgentPrefix: String) : this(
        userAgentPrefix = userAgentPrefix,
        connectTimeout = DEFAULT_CONNECT_TIMEOUT,
        socketTimeout = DEFAULT_SOCKET_TIMEOUT,
        requestTimeout = DEFAULT_REQUEST_TIMEOUT,
    )

    public companion object {
        // Defaults are 10 seconds to connect and 30 seconds each for socket and request time.
        private val DEFAULT_CONNECT_TIMEOUT: Duration = 10.toDuration(DurationUnit.SECONDS)
        private val DEFAULT_SOCKET_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
        private val DEFAULT_REQUEST_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
    }
}
