/*
 * Hosts a plugin navigation tree in Compose. PluginNavigationHost builds a PluginNavigationState
 * for a root route, restores it from a JSON snapshot kept under a save key, and writes the
 * snapshot back after each stack or flow change. A root that is not PluginManaged gets a
 * NavDisplay of the stack, and a PluginManaged root draws only its own content. Presented flows
 * are layered on top through PresentedFlowStack and PluginEntryAt, which nest each later flow
 * inside the container of the one before it. HostBackHandler and ParentNavigatorLink connect the
 * host to system back events and to an enclosing navigator. Restore failures are logged through
 * logRestoreFailure and the stored snapshot is dropped.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.AppLogger
import a_plugin.ChildNavigatorRegistration
import a_plugin.DecodeFailed
import a_plugin.Decoded
import a_plugin.DecodedRoute
import a_plugin.DeserializationFailure
import a_plugin.EmptyStack
import a_plugin.EntryNavigator
import a_plugin.FlowParseFailure
import a_plugin.HostBackEventHandler
import a_plugin.HostRootManagementMismatch
import a_plugin.LocalNavigator
import a_plugin.LocalParentPluginNavigator
import a_plugin.LocalPluginNavigator
import a_plugin.MalformedExport
import a_plugin.NavigationStateDecodeFailure
import a_plugin.NavigationStateDecodeResult
import a_plugin.ParsedFlow
import a_plugin.ParsedRouteRecord
import a_plugin.PluginNavigationState
import a_plugin.PluginNavigator
import a_plugin.PresentedFlow
import a_plugin.PresentedFlowSnapshot
import a_plugin.RegisteredRouteIdentity
import a_plugin.RememberedNavigationHostState
import a_plugin.RestoredNavigationState
import a_plugin.Route3
import a_plugin.DestinationRegistry
import a_plugin.NavigationHint
import a_plugin.RootMismatch
import a_plugin.RouteDecodeFailure
import a_plugin.RouteManagement
import a_plugin.RouteRecordFailure
import a_plugin.SerializationFailure
import a_plugin.StackEntry
import a_plugin.UnknownRoute
import a_plugin.UnregisteredRouteIdentity
import a_plugin.UnsupportedPresentation
import a_plugin.UnsupportedRoute
import a_plugin.UnsupportedVersion
import a_plugin.parseRouteRecord
import a_plugin.rememberSavedStateNavEntryDecorator
import a_plugin.rememberViewModelStoreNavEntryDecorator
import a_plugin.stringField

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.SerializationException

import kotlin.reflect.KClass

/**
 * Registers one remembered HostBackEventHandler with the dispatcher taken from
 * LocalNavigationEventDispatcherOwner. Later compositions only update its flag and callbacks and
 * never register it again. Fails with IllegalStateException when no dispatcher owner is provided.
 */
@Composable
fun HostBackHandler(
    enabled: Boolean,
    onBackCancelled: () -> Unit = {},
    onBack: () -> Unit
) {
    val dispatcherOwner = checkNotNull(LocalNavigationEventDispatcherOwner.current) {
        "No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner"
    }
    val dispatcher = dispatcherOwner.navigationEventDispatcher
    val handler = remember { HostBackEventHandler() }

    // SideEffect runs after each applied composition, so the handler always holds the latest
    // enabled flag and lambdas without being removed and added again.
    SideEffect {
        handler.isBackEnabled = enabled
        handler.onBackCancelled = onBackCancelled
        handler.onBack = onBack
    }

    // Keyed on dispatcher and handler: if the dispatcher changes, the handler is removed and then
    // added to the new one. It is also removed when this call leaves composition.
    DisposableEffect(dispatcher, handler) {
        dispatcher.addHandler(handler)
        onDispose { handler.remove() }
    }
}

// Links this host to an enclosing plugin navigator for as long as it stays in composition.
@Composable
fun ParentNavigatorLink(
    parent: PluginNavigator,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    // One registration object per composition instance, so attach and detach always act on the
    // same object.
    val registration = remember { ChildNavigatorRegistration() }

    // The wrappers passed to attach read these states, so the parent always calls the newest
    // onBack and onClose even if the caller passes new lambdas on recomposition.
    val currentOnBack = rememberUpdatedState(onBack)
    val currentOnClose = rememberUpdatedState(onClose)

    // attach is invoked again after every applied composition, with the current parent and the
    // same reading wrappers.
    SideEffect {
        registration.attach(parent, { currentOnBack.value() }, { currentOnClose.value() })
    }

    // Detaches only when this link leaves composition, for example when the host is no longer
    // nested under a parent navigator.
    DisposableEffect(registration) {
        onDispose { registration.detach() }
    }
}

