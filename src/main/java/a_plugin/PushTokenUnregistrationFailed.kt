/*
 * Push token result for a failed unregistration, optionally carrying its cause.
 */
package a_plugin

data class PushTokenUnregistrationFailed(
    val throwable: Throwable? = null,
) : PushTokenResult
