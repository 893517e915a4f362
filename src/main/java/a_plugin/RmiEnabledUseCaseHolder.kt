/*
 * Exposes its one constructor-supplied use case as observeRmiAndTm7Registered.
 */
package a_plugin

class RmiEnabledUseCaseHolder(observeRMIEnabledAndTM7DeviceRegisteredUseCase: RmiEnabledUseCase) {

    val observeRmiAndTm7Registered: RmiEnabledUseCase = observeRMIEnabledAndTM7DeviceRegisteredUseCase
}
