package a_plugin

/** A permission's answer: not asked yet, or what the system answered. */
enum class PermissionResult {
    AWAITING_REQUEST,
    GRANTED,
    DENIED,
}

/** The permission status the setup loads is the same answer. */
typealias PermissionStatus = PermissionResult
