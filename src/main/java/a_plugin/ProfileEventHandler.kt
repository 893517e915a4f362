/*
 * Adapts a one-argument callback for the profile screen. Mode 0 treats the argument as profile
 * user data and asks the view model to start profile editing. Any other mode treats it as a
 * navigation action and routes it. The argument is cast unchecked, so a wrong type for the mode
 * throws ClassCastException. Both branches return Unit.
 */
package a_plugin

import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity

internal class ProfileEventHandler(
    private val activity: MainProfileActivity,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        when (mode) {
            0 -> {
                val userData = argument as ProfileUserData
                // A null account name or description becomes an empty string before the edit data
                // is built.
                activity.viewModel.runAction(
                    "com.garrorio.evromex.ACTION_START_PROFILE_EDIT",
                    ProfileEditIntentData(userData.account.name ?: "", userData.description ?: "", userData.settings)
                )
                return Unit
            }
            else -> {
                val navigationAction = argument as NavigationAction
                UiHelpers2.navigateToRoute(activity.viewModel, navigationAction)
                return Unit
            }
        }
    }
}
