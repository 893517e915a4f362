/*
 * Data holder for an arbitrary object, whose string form uses the NetworkRequestCompat label.
 */
package a_plugin

data class NetworkRequestWrapper(val wrapped: Any? = null) {
    override fun toString(): String = "NetworkRequestCompat(wrapped=$wrapped)"

    companion object {
        private val logger = AppLogger3.tagWithPrefix("NetworkRequestCompat")
    }
}
