package a_plugin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.garrorio.uicomponents.android.GarrorioButton
import kotlin.text.Regex

/**
 * This class describes the presenter in the MVP architecture.
 * The userNamePattern is used to validate the entered username.
 * The userNameState is used to store the username that the user enters.
 */
class ForgotPasswordPresenter(
  view: ProfileItem,
  val resetPasswordUseCase: ProfileRepository2,
  val userNamePattern: String,
  val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

  val view21: ProfileItem = view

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

    ((view21 as ForgotPasswordActivity).binding.resetButton as GarrorioButton).isEnabled = isUserNameValid

  }
}
