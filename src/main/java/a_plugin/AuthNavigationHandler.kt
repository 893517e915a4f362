/*
 * Acts as a string callback that, by the kind fixed at construction, starts either the login
 * code-grant web action or the registration action on the view model, handing over the loading
 * indicator.
 */
package a_plugin

class AuthNavigationHandler(
    private val fragment: LoginViewModel,
    private val launcher: LoadingIndicator,
    private val kind: Int
) : (String) -> Unit {

    override fun invoke(uiState: String) {
        // Only kind 0 selects login; every other value, including negatives, goes to registration.
        when (kind) {
            0 -> {
                // Login passes uiState with the chosen environment, while registration passes
                // uiState alone.
                fragment.runAction(
                    action = "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB",
                    data = LoginWebDetailInfo(uiState, fragment.environment),
                    indicator = launcher
                )
            }

            else -> {
                fragment.runActionWithText(
                    action = "com.garrorio.evromex.ACTION_START_REGISTRATION",
                    param = uiState,
                    indicator = launcher
                )
            }
        }
    }
}