/**
 * Builds and renders the navigation state for root. The steps run in order: resolve a save key,
 * synchronously restore any saved snapshot inside remember, then validate it against the live
 * root. A LaunchedEffect logs and clears a failed snapshot and marks restore as settled. Only
 * after that does a second effect export the state on every change. Rendering then picks
 * plugin-managed content or a NavDisplay, and presented flows are drawn above it.
 */
@Composable
fun PluginNavigationHost(
    root: Route3,
    registry: DestinationRegistry,
    onRequestClose: () -> Unit,
    saveKey: String?,
    transitions: PluginTransition = PluginTransition.DEFAULT
) {
    // Kept as state so the remember block and the SideEffect below both read the newest close
    // callback.
    val currentOnRequestClose = rememberUpdatedState(onRequestClose)

    // Without an explicit key, derive one from the root identity and the registered serializers.
    val resolvedSaveKey = saveKey ?: run {
        // Registered roots are identified by domain and screen. Unregistered roots use their route
        // key plus the class's qualified name, and "unknown" when the class has none, such as an
        // anonymous class.
        val rootIdentity = when (val identity = registry.identityOf(root)) {
            is RegisteredRouteIdentity -> "${identity.key.domain}:${identity.key.screen}"
            is UnregisteredRouteIdentity -> "${root.routeKey.route}:${root::class.qualifiedName ?: "unknown"}"
        }
        // Sorting the serializer entries by key makes the fingerprint independent of map order.
        // Any change to the serializers therefore changes the key and abandons the old snapshot.
        // Example: root "a:b" with serializers {y=Sy, x=Sx} gives "a:b|x=Sx|y=Sy".
        val fingerprint = "$rootIdentity|" + registry.routeSerializers.entries
            .sortedWith(compareBy { it.key })
            .joinToString("|") { "${it.key}=${it.value}" }
        // Rolling hash with multiplier 31 over character codes, seeded with a fixed constant. Long
        // overflow wraps silently, so long fingerprints still yield a value.
        var hash = 1125899906842597L
        for (ch in fingerprint) {
            hash = hash * 31 + ch.code
        }
        // Converting to unsigned keeps a wrapped negative hash free of a minus sign, so -1L
        // becomes "ffffffffffffffff".
        hash.toULong().toString(16)
    }

    // Saveable per save key, so the JSON string survives recreation. It is null when nothing has
    // been stored yet or after a failed restore cleared it.
    val savedSnapshot = rememberSaveable(resolvedSaveKey) { mutableStateOf<String?>(null) }
    // True right away when there is nothing to restore. Otherwise it stays false until the restore
    // result has been handled, and the persistence effect writes nothing until then.
    val restoreSettled = remember(resolvedSaveKey) { mutableStateOf(savedSnapshot.value == null) }

    // Recomputed only when the save key changes. A new key builds a fresh state from root, and a
    // saved snapshot is applied before the first frame.
    val restored = remember(resolvedSaveKey) {
        val navigationState = PluginNavigationState(root, registry, currentOnRequestClose.value)
        val savedJson = savedSnapshot.value
        var result: NavigationStateDecodeResult? = null
        if (savedJson != null) {
            val stateRegistry = navigationState.registry
            // Each check returns early from the labelled block, so the first failure found becomes
            // the whole result and later fields are not read.
            result = run decode@{
                val element = try {
                    Json.parseToJsonElement(savedJson)
                } catch (e: SerializationException) {
                    return@decode DecodeFailed(MalformedExport("saved navigation snapshot is not valid JSON", e))
                }
                val snapshotObject = element as? JsonObject
                    ?: return@decode DecodeFailed(MalformedExport("saved navigation snapshot root is not a JSON object"))
                // Only integer primitives pass: a missing field, an object, or a value such as
                // "4.0" yields null and counts as malformed. Any integer other than 4 is reported
                // as UnsupportedVersion.
                val version = (snapshotObject["version"] as? JsonPrimitive)?.intOrNull
                    ?: return@decode DecodeFailed(MalformedExport("saved navigation snapshot version is missing or not numeric"))
                if (version != 4) {
                    return@decode DecodeFailed(UnsupportedVersion(4, version))
                }
                val pushedArray = snapshotObject["pushedRoutes"] as? JsonArray
                    ?: return@decode DecodeFailed(MalformedExport("saved navigation snapshot pushedRoutes is missing or not an array"))
                // An empty stack is rejected because the first pushed route is later compared with
                // the live root.
                if (pushedArray.isEmpty()) {
                    return@decode DecodeFailed(EmptyStack)
                }

                val pushedRoutes = ArrayList<Route3>()
                // Each route record is parsed with its path, such as "pushedRoutes[2]", for error
                // messages. One bad record fails the entire restore rather than being skipped.
                pushedArray.forEachIndexed { index, routeElement ->
                    when (val record = parseRouteRecord("pushedRoutes[$index]", routeElement)) {
                        is ParsedRouteRecord -> when (val decoded = stateRegistry.decode(record.record)) {
                            is DecodedRoute -> pushedRoutes.add(decoded.route)
                            is RouteDecodeFailure -> return@decode DecodeFailed(decoded.failure)
                        }
                        is RouteRecordFailure -> return@decode DecodeFailed(record.failure)
                    }
                }

                // presentedFlows is optional: when absent, no flows are restored. When present, it
                // must be an array.
                val presentedElement = snapshotObject["presentedFlows"]
                val presentedFlows = if (presentedElement != null) {
                    if (presentedElement !is JsonArray) {
                        return@decode DecodeFailed(MalformedExport("saved navigation snapshot presentedFlows is not an array"))
                    }
                    val flows = ArrayList<PresentedFlowSnapshot>()
                    for ((index, flowElement) in presentedElement.withIndex()) {
                        val path = "presentedFlows[$index]"
                        val flowResult = run parseFlow@{
                            val flowObject = flowElement as? JsonObject
                                ?: return@parseFlow FlowParseFailure(MalformedExport("$path is not an object"))
                            val hintName = stringField(flowObject, "hint")
                                ?: return@parseFlow FlowParseFailure(MalformedExport("$path.hint is missing or not a string"))
                            // The hint must match an enum name exactly. Unknown names and Push
                            // both become UnsupportedPresentation.
                            val hint = NavigationHint.entries.firstOrNull { it.name == hintName }
                            if (hint == null || hint == NavigationHint.Push) {
                                return@parseFlow FlowParseFailure(UnsupportedPresentation(hintName))
                            }
                            val routesArray = flowObject["routes"] as? JsonArray
                                ?: return@parseFlow FlowParseFailure(MalformedExport("$path.routes is missing or not an array"))
                            // At least one route is required because the first route becomes the
                            // flow's root.
                            if (routesArray.isEmpty()) {
                                return@parseFlow FlowParseFailure(MalformedExport("$path.routes must contain at least one route"))
                            }
                            val routes = ArrayList<Route3>()
                            routesArray.forEachIndexed { routeIndex, routeElement ->
                                when (val record = parseRouteRecord("$path.routes[$routeIndex]", routeElement)) {
                                    is ParsedRouteRecord -> when (val decoded = stateRegistry.decode(record.record)) {
                                        is DecodedRoute -> routes.add(decoded.route)
                                        is RouteDecodeFailure -> return@parseFlow FlowParseFailure(decoded.failure)
                                    }
                                    is RouteRecordFailure -> return@parseFlow FlowParseFailure(record.failure)
                                }
                            }
                            // Example: routes [A, B, C] give a flow with root A and routes [B, C]
                            // above it.
                            ParsedFlow(PresentedFlowSnapshot(routes.first(), routes.drop(1), hint))
                        }
                        when (flowResult) {
                            is ParsedFlow -> flows.add(flowResult.flow)
                            is FlowParseFailure -> return@decode DecodeFailed(flowResult.failure)
                        }
                    }
                    flows
                } else {
                    emptyList()
                }
                Decoded(RestoredNavigationState(pushedRoutes, presentedFlows))
            }

            // A decoded snapshot is applied only after it matches the live host. Otherwise the
            // result is replaced with a failure and the freshly built state stays as it is.
            if (result is Decoded) {
                val snapshot = result.snapshot
                val restoredRoutes = snapshot.pushedRoutes
                val restoredRoot = restoredRoutes.firstOrNull()
                if (restoredRoot == null) {
                    result = DecodeFailed(EmptyStack)
                } else {
                    val stack = navigationState.stack
                    val currentRoot = stack.first().route
                    val currentIdentity = stateRegistry.identityOf(currentRoot)
                    val restoredIdentity = stateRegistry.identityOf(restoredRoot)
                    // When both roots are registered, only their registry keys are compared, so
                    // the same screen with different arguments still matches. Otherwise the routes
                    // must be equal.
                    val rootsDiffer = if (currentIdentity is RegisteredRouteIdentity && restoredIdentity is RegisteredRouteIdentity) {
                        currentIdentity.key != restoredIdentity.key
                    } else {
                        currentRoot != restoredRoot
                    }
                    if (rootsDiffer) {
                        result = DecodeFailed(RootMismatch(currentRoot.routeKey.route, restoredRoot.routeKey.route))
                    } else if (stateRegistry.managementOf(navigationState.root) == RouteManagement.PluginManaged && restoredRoutes.size > 1) {
                        result = DecodeFailed(HostRootManagementMismatch(currentRoot.routeKey.route, restoredRoutes.size))
                    } else {
                        // Replace the live state with the restored one, keeping the current root entry.
                        navigationState.pushTracker.reset()
                        navigationState.popTracker.reset()
                        navigationState.presentTracker.reset()
                        navigationState.dismissTracker.reset()
                        navigationState.replaceTracker.reset()
                        navigationState.resultTracker.reset()
                        navigationState.entryStates.clear()
                        navigationState.entryNavigators.clear()
                        val rootEntry = stack.first()
                        stack.clear()
                        // The live root entry keeps its id, the key its saved screen state and view
                        // models are restored under. Restored routes after the first each get fresh ids.
                        stack.add(rootEntry)
                        stack.addAll(restoredRoutes.drop(1).map { StackEntry(navigationState.nextEntryId(), it) })
                        val presentedFlows = navigationState.presentedFlows
                        presentedFlows.clear()
                        // Each restored flow gets a new id after the stack's ids. The id later
                        // keys its composition and its cached navigator.
                        for (flow in snapshot.presentedFlows) {
                            presentedFlows.add(
                                PresentedFlow(navigationState.nextEntryId(), flow.root, flow.hint, flow.routes)
                            )
                        }
                    }
                }
            }
        }
        // The restore result is null when there was no saved snapshot, so the LaunchedEffect below
        // only marks restore as settled.
        RememberedNavigationHostState(navigationState, result)
    }

    val navigationState = restored.model
    val presentedFlows = navigationState.presentedFlows
    val stack = navigationState.stack
    val hostNavigator = navigationState.hostNavigator
    // Flows are copied into plain snapshots so a change in any flow gives the persistence effect a
    // new key.
    val presentedFlowSnapshots = presentedFlows.map { flow ->
        PresentedFlowSnapshot(flow.root, flow.routes.toList(), flow.hint)
    }

    // The state outlives recompositions with the same key, so its close callback is refreshed here
    // after each composition.
    SideEffect {
        navigationState.onRequestClose = currentOnRequestClose.value
    }

    val decodeResult = restored.initialRestoreResult
    // Runs once per save key and result. A failure is logged and its snapshot cleared before
    // restoreSettled lets persistence write a new one.
    LaunchedEffect(resolvedSaveKey, decodeResult) {
        if (decodeResult is DecodeFailed) {
            logRestoreFailure("restore", decodeResult.failure)
            savedSnapshot.value = null
        }
        restoreSettled.value = true
    }

    // Persist the current stack once any pending restore has been handled.
    LaunchedEffect(restoreSettled.value, resolvedSaveKey, navigationState.stackSnapshot(), presentedFlowSnapshots) {
        // Keys include the stack snapshot and flow snapshots, so every push, pop or flow change
        // relaunches this and stores a fresh export.
        if (restoreSettled.value) {
            savedSnapshot.value = navigationState.exportSnapshot()
        }
    }

    // Host stack entries are resolved through the state's entryFor with this call's registry.
    val hostEntryProvider = { entry: StackEntry -> navigationState.entryFor(entry, registry) }
    // The host stack and the presented flows each get their own decorator instances.
    val entryDecorators = listOf(rememberSavedStateNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator())
    val flowEntryDecorators = listOf(rememberSavedStateNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator())
    val hostManagement = navigationState.registry.managementOf(navigationState.root)
    val presentedFlowList = navigationState.presentedFlows.toList()

    // When this host is nested inside another plugin navigator, the parent's back goes to
    // navigateBack and its close to dismissAll here.
    val parentNavigator = LocalParentPluginNavigator.current
    if (parentNavigator != null) {
        ParentNavigatorLink(
            parentNavigator,
            { navigationState.navigateBack() },
            { navigationState.dismissAll() }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // At the root with nothing presented, back closes the whole host.
        val backHandlerEnabled = stack.size <= 1 && presentedFlowList.isEmpty() && navigationState.canClose()
        // Enabled only at the root with no flows open and closing allowed. Otherwise the display
        // or the flows handle back.
        // Added before the content, so a screen's own back handler is added after it and comes first.
        HostBackHandler(backHandlerEnabled, onBack = { navigationState.requestClose() })
        // A PluginManaged root shows only its registered content and no stack. This host's
        // navigator is provided as the navigator and as the parent for any nested host. A class
        // with no content entry draws nothing.
        if (hostManagement == RouteManagement.PluginManaged) {
            CompositionLocalProvider(
                LocalNavigator provides hostNavigator,
                LocalPluginNavigator provides hostNavigator,
                LocalParentPluginNavigator provides hostNavigator
            ) {
                registry.routeContents[navigationState.root::class]?.invoke(navigationState.root)
            }
        } else {
            // NavDisplay receives a copy of the stack, and its back gesture pops one entry from
            // the state.
            NavDisplay(
                backStack = stack.toList(),
                onBack = { navigationState.pop() },
                entryDecorators = entryDecorators,
                transitionSpec = transitions.push,
                popTransitionSpec = transitions.pop,
                predictivePopTransitionSpec = transitions.predictivePop,
                entryProvider = hostEntryProvider
            )
        }

        // Drawn after the base content in the same Box, so presented flows sit above it.
        PresentedFlowStack(presentedFlowList, navigationState, registry, flowEntryDecorators, transitions)
    }
}

/**
 * Renders one presented flow by the management of its root. NavDisplay shows the root and its
 * pushed routes, while plugin-managed content shows only the root's content with navigator
 * provided.
 */
@Composable
fun PresentedFlowContent(
    flow: PresentedFlow,
    registry: DestinationRegistry,
    navigator: PluginNavigator,
    onBack: () -> Unit,
    entryDecorators: List<NavEntryDecorator<Any>>,
    entryProvider: (Route3) -> NavEntry<Route3>,
    transitions: PluginTransition
) {
    val root = flow.root
    // 0: host-managed routes shown in a NavDisplay, 1: plugin-managed content.
    when (registry.managementOf(root).ordinal) {
        0 -> {
            // The root comes first and the pushed routes follow, so root A with routes [B] gives
            // [A, B] with B on top.
            val routes = buildList {
                add(root)
                addAll(flow.routes)
            }
            NavDisplay(
                backStack = routes,
                onBack = onBack,
                entryDecorators = entryDecorators,
                transitionSpec = transitions.push,
                popTransitionSpec = transitions.pop,
                predictivePopTransitionSpec = transitions.predictivePop,
                entryProvider = entryProvider
            )
        }

        // Only the flow root's content is drawn here, and any routes in the flow are not shown.
        1 -> CompositionLocalProvider(
            LocalNavigator provides navigator,
            LocalPluginNavigator provides navigator,
            LocalParentPluginNavigator provides navigator
        ) {
            registry.routeContents[flow.root::class]?.invoke(flow.root)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Draws the flow at index and recurses to index + 1 inside that flow's content. Each later flow is
 * therefore nested inside the earlier flow's sheet or dialog. An index past the end draws nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PluginEntryAt(
    flows: List<PresentedFlow>,
    index: Int,
    state: PluginNavigationState,
    registry: DestinationRegistry,
    entryDecorators: List<NavEntryDecorator<Any>>,
    transitions: PluginTransition
) {
    val flow = flows.getOrNull(index) ?: return
    // Keyed by flow id, so remembered state follows the flow when flows before it are removed.
    key(flow.id) {
        // Navigators are cached per flow id in the state, so the same one is reused across
        // recompositions until the map is cleared.
        val navigator: PluginNavigator = state.entryNavigators.getOrPut(flow.id) { EntryNavigator(state, flow.id) }

        // One entry provider per navigator, covering every route class known to the registry.
        val entryProvider = remember(registry, navigator) {
            entryProvider<Route3> {
                registry.routeContents.keys.toSet().forEach { routeClass ->
                    @Suppress("UNCHECKED_CAST")
                    addEntryProvider(
                        routeClass as KClass<Route3>,
                        content = { route ->
                            CompositionLocalProvider(
                                LocalNavigator provides navigator,
                                LocalPluginNavigator provides navigator,
                                LocalParentPluginNavigator provides navigator
                            ) {
                                // Looked up by the route's runtime class, so a route whose class
                                // has no content draws nothing.
                                registry.routeContents[route::class]?.invoke(route)
                            }
                        }
                    )
                }
            }
        }
        val isTop = index == flows.lastIndex

        // Back inside a flow pops within that flow, not the host stack.
        val onBack = { state.popWithin(flow) }

        val content: @Composable () -> Unit = {
            PresentedFlowContent(flow, registry, navigator, onBack, entryDecorators, entryProvider, transitions)
            if (!isTop) {
                PluginEntryAt(flows, index + 1, state, registry, entryDecorators, transitions)
            }
        }

        // 0: no container, 1: bottom sheet, 2: dialog.
        when (flow.hint.ordinal) {
            0 -> Unit

            1 -> {
                // Sheet dismissal is sent to the state's onSheetDismissed for this flow.
                ModalBottomSheet(
                    onDismissRequest = { state.onSheetDismissed(flow) },
                    properties = ModalBottomSheetProperties(false)
                ) {
                    content()
                }
            }

            2 -> {
                // Back presses and outside clicks do not dismiss the dialog. A dismiss request
                // goes to dismissFlow, and the content is not limited to the platform default
                // width.
                Dialog(
                    onDismissRequest = { state.dismissFlow(flow) },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false,
                        decorFitsSystemWindows = false
                    )
                ) {
                    content()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Starts the nested rendering at the first flow. An empty list draws nothing because getOrNull
 * returns null.
 */
@Composable
fun PresentedFlowStack(
    flows: List<PresentedFlow>,
    state: PluginNavigationState,
    registry: DestinationRegistry,
    entryDecorators: List<NavEntryDecorator<Any>>,
    transitions: PluginTransition
) {
    PluginEntryAt(flows, 0, state, registry, entryDecorators, transitions)
}

/**
 * Turns each restore failure into a readable reason and logs it as a warning with the reason's
 * error attached. stage names the phase, and the host passes "restore".
 */
fun logRestoreFailure(stage: String, reason: NavigationStateDecodeFailure) {
    val message = when (reason) {
        EmptyStack -> "the saved navigation stack was empty"
        is MalformedExport -> "the saved navigation snapshot was malformed (${reason.message})"
        is UnsupportedVersion -> "the saved navigation snapshot version did not match (expected=${reason.expectedVersion}, actual=${reason.actualVersion})"
        is UnsupportedRoute -> "route '${reason.routeId}' (${reason.serializerId ?: "unknown"}) is not registered for persistence"
        is UnknownRoute -> "route '${reason.routeId}' is not registered in the current host"
        is SerializationFailure -> "route '${reason.routeId}' (${reason.serializerId ?: "unknown"}) could not be serialized"
        is DeserializationFailure -> "route '${reason.routeId}' (${reason.serializerId ?: "unknown"}) could not be deserialized"
        is UnsupportedPresentation -> "presentation hint '${reason.presentation}' is not supported"
        is RootMismatch -> "the restored root '${reason.restoredRootKey}' did not match the current host root '${reason.currentRootKey}'"
        is HostRootManagementMismatch -> "the restored host root '${reason.rootId}' is PluginManaged but the saved stack had ${reason.stackSize} entries"
    }
    AppLogger.warn(
        "PluginNavigationHost: Discarded navigation state during $stage because $message",
        "Navigation2",
        reason.error()
    )
}
