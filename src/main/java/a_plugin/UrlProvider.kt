/*
 * Resolves a URL string by running UrlLookupBlock on the io dispatcher, then wraps the string it
 * returns in java.net.URL.
 */
package a_plugin

import java.net.URL

class UrlProvider(
    val coroutineDispatchers: ConfigContract,
    authHttpClient: AuthClient,
    val genericErrorMapper: AppPreferences) : UrlResolver {

    // Copy of the authenticated client that does not follow redirects.
    val httpClient = AuthClient(AuthClient.Builder(authHttpClient).apply { followRedirects = false })

    suspend fun fetchUrl(urlString: String): URL {
        val result = runOnDispatcher(
            (coroutineDispatchers as DefaultCoroutineDispatchers).io,
            UrlLookupBlock(this, urlString, null)
        )
        // Throws MalformedURLException for an unparsable string, and a ClassCastException if the
        // block returns something that is not a String.
        return URL(result as String)
    }
}
