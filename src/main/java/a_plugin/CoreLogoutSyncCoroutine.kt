package a_plugin

/** Asks Core to log out and logs the failure when Core reports one. */
public class CoreLogoutSyncCoroutine(private val coordinator: AuthenticationCoordinator) {

  public suspend operator fun invoke(scope: TaskScope) {
    val tokenManager = (coordinator.authenticationService as AuthenticationServiceImpl).tokenManager
    val coreLogoutResult = tokenManager.logout()
    // Only ExceptionFailure is logged. Success and other failure kinds pass silently.
    if (coreLogoutResult is Outcome.Failure.ExceptionFailure) {
      Logger2.error(
        "Host→Core logout sync failed -> ${coreLogoutResult.message}",
        "CoreLogoutHandler",
        coreLogoutResult.cause,
      )
    }
  }
}
