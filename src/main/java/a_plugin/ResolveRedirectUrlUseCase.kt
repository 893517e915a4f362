package a_plugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * The address a link of the For You page leads to once its redirects are followed (declared
 * nowhere; written from RedirectUrlResolver's call).
 */
class ResolveRedirectUrlUseCase {
    suspend operator fun invoke(url: String): URL = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.instanceFollowRedirects = true
            connection.requestMethod = "HEAD"
            connection.responseCode
            connection.url
        } finally {
            connection.disconnect()
        }
    }
}
