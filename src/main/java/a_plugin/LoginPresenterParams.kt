/*
 * Groups a LoginView, six collaborators and an environment string in one data class; only
 * environment can be reassigned after construction.
 */
package a_plugin

data class LoginPresenterParams(
    val view: LoginView,
    val registerUseCase: RepositoryBundle,
    val hasEnvironmentUseCase: EnvironmentRepositoryHolder,
    val setEnvironmentUseCase: SetEnvironmentUseCase,
    val deleteRemoteConfigUseCase: RemoteConfigGateway,
    val updateRemoteConfigUseCase: RemoteConfigProvider,
    val mapCoreInitializer: MapCoreInitializer,
    var environment: String
)
