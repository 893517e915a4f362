/*
 * Works out the proxy list for an address once, at construction, and tracks which proxies and
 * postponed routes are left to try.
 */
package a_plugin

import java.net.Proxy

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call2,
    val fallbackEnabled: Boolean,
) {
    var proxies: List<Proxy> = emptyList()
    var nextProxyIndex = 0
    var deferredRoutes: List<Route2> = emptyList()
    /**
     * Copied from deferredRoutes during construction, while that list is still empty.
     */
    val postponedRoutes = deferredRoutes.toMutableList()

    init {
        val proxy = address.proxy
        val url = address.url

        call.eventListener.javaClass
        // A proxy set on the address wins. Otherwise a URI with no host gets NO_PROXY alone, and
        // the selector's answer is used unless it is null or empty, in which case NO_PROXY is the
        // only entry.
        this.proxies = when {
            proxy != null -> listOf(proxy)
            else -> {
                val uri = url.toUri()
                when {
                    uri.host == null -> InternalUtil.immutableListOf(Proxy.NO_PROXY)
                    else -> {
                        val proxiesOrNull = address.proxySelector.select(uri)
                        if (proxiesOrNull.isNullOrEmpty()) {
                            InternalUtil.immutableListOf(Proxy.NO_PROXY)
                        } else {
                            InternalUtil.toImmutableList(proxiesOrNull)
                        }
                    }
                }
            }
        }
        this.nextProxyIndex = 0
        call.eventListener.javaClass
    }

    /**
     * True while the index has not passed the last proxy or any postponed route remains.
     */
    val hasNextRoute: Boolean
        get() = nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()

    class RouteQueue(val routes: List<Route2>) {
        var nextIndex = 0
    }

    companion object
}
