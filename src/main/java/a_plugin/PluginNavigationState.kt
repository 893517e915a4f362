package a_plugin

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.navigation3.runtime.NavEntry
import com.garrorio.mobile.core.interfaces.navigation2.logRestoreFailure
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The live navigation of one PluginNavigationHost: the host's route stack (the root first) and
 * the flows presented over it, each with the routes pushed inside it.
 */
class PluginNavigationState(
    val root: Route3,
    val registry: DestinationRegistry,
    var onRequestClose: () -> Unit,
) {
    private var nextId = 0L

    /**
     * Stack entries and flows draw from one counter, so their ids never collide within a host.
     */
    fun nextEntryId(): Long = nextId++

    val stack = mutableStateListOf(StackEntry(nextEntryId(), root))
    val presentedFlows = mutableStateListOf<PresentedFlow>()

    val pushTracker = NavigationOpTracker()
    val popTracker = NavigationOpTracker()
    val presentTracker = NavigationOpTracker()
    val dismissTracker = NavigationOpTracker()
    val replaceTracker = NavigationOpTracker()
    val resultTracker = NavigationOpTracker()

    /** The NavEntry built for each stack entry id. */
    val entryStates = mutableMapOf<Long, NavEntry<StackEntry>>()

    /** The navigator of each presented flow, by flow id. */
    val entryNavigators = mutableMapOf<Long, PluginNavigator>()

    /** The navigator of the host's own stack. */
    val hostNavigator: PluginNavigator = EntryNavigator(this, null)

    fun stackSnapshot(): List<StackEntry> = stack.toList()

    /**
     * The snapshot (version 4) of the stack's routes and the presented flows, each flow written as
     * its root followed by its pushed routes. A route that cannot be written discards the whole
     * snapshot: the failure is logged and null returned.
     */
    fun exportSnapshot(): String? {
        val failure = run export@{
            val pushedRoutes = stack.map { entry ->
                when (val result = registry.encode(entry.route)) {
                    is EncodedRoute -> result.record.toJsonObject()
                    is RouteEncodeFailure -> return@export result.failure
                }
            }
            val flows = presentedFlows.map { flow ->
                val routes = (listOf(flow.root) + flow.routes).map { route ->
                    when (val result = registry.encode(route)) {
                        is EncodedRoute -> result.record.toJsonObject()
                        is RouteEncodeFailure -> return@export result.failure
                    }
                }
                buildJsonObject {
                    put("hint", flow.hint.name)
                    put("routes", JsonArray(routes))
                }
            }
            return buildJsonObject {
                put("version", 4)
                put("pushedRoutes", JsonArray(pushedRoutes))
                // The presentedFlows key is left out when no flow is presented.
                if (flows.isNotEmpty()) put("presentedFlows", JsonArray(flows))
            }.toString()
        }
        logRestoreFailure("save", failure)
        return null
    }

    /**
     * One NavEntry per stack entry id, drawing the route's registered content with the host
     * navigator.
     */
    fun entryFor(entry: StackEntry, registry: DestinationRegistry): NavEntry<StackEntry> =
        entryStates.getOrPut(entry.id) {
            NavEntry(entry, entry.id) { stackEntry ->
                CompositionLocalProvider(
                    LocalNavigator provides hostNavigator,
                    LocalPluginNavigator provides hostNavigator,
                    LocalParentPluginNavigator provides hostNavigator
                ) {
                    registry.routeContents[stackEntry.route::class]?.invoke(stackEntry.route)
                }
            }
        }

    /** Pops the top route of the host stack; the root stays. */
    fun pop() {
        if (stack.size <= 1) return
        val removed = stack.removeAt(stack.lastIndex)
        entryStates.remove(removed.id)
        popTracker.record()
    }

    /** Closing is offered only at the root with no flow presented. */
    fun canClose(): Boolean = stack.size <= 1 && presentedFlows.isEmpty()

    fun requestClose() {
        onRequestClose()
    }

    /**
     * Back from an enclosing navigator: the top flow goes back first, then the host stack, and at
     * the root the host asks to be closed.
     */
    fun navigateBack() {
        val top = presentedFlows.lastOrNull()
        when {
            top != null -> popWithin(top)
            stack.size > 1 -> pop()
            else -> requestClose()
        }
    }

    fun dismissAll() {
        presentedFlows.firstOrNull()?.let { dismissFlow(it) }
    }

    /** Pops the flow's top pushed route, or dismisses the flow when only its root is left. */
    fun popWithin(flow: PresentedFlow) {
        if (flow.routes.isNotEmpty()) {
            flow.routes.removeAt(flow.routes.lastIndex)
            popTracker.record()
        } else {
            dismissFlow(flow)
        }
    }

    fun onSheetDismissed(flow: PresentedFlow) {
        dismissFlow(flow)
    }

    /** Removes the flow and every flow presented above it. */
    fun dismissFlow(flow: PresentedFlow) {
        val index = presentedFlows.indexOfFirst { it.id == flow.id }
        if (index < 0) return
        while (presentedFlows.size > index) {
            val removed = presentedFlows.removeAt(presentedFlows.lastIndex)
            (entryNavigators.remove(removed.id) as? EntryNavigator)?.closeChildren()
        }
        dismissTracker.record()
    }

    /**
     * Opens [route] from the host stack (null [flowId]) or from a presented flow. Push adds it to
     * that stack; Sheet and FullScreen present a new flow. Only the top flow may navigate, and
     * nothing is pushed on the host while a flow is presented.
     */
    fun open(flowId: Long?, route: Route3, hint: NavigationHint) {
        if (!registry.isRegistered(route)) {
            fail("PluginNavigator: No destination registered for route '${route.routeKey.route}'")
            return
        }
        val flow = flowId?.let { id -> presentedFlows.firstOrNull { it.id == id } }
        if (flowId != null) {
            if (flow == null) {
                fail("PluginNavigator: No presented flow is available for generation $flowId.")
                return
            }
            if (presentedFlows.last().id != flowId) {
                fail("PluginNavigator: Only the top modal flow can mutate navigation.")
                return
            }
        } else if (presentedFlows.isNotEmpty()) {
            fail("PluginNavigator: Cannot navigate on the root host while a modal flow is presented.")
            return
        }
        when (hint) {
            NavigationHint.Push -> {
                val stackRoot = flow?.root ?: root
                if (registry.managementOf(stackRoot) == RouteManagement.PluginManaged) {
                    fail("PluginNavigator: Cannot Push on a PluginManaged root. " +
                        "The destination must provide its own navigation surface.")
                    return
                }
                if (flow != null) flow.routes.add(route) else stack.add(StackEntry(nextEntryId(), route))
                pushTracker.record()
            }
            NavigationHint.Sheet, NavigationHint.FullScreen -> {
                presentedFlows.add(PresentedFlow(nextEntryId(), route, hint))
                presentTracker.record()
            }
        }
    }

    /**
     * Finish from the host stack pops it, or asks to close the host at its root; finish from a
     * flow pops within that flow.
     */
    fun finish(flowId: Long?) {
        if (flowId == null) {
            if (presentedFlows.isNotEmpty()) {
                fail("PluginNavigator: Cannot finish the root scope while a modal flow is presented.")
                return
            }
            if (stack.size > 1) pop() else requestClose()
            return
        }
        val flow = presentedFlows.firstOrNull { it.id == flowId } ?: return
        popWithin(flow)
    }

    private fun fail(message: String) {
        AppLogger.warn(message, "Navigation2")
    }
}

/**
 * The navigator handed to route content: of the host stack (null [flowId]) or of one presented
 * flow. While a nested host is linked to it, finish goes to that host's back first.
 */
class EntryNavigator(
    private val state: PluginNavigationState,
    private val flowId: Long?,
) : PluginNavigator {
    private val children = ArrayList<ChildNavigatorRegistration>()

    override fun navigate(route: Route3, hint: NavigationHint) {
        state.open(flowId, route, hint)
    }

    override fun navigate(key: String, context: Map<String, String>) {
        val route = state.registry.routeFromKey(key, context)
        if (route == null) {
            AppLogger.warn("PluginNavigator: Failed to resolve route for key '$key'", "Navigation2")
            return
        }
        state.open(flowId, route, NavigationHint.Push)
    }

    override fun finish() {
        val child = children.lastOrNull()
        if (child != null) child.onBack() else state.finish(flowId)
    }

    fun attachChild(registration: ChildNavigatorRegistration) {
        if (registration !in children) children.add(registration)
    }

    fun detachChild(registration: ChildNavigatorRegistration) {
        children.remove(registration)
    }

    fun closeChildren() {
        children.toList().forEach { it.onClose() }
    }
}
