/*
 * Sends a URL to every registered listener in insertion order.
 */
package a_plugin

object UrlDispatcher {
    @JvmField
    val listeners = LinkedHashMap<Any, (String) -> Boolean>()

    @JvmField
    val alphanumerics = (('a'..'z') + ('A'..'Z') + ('0'..'9')).joinToString("")

    @JvmStatic
    fun dispatchUrl(url: String) {
        // Iterates a copy, so listeners may change the map; their Boolean results are ignored.
        for (listener in listeners.values.toList()) {
            listener(url)
        }
    }
}
