/*
 * Handles presenter results for the profile membership screen, with the index fixed per instance
 * to pick the role. Index 0 logs and shows a load error, 1 binds mapped account settings and flags
 * product errors, 2 shows a restore-failure popup, 3 binds a restored view model and ends the
 * restore, and any other index logs a product-id error.
 */
package a_plugin

import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp

class ProfileMembershipCallback(val presenter: ProfileMembershipPresenter, val index: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (index) {
            0 -> {
                // The argument is cast to Throwable for indices 0, 2 and the fallback, so a wrong
                // type throws ClassCastException.
                val error = o as Throwable
                AppLog.instance.error(error, "Failed to load membership")
                ViewMessages.showError(presenter.view, com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
            }
            1 -> {
                val userAccountSettings = o as UserAccountSettings
                // The view model is mapped from the settings before binding, and the view must be
                // a ProfileMembershipActivity or the cast throws.
                val viewModel = presenter.viewModelMapper.map(userAccountSettings)
                val view = presenter.view
                (view as ProfileMembershipActivity).bindViewModel(viewModel)
                // The error message is shown after binding, so the screen still shows the loaded
                // data.
                if (userAccountSettings.subscriptionInfo.hasProductError) {
                    ViewMessages.showError(view, com.garrorio.evromex.R.string.tmde_mobile_subscription_error_product)
                }
            }
            2 -> {
                // The cast only checks the type. The throwable itself is not logged or shown.
                o as Throwable
                val activity = presenter.view as ProfileMembershipActivity
                val okButton = PopUpButton(com.garrorio.evromex.R.string.tmde_general_button_ok)
                // The popup has only a positive OK button, with the restore-error headline and
                // subline.
                val popUpConfig = PopUpConfig(
                    positiveButton = okButton,
                    title = com.garrorio.evromex.R.string.tmde_mobile_subscription_restore_error_headline,
                    message = com.garrorio.evromex.R.string.tmde_mobile_subscription_restore_error_subline,
                )
                PopUp.show(activity, popUpConfig)
            }
            3 -> {
                val profileMembershipViewModel = o as ProfileMembershipViewModel
                (presenter.view as ProfileMembershipActivity).bindViewModel(profileMembershipViewModel)
                (presenter.view as ProfileMembershipActivity).onRestoreFinished()
            }
            else -> {
                o as Throwable
                AppLog.instance.error("error while loading purchased product id")
                ViewMessages.showError(presenter.view, com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
            }
        }
    }
}
