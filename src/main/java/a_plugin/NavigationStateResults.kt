package a_plugin

/** The routes of a presented flow: its root, the routes pushed inside it, and how it is shown. */
data class PresentedFlowSnapshot(
    val root: Route3,
    val routes: List<Route3>,
    val hint: NavigationHint,
)

sealed interface NavigationStateDecodeResult

data class Decoded(val snapshot: RestoredNavigationState) : NavigationStateDecodeResult

data class DecodeFailed(val failure: NavigationStateDecodeFailure) : NavigationStateDecodeResult

sealed interface FlowParseResult

data class ParsedFlow(val flow: PresentedFlowSnapshot) : FlowParseResult

data class FlowParseFailure(val failure: NavigationStateDecodeFailure) : FlowParseResult

sealed interface RouteDecodeResult

data class RouteDecodeFailure(val failure: NavigationStateDecodeFailure) : RouteDecodeResult

sealed interface RouteRecordResult

data class ParsedRouteRecord(val record: RouteRecord) : RouteRecordResult

data class RouteRecordFailure(val failure: NavigationStateDecodeFailure) : RouteRecordResult

sealed interface RouteEncodeResult

data class EncodedRoute(val record: RouteRecord) : RouteEncodeResult

data class RouteEncodeFailure(val failure: NavigationStateDecodeFailure) : RouteEncodeResult

/** A registered route is known by its definition's key; any other route only by its value. */
sealed interface RouteIdentity

data class RegisteredRouteIdentity(val key: PluginRouteKey) : RouteIdentity

object UnregisteredRouteIdentity : RouteIdentity
