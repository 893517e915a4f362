/*
 * Result type carrying a successfully decoded Route3, with a shortened string form.
 */
package a_plugin

data class DecodedRoute(
    @JvmField val route: Route3
) : RouteDecodeResult {
    override fun toString(): String = "Decoded(route=$route)"
}
