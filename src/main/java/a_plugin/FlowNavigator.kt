/*
 * Ties navigation to one modal flow, named by flowId, by forwarding each call to a shared
 * PluginNavigator. navigate and navigateToKey open routes inside that flow's modal. resolveHandler
 * registers a handler only while the flow is on the modal stack. finish removes the flow's last
 * pushed route, or pops modals down to the flow when none are left.
 */
package a_plugin

class FlowNavigator(val navigator: PluginNavigator, val flowId: Long) : NavigatorScope {
    override fun navigate(route: PluginRoute, hint: NavigationHint) {
        navigator.openInModal(flowId, route, hint)
    }

    override fun resolveHandler(handler: RouteHandler): NavigationSession {
        // A flowId of -1, or a flow no longer on the modal stack, gets the shared no-op session
        // and no registration.
        if (flowId != -1L) {
            val modalStack = navigator.modalStack
            if (modalStack.any { it.id == flowId }) {
                val registration = navigator.pushedReceivers.register(handler, flowId)
                return PluginNavigator.FlowCloser(registration)
            }
        }
        return SharedInstances.NO_OP_SESSION
    }

    override fun navigateToKey(key: String, context: Map<String, Any?>) {
        val hint = NavigationHint.Push
        val route: PluginRoute? = navigator.registry.resolve(key, context)
        if (route != null) {
            navigator.openInModal(flowId, route, hint)
        } else {
            PluginNavigator.fail("PluginNavigator: Failed to resolve route for key '$key'")
        }
    }

    override fun finish() {
        // Does nothing when guardReentrant("finish") returns true, or when no modal matches
        // flowId.
        if (!navigator.guardReentrant("finish")) {
            val flowState: NavigationState? = navigator.findModal(flowId)
            if (flowState != null) {
                val routes = flowState.pushedRoutes
                val top: NavigationState? = navigator.modalStack.lastOrNull()
                // Only the topmost modal may finish; any other flow reports a failure and changes
                // nothing.
                if (top != null && top.id == flowId) {
                    if (!routes.isEmpty()) {
                        routes.removeAt(routes.lastIndex)
                    } else {
                        navigator.popModalsTo(flowId)
                    }
                } else {
                    PluginNavigator.fail("PluginNavigator: Only the top modal flow can finish.")
                }
            }
        }
    }
}
