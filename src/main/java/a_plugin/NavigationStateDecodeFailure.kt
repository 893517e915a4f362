/*
 * A sealed set of reasons for failing to write or restore a saved navigation snapshot. Each case
 * carries the ids, versions or sizes needed to report it, and callers can wrap one in
 * DecodeFailed, FlowParseFailure or another result type.
 */
package a_plugin

/**
 * Why a saved navigation snapshot could not be written or restored. error() is the cause, if any.
 */
sealed interface NavigationStateDecodeFailure {
    /**
     * Null unless a case overrides it, so it is null for cases that carry no Throwable.
     */
    fun error(): Throwable? = null
}

object EmptyStack : NavigationStateDecodeFailure

data class MalformedExport(val message: String, val cause: Throwable? = null) : NavigationStateDecodeFailure {
    /**
     * The cause is optional here, so error() can still return null for this case.
     */
    override fun error(): Throwable? = cause
}

data class UnsupportedVersion(val expectedVersion: Int, val actualVersion: Int) : NavigationStateDecodeFailure

data class UnsupportedRoute(val routeId: String, val serializerId: String?) : NavigationStateDecodeFailure

data class UnknownRoute(val routeId: String) : NavigationStateDecodeFailure

data class SerializationFailure(
    val routeId: String,
    val serializerId: String?,
    val cause: Throwable,
) : NavigationStateDecodeFailure {
    /**
     * Non-null here, because the cause is required.
     */
    override fun error(): Throwable = cause
}

data class DeserializationFailure(
    val routeId: String,
    val serializerId: String?,
    val cause: Throwable,
) : NavigationStateDecodeFailure {
    override fun error(): Throwable = cause
}

data class UnsupportedPresentation(val presentation: String) : NavigationStateDecodeFailure

data class HostRootManagementMismatch(val rootId: String, val stackSize: Int) : NavigationStateDecodeFailure
