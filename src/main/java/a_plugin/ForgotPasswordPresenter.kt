package a_plugin

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import kotlin.text.Regex

/**
 * This class describes the presenter in the MVP architecture.
 * The userNamePattern is used to validate the entered username.
 * The userNameState is used to store the username that the user enters.
 */
class ForgotPasswordPresenter(
  view: ForgotPasswordView,
  val resetPasswordUseCase: ProfileRepository2,
  val userNamePattern: String,
  val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

  val view21: ForgotPasswordView = view

  val userNameState = mutableStateOf("")
  /**
   * Refers to the same state object as userNameState, not a copy.
   */
  val userNameStateAlias: MutableState<String> = userNameState

  companion object {
    const val DEFAULT_FLAGS = 0
  }

  override fun getDefaultMessage(): String = "forgot_password"

  fun onUserNameChanged(userName: String) {
    userNameState.value = userName
    // matches requires the whole username to fit the pattern, not just a substring. The reset
    // button is enabled only when it does, and view21 must be a ForgotPasswordActivity or the cast
    // throws.
    val isUserNameValid = Regex(userNamePattern).matches(userName)

    (view21 as ForgotPasswordActivity).binding.forgotPasswordButton.isEnabled = isUserNameValid

  }

  /**
   * Asks the profile service to send a password reset for the entered user name. On success the
   * screen says so and closes with RESULT_OK; a failure is logged and shown as the default error.
   */
  fun resetPassword() {
    val userName = userNameState.value
    // The event is logged before the request, so it is recorded even when the request fails.
    params.firebaseTracker.logEvent("login_password_reset")
    disposables.add(
      resetPasswordUseCase.resetPassword(ResetPasswordRequestDto(userName))
        .applySchedulers()
        .applyLoadingView(LoadingIndicator { view21.updateLoadingView(it) })
        .subscribe(
          {
            view21.showSuccess(R.string.tmde_mobile_signin_forgot_password_success)
            val activity = view21 as Activity
            // -1 is Activity.RESULT_OK, so the caller sees the reset request as succeeded.
            activity.setResult(-1)
            activity.finish()
          },
          { error ->
            AppLogger.error("failed to reset password", throwable = error)
            view21.showError(R.string.tmde_mobile_error_default_title)
          },
        )
    )
  }
}
