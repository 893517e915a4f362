/*
 * Fills in default request headers, attaches a cookie and forces a single fixed User-Agent before
 * passing the request on. Content-Type, Accept-Language and Accept are added only when the request
 * lacks them.
 */
package a_plugin

import com.evromex.android.foundation.data.UserAgent

class EvromexHeadersInterceptor(
    val getSafeguardCookieUseCase: EnvironmentAwareRepository,
    val evromexAndroidAppUserAgent: UserAgent,
) : Interceptor {
    override fun intercept(chain: InterceptorChain): Response {
        val req = chain.request()
        val builder = req.newBuilder()
        val headers = req.headers.newBuilder()

        if (headers["Content-Type"] == null) {
            headers.add("Content-Type", "application/json")
        }

        if (headers["Accept-Language"] == null) {
            headers.add("Accept-Language", "en;q = 1, de-AT;q = 0.9")
        }

        if (headers["Accept"] == null) {
            headers.add("Accept", "application/json")
        }

        // Blocks the calling thread. The environment check feeds getCookie, and any error becomes
        // an empty string, which adds no Cookie header.
        val cookie = getSafeguardCookieUseCase.environmentRepository.isDemoEnvironment()
            .flatMap { isDemoEnvironment -> getSafeguardCookieUseCase.getCookie(isDemoEnvironment, true) }
            .onErrorReturn { "" }
            .blockingGet()

        if (cookie.isNotEmpty()) {
            headers.add("Cookie", cookie)
        }

        val newHeaders = headers.build()
        val hb = newHeaders.newBuilder()
        // Names are trimmed and compared case-insensitively, so every variant is removed and
        // exactly one User-Agent remains.
        newHeaders
            .names()
            .filter { it.trim().equals("User-Agent", ignoreCase = true) }
            .forEach { hb.removeAll(it) }

        hb["User-Agent"] = evromexAndroidAppUserAgent.value
        builder.headers(hb.build())

        return chain.proceed(builder.build())
    }
}
