package a_plugin

import android.view.View
import com.evromex.android.accountweb.presentation.login.error.LoginErrorInfoActivity

/**
 * kind 0 opens locale selection (and closes the screen), any other kind opens forgot password;
 * both log the same event with a different option.
 */
internal class LoginErrorClickListener(
    private val activity: LoginErrorInfoActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val presenter = activity.getPresenter()
                val eventName = "login_failed_more_information_select"
                val params = arrayOf("option" to "country_change")
                // Logged before the action starts, so the event is recorded even if starting it
                // fails.
                presenter.params.firebaseTracker.logEvent(eventName, *params)
                // The screen closes once the market picker has been started.
                presenter.startAction("com.garrorio.evromex.ACTION_SELECT_LOCALE") { activity.finish() }
            }
            else -> {
                val presenter = activity.getPresenter()
                val resultLauncher = activity.resultLauncher

                val eventName = "login_failed_more_information_select"
                val params = arrayOf("option" to "password_change")
                presenter.params.firebaseTracker.logEvent(eventName, *params)

                // Launched through the activity's result launcher rather than startAction.
                val intent = ActionIntents.createIntent(activity, "com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", null, null)
                resultLauncher.launch(intent)
            }
        }
    }
}
