/*
 * Adapts PluginNavigator to PluginNavigator3 by forwarding each call to the wrapped navigator. A
 * key is resolved through its registry before the route opens. Finish pops the push stack before
 * it falls back to the root-back callback.
 */
package a_plugin

class PluginNavigatorAdapter(val navigator: PluginNavigator) : PluginNavigator3 {

    override fun navigate(route: Route3, hint: NavigationHint) {
        val rootId = PluginNavigator.ROOT_ID
        navigator.open(route, hint)
    }

    override fun registerHandler(handler: RouteHandler): NavigationSession {
        val receivers = navigator.rootReceivers
        val none = NavStack.NONE
        val entry = receivers.add(handler, 0L)
        return PluginNavigator.FlowCloser(entry)
    }

    override fun navigateByKey(key: String, context: Map<*, *>) {
        val hint = NavigationHint.Push
        val nav = navigator
        // An unresolved key fails instead of navigating.
        val route = nav.registry.resolve(key, context)
        if (route != null) {
            nav.open(route, hint)
            return
        }
        PluginNavigator.fail("PluginNavigator: Failed to resolve route for key '$key'")
    }

    override fun finish() {
        val nav = navigator
        val stack = nav.pushStack
        // Does nothing when guardReentrant returns true. Otherwise an open modal fails, a stack
        // with more than one entry drops its top, and with one or no entries onRootBack runs if it
        // is set.
        if (!nav.guardReentrant("finish")) {
            if (!nav.modalStack.isEmpty()) {
                PluginNavigator.fail("PluginNavigator: Cannot finish the root scope while a modal flow is presented.")
                return
            }
            if (stack.size > 1) {
                nav.removeEntry(stack.last())
                return
            }
            val onRootBack = nav.onRootBack
            onRootBack?.invoke()
        }
    }
}
