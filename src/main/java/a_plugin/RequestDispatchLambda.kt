/*
 * When invoked, passes the stored web trigger registration request to the owner's measurement
 * manager through handleCommand.
 */
package a_plugin

internal class RequestDispatchLambda(
    private val owner: MeasurementSourceImpl,
    private val request: WebTriggerRegistrationRequest,
) {
    suspend fun invoke(scope: ok2) {
        owner.measurementManager.handleCommand(request)
    }
}
