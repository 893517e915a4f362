/*
 * Navigation session state whose pushed routes are added to a new BackStack at construction.
 */
package a_plugin

internal class NavigationState(
    val sessionId: Long,
    val rootRoute: Route3,
    val hint: NavigationHint,
    pushedRoutes: List<Route3> = emptyList()
) {
    val pushedRoutes: BackStack = BackStack().also { it.addAll(pushedRoutes) }
}
