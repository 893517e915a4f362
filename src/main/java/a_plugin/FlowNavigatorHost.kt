/*
 * Keeps one navigation host's state: a push stack that starts with the root route, and a stack of
 * modal flows that each carry their own pushed routes. Both stacks are Compose snapshot lists, so
 * UI that reads them is updated when they change. open, openInModal and mutateEntry check that the
 * route is registered and that the caller targets the top of the right stack, then push an entry,
 * add to a flow's pushed routes or present a new modal. onBack works from the top down: the top
 * modal first, then the top pushed entry, then a root receiver, and finally the onRootBack
 * callback. While a receiver is handling back, every navigation call is refused as reentrant.
 */
package a_plugin

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Per-host coordinator. Owns this host's [pushStack]/[modalStack] and the
 * receivers registered for the root, the pushed entries and the modal flows.
 */
class FlowNavigatorHost(
  /** This host's start route. */
  val root: Route,
  private val registry: NavRegistry,
  /** Called on back when nothing in this host handles it. */
  private var onRootBack: (() -> Unit)? = null
) {
  companion object {
    /**
     * Root receivers are looked up under NavStack.NONE converted to Long; this constant exposes
     * that same key.
     */
    const val ROOT_ID = NavStack.NONE

    /**
     * Reports a misuse of the navigator: throws [IllegalStateException] in
     * debug builds and only logs otherwise.
     */
    private fun fail(message: String) {
      if (AppResources.current().isDebug) throw IllegalStateException(message)
      // In non-debug builds fail returns normally, so every caller returns right after calling it
      // to skip the invalid operation.
      LogHelper.log(2, message, "Navigation2")
    }
  }

  /**
   * One counter supplies both push entry ids and modal session ids, so the two never collide. It
   * must stay declared above pushStack, whose initializer takes id 0 for the root entry.
   */
  private var nextId = 0L
  private fun nextId() = nextId++

  private val pushStack = mutableStateListOf(NavEntry(nextId(), root))
  /**
   * Presented flows, bottom to top; only the last one may be mutated or dismissed.
   */
  private val modalStack = SnapshotStateList<FlowEntry>()

  // Receivers keyed by push entry id, by modal generation, or by NavStack.NONE for the root.
  private val pushReceivers = NavStack()
  /**
   * Lookups in onBack and hasPendingReceiver: rootReceivers under the NONE key,
   * modalEntryReceivers under the top entry id, and pushedReceivers under a flow's session id.
   */
  private val rootReceivers = NavStack()
  private val modalReceivers = NavStack()
  private val pushedReceivers = NavStack()
  private val pushedEntryReceivers = NavStack()
  private val modalEntryReceivers = NavStack()

  /**
   * Both maps use ids from nextId: removeEntry drops modalFlows under an entry id, and popModalsTo
   * drops entryRoutes under a flow's session id.
   */
  private val modalFlows = LinkedHashMap<Long, BodyBranchSession>()
  private val entryRoutes = LinkedHashMap<Long, Route>()

  val navigationHandler = HostNavigationHandler(this)

  /**
   * Removes the modal flow [flowId] and every flow presented above it, along
   * with their receivers.
   */
  internal fun popModalsTo(flowId: Long) {
    // Example: with flows [A, B, C] and B's id, index is 1, so B and C are cleared and the stack
    // ends as [A].
    val index = modalStack.indexOfFirst { it.sessionId == flowId }
    // An unknown id removes nothing.
    if (index < 0) return
    // Receivers and routes are cleared for every flow from index upward before the flows
    // themselves are removed.
    modalStack.drop(index).forEach { flow ->
      modalReceivers.remove(flow.sessionId)
      pushedReceivers.remove(flow.sessionId)
      entryRoutes.remove(flow.sessionId)
    }
    // Removing from the end one at a time leaves the flows below index where they are.
    while (modalStack.size > index) modalStack.removeAt(modalStack.lastIndex)
  }

  /** Platform back; returns whether this host handled it. */
  fun onBack(): Boolean {
    // Back during receiver delivery is refused and reported as not handled.
    if (guardReentrant("back")) return false
    // The top modal takes the back press, so the push stack and root are not consulted while any
    // modal is shown.
    modalStack.lastOrNull()?.let { return dismissModal(it.sessionId) }
    val current = pushStack.lastOrNull()
    // The root entry sits at index 0, so with size > 1 the top is a pushed entry and the root is
    // never popped here.
    if (current != null && pushStack.size > 1) {
      // Only a PluginManaged entry lets its receiver handle back first; otherwise, or when the
      // receiver declines, the entry is popped and back counts as handled.
      if (registry.getNavigationStyle(current.route) == NavManagement.PluginManaged) {
        val receiver = modalEntryReceivers.get(current.entryId) as RouteHandler?
        if (receiver != null && invokeReceiver(receiver)) return true
      }
      removeEntry(current)
      return true
    }

    // At the root, a registered root receiver goes first, then onRootBack; with neither, the host
    // reports back as unhandled.
    val rootReceiver = rootReceivers.get(NavStack.NONE.toLong()) as RouteHandler?
    return (rootReceiver != null && invokeReceiver(rootReceiver)) || run {
      val rootBack = onRootBack ?: return@run false
      rootBack()
      true
    }
  }

  /**
   * Sets receiverDelivering so guardReentrant rejects navigation calls made from the handler, and
   * the finally block clears it even if the handler throws. Returns false without calling
   * onBackRequest when canGoBack is false.
   */
  private fun invokeReceiver(ri: RouteHandler): Boolean {
    receiverDelivering = true
    try {
      val h = ri.handlers
      return if (!h.canGoBack()) false else h.onBackRequest()
    } finally {
      receiverDelivering = false
    }
  }

  fun routes(): List<Route> = pushStack.map { it.route }

  /**
   * Reports whether back would be consumed in this host: by a root callback, a pushed entry or a
   * modal, a receiver on a PluginManaged root, or a receiver for the top PluginManaged entry.
   */
  fun hasPendingReceiver(): Boolean {
    if (onRootBack != null || pushStack.size > 1 || modalStack.isNotEmpty()) return true
    if (registry.getNavigationStyle(root) == NavManagement.PluginManaged && rootReceivers.count.intValue > 0) return true
    val modal = pushStack.lastOrNull()
    if (modal != null && pushStack.size > 1 &&
      registry.getNavigationStyle(modal.route) == NavManagement.PluginManaged
    ) {
      // Read for snapshot observation.
      modalEntryReceivers.count.intValue
      if (modalEntryReceivers.entries.count { it.key == modal.entryId } > 0) return true
    }
    return false
  }

  /**
   * Set only by invokeReceiver, for the length of one handler call.
   */
  private var receiverDelivering = false

  /**
   * Rejects and reports a navigation call made while a back receiver is
   * being delivered.
   */
  private fun guardReentrant(source: String): Boolean {
    if (receiverDelivering) {
      fail("PluginNavigator: " +
          "Reentrant $source during receiver/handler delivery is not supported.")
      return true
    }
    return false
  }

  /**
   * Push adds to the root stack unless a modal is shown or the root is PluginManaged; Sheet and
   * FullScreen present a modal only when none is shown.
   */
  fun open(rj: Route, action: NavAction) {
    if (guardReentrant("open")) return
    if (!checkRegistered(rj)) return
    when (action) {
      NavAction.Push -> {
        if (modalStack.isNotEmpty()) {
          fail("PluginNavigator: " +
            "Cannot push on the root host while a modal flow is presented.")
          return
        }
        if (registry.getNavigationStyle(root) == NavManagement.PluginManaged) {
          // A registered root push receiver cannot be handled here.
          if (pushReceivers.get(NavStack.NONE.toLong()) != null) throw ClassCastException()
          fail("PluginNavigator: " +
              "Cannot Push on a PluginNavigationHost with a PluginManaged root. " +
              "The host does not provide a NavDisplay. Use Sheet or FullScreen, " +
              "or re-register the root route as CoreManaged.")
        } else {
          // A PluginManaged route can still be pushed; only a warning is logged.
          if (registry.getNavigationStyle(rj) == NavManagement.PluginManaged) {
            LogHelper.log(2, "PluginNavigator: " +
                "Route '${rj.routeKey.key}' is registered as PluginManaged but was " +
                "opened with Push. Its navigation surface will nest inside the host " +
                "root stack.", "Navigation2")
          }
          pushStack.add(NavEntry(nextId(), rj))
        }
      }
      NavAction.Sheet, NavAction.FullScreen -> {
        if (modalStack.isNotEmpty()) {
          fail("PluginNavigator: " +
            "Cannot present a modal from the root host while a modal flow is presented.")
          return
        }
        presentModal(rj, action)
      }
    }
  }

  /**
   * flowId must name the top presented flow; a flow lower in the stack is refused.
   */
  fun openInModal(flowId: Long, rj: Route, action: NavAction) {
    if (guardReentrant("open")) return
    if (!checkRegistered(rj)) return
    val flow = findModal(flowId)
    if (flow == null) {
      fail("PluginNavigator: " +
          "No presented flow is available for generation $flowId.")
      return
    }
    if (modalStack.lastOrNull()?.sessionId != flowId) {
      fail("PluginNavigator: Only the top modal flow can mutate navigation.")
      return
    }
    when (action) {
      NavAction.Push -> {
        if (registry.getNavigationStyle(flow.rootRoute) == NavManagement.PluginManaged) {
          // A registered modal push receiver cannot be handled here.
          if (modalReceivers.get(flowId) != null) throw ClassCastException()
          fail("PluginNavigator: " +
              "Cannot Push inside a PluginManaged modal. The modal destination must provide " +
              "its own navigation surface.")
          return
        }
        // Pushed routes live on the flow itself, and dismissModal pops them one per back press
        // before it removes the flow.
        flow.pushedRoutes.add(rj)
      }
      // The new modal goes on top of the current flow, so modals can stack here, unlike in open.
      NavAction.Sheet, NavAction.FullScreen -> presentModal(rj, action)
    }
  }

  /**
   * Only the top pushed entry, never the root, may act, and only while no modal is shown. Push
   * always ends in fail, while Sheet and FullScreen present a modal.
   */
  fun mutateEntry(entry: NavEntry, rj: Route, action: NavAction) {
    if (guardReentrant("open")) return
    if (!checkRegistered(rj)) return
    if (modalStack.isNotEmpty()) {
      fail("PluginNavigator: " +
          "Cannot mutate a pushed entry while a modal flow is presented.")
      return
    }
    // A size of 1 or less means only the root is on the stack, so there is no pushed entry to
    // mutate.
    if (pushStack.size <= 1 || pushStack.lastOrNull()?.entryId != entry.entryId) {
      fail("PluginNavigator: " +
          "Only the top pushed entry can mutate navigation.")
      return
    }
    when (action) {
      NavAction.Push -> {
        // A registered entry push receiver cannot be handled here.
        if (pushedEntryReceivers.get(entry.entryId) != null) throw ClassCastException()
        fail("PluginNavigator: " +
            "Pushed plugin-managed entry has no active push receiver " +
            "for route '${rj.routeKey.key}'.")
      }
      NavAction.Sheet, NavAction.FullScreen -> presentModal(rj, action)
    }
  }

  private fun removeEntry(entry: NavEntry) {
    val index = pushStack.indexOfFirst { it.entryId == entry.entryId }
    // index <= 0 covers both a missing entry and the root at index 0, so the root entry is never
    // removed.
    if (index <= 0) return
    pushedEntryReceivers.remove(entry.entryId)
    modalEntryReceivers.remove(entry.entryId)
    modalFlows.remove(entry.entryId)
    pushStack.removeAt(index)
  }

  /**
   * The session id comes from the shared counter, and the new flow becomes the top of modalStack.
   */
  private fun presentModal(rj: Route, action: NavAction) {
    val flow = FlowEntry(
      sessionId = nextId(),
      rootRoute = rj,
      presentation = action
    )
    modalStack.add(flow)
  }

  private fun findModal(flowId: Long): FlowEntry? = modalStack.find { it.sessionId == flowId }

  private fun checkRegistered(route: Route): Boolean {
    // Registration is checked by the route's runtime class, so all instances of one route class
    // share a destination.
    if (!registry.destinationsByType.containsKey(route::class)) {
      fail("PluginNavigator: No destination registered for " +
          "route '${route.routeKey.key}'")
      return false
    }
    return true
  }

  /**
   * Only the top flow can be dismissed. Back goes first to a PluginManaged flow's receiver, then
   * pops one pushed route, and only when none remain removes the flow through popModalsTo.
   * Example: a flow with pushed routes [X, Y] takes three back presses to close.
   */
  private fun dismissModal(flowId: Long): Boolean {
    val flow = findModal(flowId)
    if (flow != null) {
      val pushed = flow.pushedRoutes
      if (modalStack.lastOrNull()?.sessionId == flowId) {
        if (registry.getNavigationStyle(flow.rootRoute) == NavManagement.PluginManaged) {
          val ownedBack = pushedReceivers.get(flowId) as RouteHandler?
          if (ownedBack != null && invokeReceiver(ownedBack)) return true
        }
        if (pushed.isNotEmpty()) {
          pushed.removeAt(pushed.lastIndex)
        } else {
          popModalsTo(flowId)
        }
        return true
      }
    }
    return false
  }

  /** Runs [onClose] once, on the first call to [close]. */
  class FlowCloser(
    private val onClose: () -> Unit,
  ) : Closeable {
    private var closed = false
    override fun close() {
      // closed is set before onClose runs, so a close call made from inside onClose also returns
      // here.
      if (closed) return
      closed = true
      onClose()
    }
  }
}
