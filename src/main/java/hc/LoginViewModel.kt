package hc

import a_plugin.AccountRepository
import a_plugin.AppLogger
import a_plugin.BasePresenter
import a_plugin.MvpPresenterParams
import a_plugin.TokenStorage
import accountbase.LoginNavigator
import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import kotlinx.coroutines.rx3.rxCompletable

/** What the sign-in form shows; usernameHint tells whether usernameError is shown. */
data class LoginUiState(
    val username: String = "",
    val usernameError: String = "",
    val usernameHint: Boolean = false,
    val password: String = "",
)

/**
 * The view model of the user name and password sign-in form: the user name and password are sent
 * to the account service as a password grant, and the new session's tokens are stored, then the
 * app goes on to the start (home) as the web sign-in does. A refused sign-in shows the form's error,
 * whose more information opens the login error information.
 */
class LoginViewModel internal constructor(
    params: MvpPresenterParams,
    private val view: LoginView,
    private val accountRepository: AccountRepository,
    private val tokenStorage: TokenStorage,
) : BasePresenter(params, view), LoginNavigator {

    val uiState = mutableStateOf(LoginUiState())

    private val canSignIn get() = uiState.value.let { it.username.isNotBlank() && it.password.isNotEmpty() }

    fun onUsernameChanged(username: String) {
        uiState.value = uiState.value.copy(username = username, usernameHint = false)
        view.setLoginButtonEnabled(canSignIn)
    }

    fun onPasswordChanged(password: String) {
        uiState.value = uiState.value.copy(password = password)
        view.setLoginButtonEnabled(canSignIn)
    }

    fun onScreenStarted() = view.setLoginButtonEnabled(canSignIn)

    fun onLoginClicked(button: View) {
        val state = uiState.value
        if (state.username.isBlank()) {
            uiState.value = state.copy(usernameError = (view as Context).getString(R.string.login_legacy_user_name_missing), usernameHint = true)
            return
        }
        button.isEnabled = false
        view.setErrorVisible(false)
        disposables.add(
            accountRepository.signIn(state.username.trim(), state.password)
                .flatMapCompletable { tokens -> rxCompletable { tokenStorage.saveTokens(tokens) } }
                .applySchedulers()
                .subscribe(
                    { runAction("com.garrorio.evromex.ACTION_START_HOME", null) },
                    { error ->
                        AppLogger.error("password sign in failed", throwable = error)
                        view.setErrorVisible(true)
                        view.setLoginButtonEnabled(canSignIn)
                    },
                )
        )
    }

    fun onSelectLocale() = runAction("com.garrorio.evromex.ACTION_SELECT_LOCALE", null)

    fun onHelp() = runAction("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION", null)
}
