/*
 * Lets a plugin navigate on behalf of one entry by forwarding each call to the host navigator.
 * Key-based navigation resolves a route through the registry and pushes it, and it reports a
 * failure when nothing resolves. A handler is registered only while the entry is in the push
 * stack. finish removes the entry only when it is the top pushed entry and no modal flow is shown.
 */
package a_plugin

class PluginNavigator2(
    @JvmField val navigator: FlowNavigatorHost,
    @JvmField val entry: NavEntry,
) : PluginNavigator {

    override fun navigateByKey(key: String, context: Map<String, Any?>) {
        val defaultNavAction = NavAction.Push
        val navigator = this.navigator
        val routeToNavigate = navigator.registry.resolve(key, context)
        if (routeToNavigate != null) {
            navigator.mutateEntry(entry, routeToNavigate, defaultNavAction)
            return
        }
        FlowNavigatorHost.fail("PluginNavigator: Failed to resolve route for key '$key'")
    }

    override fun navigateTo(route: Route, hint: NavAction) {
        val rootId = FlowNavigatorHost.ROOT_ID
        navigator.mutateEntry(entry, route, hint)
    }

    override fun resolveHandler(handler: NavReceiver): HandlerRegistration {
        val navigator = this.navigator
        val pushStack = navigator.pushStack
        // If the entry is not in the push stack, including when the stack is empty, the no-op
        // registration is returned instead of an error.
        if (!pushStack.isEmpty()) {
            for (navEntry in pushStack) {
                val entryId = entry.entryId
                if (navEntry.entryId == entryId) {
                    val registration = navigator.modalEntryReceivers.register(handler, entryId)
                    return FlowNavigatorHost.FlowCloser(registration)
                }
            }
        }
        return EmptyRegistrations.NONE
    }

    override fun finish() {
        val rootId = FlowNavigatorHost.ROOT_ID
        val navigator = this.navigator
        // A true result from the reentrancy guard ends the call without any change.
        if (navigator.guardReentrant("finish")) {
            return
        }
        if (!navigator.modalFlows.isEmpty()) {
            FlowNavigatorHost.fail("PluginNavigator: Cannot finish a pushed entry while a modal flow is presented.")
            return
        }
        val navEntry = navigator.pushStack.lastOrNull()
        if (navEntry != null && navEntry.entryId == entry.entryId) {
            navigator.removeEntry(entry)
            return
        }
        FlowNavigatorHost.fail("PluginNavigator: Only the top pushed entry can finish.")
    }
}
