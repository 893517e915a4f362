/*
 * Describes one network request whose settings fall back along a parent chain. Each getter returns
 * this object's own value, else the parent's; for timeout, method and protocol, a RequestDefaults
 * value comes last. The string constructor normalizes the endpoint's scheme and records the
 * protocol. The JSON constructor runs that constructor first, then overrides the endpoint and
 * method. Body, retry policy, headers and auth token are never held locally, so they come only
 * from a parent.
 */
package a_plugin

import android.net.Uri
import org.json.JSONObject
import java.util.Locale

class NetworkRequest3 : SerializableTag {
    var parent: NetworkRequest3? = null
    private var networkConnection: NetworkConnection? = null
    private var method: HttpMethod2? = null
    private var protocol: Protocol? = null
    private var endpoint: String? = null

    constructor(networkConnection: NetworkConnection) {
        this.networkConnection = networkConnection
    }

    constructor()

    @JvmOverloads
    constructor(endpoint: String, method: HttpMethod2 = HttpMethod2.POST) {
        this.method = method
        val scheme = Uri.parse(endpoint).scheme
        when (scheme) {
            null -> {
                protocol = Protocol.HTTPS
                this.endpoint = "https://$endpoint"
            }

            "https" -> {
                protocol = Protocol.HTTPS
                this.endpoint = endpoint
            }

            "http" -> {
                protocol = Protocol.HTTP
                this.endpoint = endpoint
            }

            else -> {
                protocol = Protocol.HTTPS
                this.endpoint = "https://$endpoint"
            }
        }
    }

    /**
     * If either key is missing or the method name is unknown, the values set by the delegated
     * constructor remain and only a log line is written.
     */
    constructor(jsonObject: JSONObject) : this("") {
        try {
            endpoint = jsonObject.getString("endpoint")
            // Uppercasing lets "post" match POST.
            method = HttpMethod2.valueOf(jsonObject.getString("method").uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            Logger3.log(TAG, "Unable to get remote configuration")
        }
    }

    fun getEndpoint(): String? {
        return endpoint ?: parent?.getEndpoint()
    }

    fun getRequestBody(): AuthClientConfig? {
        return parent?.getRequestBody()
    }

    fun getRetryPolicy(): Storage? {
        return parent?.getRetryPolicy()
    }

    fun getHeaders(): Map<String, String>? {
        return parent?.getHeaders()
    }

    fun getTimeout(): Int? {
        // A null timeout from the parent, or a missing parent, yields the default.
        return parent?.getTimeout() ?: RequestDefaults.DEFAULT_TIMEOUT
    }

    fun getNetworkConnection(): NetworkConnection? {
        return networkConnection ?: parent?.getNetworkConnection()
    }

    fun getMethod(): HttpMethod2? {
        return method ?: parent?.getMethod() ?: RequestDefaults.DEFAULT_METHOD
    }

    fun getProtocol(): Protocol? {
        return protocol ?: parent?.getProtocol() ?: RequestDefaults.DEFAULT_PROTOCOL
    }

    fun getAuthToken(): String? {
        return parent?.getAuthToken()
    }

    companion object {
        @JvmField
        val TAG: String = NetworkRequest3::class.java.simpleName
    }

}
