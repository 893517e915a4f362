package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R

/**
 * The presenter of the sign-in screen (LoginActivity). Sign-in and registration both fetch a new
 * code grant first; its sign-in page then opens in the web sign-in (or the registration).
 * environment is the label of the environment the screen signs in to.
 */
class LoginViewModel(
    params: MvpPresenterParams,
    private val view: LoginView,
    private val accountRepository: AccountRepository,
    var environment: String,
) : BasePresenter(params, view) {

    fun login() = startWithCodeGrant(0, "start login failed")

    fun register() = startWithCodeGrant(1, "register failed")

    /**
     * While the code grant loads the screen shows its loading view; a failure is logged and shown
     * as the default error.
     */
    private fun startWithCodeGrant(kind: Int, failure: String) {
        val loadingView = LoadingIndicator { view.updateLoadingView(it) }
        disposables.add(
            accountRepository.getCodeGrant()
                .applySchedulers()
                .applyLoadingView(loadingView)
                .subscribe(
                    { loginUrl -> AuthNavigationHandler(this, loadingView, kind).invoke(loginUrl) },
                    { error ->
                        AppLogger.error(failure, throwable = error)
                        view.showError(R.string.tmde_mobile_error_default_title)
                    },
                )
        )
    }

    /** The environment chosen in the system menu: the one signed in to from now on. */
    fun onEnvironmentChosen(environment: String) {
        this.environment = environment
    }

    fun runAction(action: String, data: Parcelable?, indicator: LoadingIndicator) =
        runAction(action, data, loadingView = indicator)

    fun runActionWithText(action: String, param: String?, indicator: LoadingIndicator) =
        runActionWithText(action, param, loadingView = indicator)
}
