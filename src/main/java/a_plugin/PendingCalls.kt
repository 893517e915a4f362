package a_plugin

/** Calls to execute together with an accompanying [Runnable]. */
class PendingCalls(
    val callsToExecute: List<Call2.Request>,
    val onComplete: Runnable?
)
