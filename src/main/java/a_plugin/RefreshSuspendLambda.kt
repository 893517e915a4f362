/*
 * A suspend function that ignores its scope and forwards the stored request to the source's
 * measurement manager.
 */
package a_plugin

class RefreshSuspendLambda(
    @JvmField val source: MeasurementSource.MeasurementSourceImpl,
    @JvmField val request: ActionRequest,
) : suspend (LaunchScope) -> Unit {

    override suspend operator fun invoke(scope: LaunchScope) {
        source.measurementManager.handleAction(request)
    }
}
