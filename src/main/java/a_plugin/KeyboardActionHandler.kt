/*
 * Adapts an optional ActionCallback into a function of an ImeActionListener whose every call ends
 * in onAction on the callback, or does nothing when the callback is null.
 */
package a_plugin

import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.presentation.debug.DebugMenuActivity

/**
 * kind picks the branch in invoke; any value other than 0 or 1 takes the last one.
 */
class KeyboardActionHandler(val callback: ActionCallback?, private val kind: Int) :
    (ImeActionListener) -> Unit {
  override fun invoke(actions: ImeActionListener) {
    when (kind) {
      0 -> {
        val stable = CustomerRecipeCreationActivity.STABLE
        callback?.onAction()
      }
      1 -> {
        val defaultState = DebugMenuActivity.DEFAULT_STATE
        callback?.onAction()
      }
      else -> {
        val emptyFlag = ForgotPasswordActivity.EMPTY_FLAG
        callback?.onAction()
      }
    }
  }
}
