/*
 * Pairs the pushed routes with snapshots of the presented flows as one value.
 */
package a_plugin

data class RestoredNavigationState(
    val pushedRoutes: List<Route3>,
    val presentedFlows: List<PresentedFlowSnapshot>
)
