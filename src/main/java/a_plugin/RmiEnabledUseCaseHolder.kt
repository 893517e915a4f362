package a_plugin

/**
 * Exposes the given bundle unchanged under a shorter property name.
 */
class RmiEnabledUseCaseHolder(observeRMIEnabledAndTM7DeviceRegisteredUseCase: RepositoryBundle3) {

    val observeRmiAndTm7Registered: RepositoryBundle3 = observeRMIEnabledAndTM7DeviceRegisteredUseCase
}
