package a_plugin

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The areas of the app's server (the environment setting's server): the links of an area's home
 * document (the main home document's "tmde2:<area>") and requests to them.
 */
class AreaHomeClient(private val environment: EnvironmentStateStore) {

    /** The URL of the link [key] of [area]'s home document. */
    fun link(area: String, key: String): String {
        val main = JSONObject(request("GET", environment.state.value.baseUrl + "/.well-known/mobile-home", null))
        val areaHome = JSONObject(request("GET", main.href("tmde2:$area"), null))
        return areaHome.href(key)
    }

    fun request(method: String, url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // The fixed cookie header ResetPasswordApi sends with each reset request.
                connection.setRequestProperty("Cookie", "vrkPreAccessGranted=true")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            if (connection.responseCode !in 200..299) throw IOException("$method $url: HTTP ${connection.responseCode}")
            return connection.inputStream.use { it.readBytes().decodeToString() }
        } finally {
            connection.disconnect()
        }
    }

    private fun JSONObject.href(key: String): String =
        getJSONObject("_links").optJSONObject(key)?.getString("href") ?: throw IOException("no link $key")
}
