/*
 * BackStackKey holding a route string; error is always null.
 */
package a_plugin

data class UnknownRoute2(
    val routeKey: String
) : BackStackKey {
    override val error: Throwable?
        get() = null

    override fun toString(): String = "UnknownRoute(routeKey=$routeKey)"
}
