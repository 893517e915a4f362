/*
 * Routes an untyped result to one of three handlers by caseIndex. Case 0 casts the value to a Pair
 * of Boolean and ProfileInfo, and every other case casts it to a Throwable, so a mismatched index
 * and value throws ClassCastException. Only the deletion-failure path finishes host.view.
 */
package a_plugin

import android.widget.TextView
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * Result handler of the delete-account screen: 0 shows the loaded profile info,
 * 1 reports a profile load failure, any other index reports a failed deletion.
 */
class DeleteAccountCallback(
  val host: ContactPresenter,
  val caseIndex: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        val activity = host.view
        val (isService, profile) = value as Pair<*, *>
        val isServiceBool = isService as Boolean
        val profileInfo = profile as ProfileInfo
        val email = profileInfo.email
        // A missing or empty email shows the default error and leaves the body and button as they
        // were.
        if (email.isNullOrEmpty()) {
          ErrorDisplay.showError(activity, com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
          return
        }
        val act2 = activity as DeleteAccountActivity
        val binding = act2.binding
        val bodyText = binding.deleteAccountBody as TextView
        val action = binding.actionButton as GarrorioButton
        // The flag drives both branches: true shows the button and the service text with the
        // email, and false hides it and uses the HTML body.
        AndroidApiCompat.setVisibleOrGone(action, isServiceBool)
        if (isServiceBool) {
          val msg = act2.getString(com.garrorio.evromex.R.string.tmde_mobile_profile_deleteaccount_landing_service_body, email)
          bodyText.text = msg
        } else {
          val title = act2.getString(com.garrorio.evromex.R.string.tmde_mobile_profile_deleteaccount_landing_body)
          MiscUtils.setHtmlTextWithClicks(bodyText, title) { act2.onBodyLinkClicked() }
        }
      }
      1 -> {
        val error = value as Throwable
        AppLogger2.AppLogger.e(error, "Failed to load profile info")
        ErrorDisplay.showError(host.view, com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
      }
      else -> {
        val error = value as Throwable
        AppLogger2.AppLogger.e(error, "delete account failed")
        val view = host.view
        ErrorDisplay.showError(view, com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
        // Closes the screen after reporting, unlike the profile-load failure, which keeps it open.
        view.finish()
      }
    }
  }
}
