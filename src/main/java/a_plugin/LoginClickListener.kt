/*
 * Click handler for the login screen whose id picks the action: 0 starts login, and any other id
 * runs the locale-selection action with no data and an empty loading indicator.
 */
package a_plugin

import android.view.View
import com.evromex.android.accountweb.presentation.login.LoginActivity

class LoginClickListener(
    private val activity: LoginActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                // The options menu is refreshed before login starts.
                activity.invalidateOptionsMenu()
                activity.getPresenter().login()
            }
            else -> {
                activity.getPresenter().runAction(
                    action = "com.garrorio.evromex.ACTION_SELECT_LOCALE",
                    data = null,
                    indicator = LoadingIndicator { },
                )
            }
        }
    }
}
