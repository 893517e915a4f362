/*
 * Binds ProfileViewModel2 state to the shared ProfileScreen composable. It collects the
 * logout-dialog visibility, the list items and a footer value, then shows a sign-out confirmation
 * popup and forwards clicks. Logout completion is detected from the footer's status and reported
 * through onLogoutSideEffect. Item clicks are sent to tracking before they are passed to the
 * caller.
 */
package com.evromex.android.profile.presentation.mainprofile.profile

import a_plugin.DismissButtonConfiguration
import a_plugin.PopUpButton
import a_plugin.PopUpConfiguration
import a_plugin.ProfileListItem
import a_plugin.ProfileScreen
import a_plugin.ProfileViewModel2
import a_plugin.SuccessResult2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MainProfileScreen(
    backNavigationEvent: () -> Unit,
    onLogoutSideEffect: () -> Unit,
    onEditProfileClicked: (ProfileHeaderData) -> Unit,
    onItemClick: (ProfileListItem) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel2 = koinViewModel(),
) {
    val isLoggingOut: Boolean by viewModel.isLoggingOutFlow.collectAsStateWithLifecycle()
    val logOutItems by viewModel.logOutItemsFlow.collectAsStateWithLifecycle()
    val footer by viewModel.sharedItemsFlow.collectAsStateWithLifecycle()

    // Sends the analytics event on every ON_RESUME. That includes the first display and each
    // return from an edit screen or an item's activity.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sentAnalyticsEvent()
    }
    // Keyed on footer, so this reruns whenever the footer value changes. A null footer or any
    // status other than SuccessResult2 does nothing, and each new footer value with SuccessResult2
    // triggers logout navigation again.
    LaunchedEffect(footer) {
        if (footer?.logOutStatus == SuccessResult2) {
            onLogoutSideEffect()
        }
    }

    // The popup is shown while isLoggingOut is true. Both outside dismissal and the cancel button
    // call hideDialog, and only the primary sign-out button calls logout.
    ProfileScreen(
        items = logOutItems,
        backNavigationEvent = backNavigationEvent,
        popupConfiguration =
            PopUpConfiguration(
                title = R.string.tmde_mobile_profile_signout_dialog_title,
                subtitle = R.string.tmde_mobile_profile_signout_dialog_text,
                isVisible = isLoggingOut,
                onDismissRequest = viewModel::hideDialog,
                primaryButton =
                    PopUpButton(
                        text = R.string.tmde_mobile_profile_signout_dialog_button_signout,
                        onClick = viewModel::logout,
                    ),
                secondaryButton =
                    DismissButtonConfiguration(
                        text = R.string.tmde_general_button_cancel,
                        onDismissChanged = viewModel::hideDialog,
                    ),
            ),
        onEditProfileClicked = onEditProfileClicked,
        onClick = { it: ProfileListItem ->
            viewModel.trackEvent(EvromexTrackingClickEvent(ProfileEvent.Click(it.title)))
            onItemClick(it)
        },
        modifier = modifier,
    )
}
