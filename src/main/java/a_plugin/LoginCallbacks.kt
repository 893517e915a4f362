/*
 * Login callbacks chosen by kind. Kind 0 and the default kind log a throwable with a register or
 * start-login message and show the default error snackbar on the owner's activity, while kind 1
 * resolves a string resource id.
 */
package a_plugin

import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.garrorio.evromex.R

class LoginCallbacks(
    val owner: LoginViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                val throwable = t as Throwable
                Logs.instance.error(throwable, "register failed")
                SnackbarHelper.showMessage(owner.host.activity, R.string.tmde_mobile_error_default_title)
                return Unit
            }

            1 -> {
                val id = t as Int
                // The host activity must be a LoginActivity; any other type throws
                // ClassCastException.
                return (owner.host.activity as LoginActivity).getString(id)
            }

            else -> {
                val throwable = t as Throwable
                Logs.instance.error(throwable, "start login failed")
                SnackbarHelper.showMessage(owner.host.activity, R.string.tmde_mobile_error_default_title)
                return Unit
            }
        }
    }
}
