/*
 * Runs one of six suspend bodies chosen by kind, casting payload to that branch's type and
 * returning Unit except for kinds 1 and 4.
 */
package a_plugin

/**
 * Suspend bodies selected by [kind], each working on [payload].
 */
class SuspendBlock(
    private val payload: Any,
    private val kind: Int,
) {

    suspend operator fun invoke(scope: TaskScope): Any? {
        // Any kind above 4 reaches the else branch, so payload must then be a DateRangeContext.
        return when (kind) {
            0 -> {
                val store = payload as StreamObserver
                val state = CollectorState()
                // Collects repository updates into a fresh CollectorState, suspending while the
                // flow is collected.
                store.repository.updates().collect(StreamObserverCollector(state, store))
                Unit
            }
            1 -> {
                val remote = (payload as AuthRequestContext).tokensRemote
                remote.loadDocument("auth:open-id-connect-discovery", ObserveLabelsLambda(remote, null))
            }
            2 -> {
                (payload as SuspendAction).invoke()
                Unit
            }
            3 -> {
                (payload as SuspendTask).execute()
                Unit
            }
            4 -> {
                val source = payload as UserProfileSource
                source.apiLinksService.request("profile:api-user", null, mapOf("v" to ""), ApiLinkErrorMapper, RevealJob(source, null, 27))
            }
            else -> {
                val source = payload as DateRangeContext
                // Each date range change is handed to a DispatchingCollector built with the
                // source.
                source.rangeSource.changes().collect(DispatchingCollector(source, 12))
                Unit
            }
        }
    }
}
