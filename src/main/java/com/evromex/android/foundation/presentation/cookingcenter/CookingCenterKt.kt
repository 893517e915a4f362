/*
 * Shows the cooking center screen from a view model's UI state, which it collects in a
 * lifecycle-aware way. On entry it starts observing cooking activities. When command info is
 * passed in, it also sends a stop-alert command for it. Error messages go to the caller's
 * callback, and the view model is then asked to clear them. Below a fixed top bar, the body
 * depends on the content state. Activity clicks go to the caller, while close commands on an item
 * go to the view model.
 */
package com.evromex.android.foundation.presentation.cookingcenter

import a_plugin.CookingActivitiesViewModel
import a_plugin.CookingActivityContentState
import a_plugin.CookingCenterCommandDetailInfo
import org.koin.androidx.compose.koinViewModel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evromex.android.foundation.R

@Composable
fun CookingCenter(
    onCloseClicked: () -> Unit,
    onCookingActivityClicked: (String, String) -> Unit,
    showErrorMessage: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CookingActivitiesViewModel = koinViewModel(),
    cookingCenterCommandDetailInfo: CookingCenterCommandDetailInfo? = null,
) {
    // The default view model comes from Koin, scoped to the hosting owner.
    val resolvedViewModel: CookingActivitiesViewModel = viewModel
    val ui = resolvedViewModel.uiState.collectAsStateWithLifecycle().value

    // Keyed on Unit, so observation starts once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        resolvedViewModel.observeCookingActivities()
    }
    // Runs again only when a different info object arrives. A null value sends nothing.
    LaunchedEffect(cookingCenterCommandDetailInfo) {
        cookingCenterCommandDetailInfo?.run {
            resolvedViewModel.sendStopAlertCommand(this)
        }
    }

    // rememberUpdatedState lets the effect call the newest callback without being restarted when
    // the caller passes a new lambda.
    ui.errorMessage?.let { errorMessageRes ->
        val currentShowErrorMessage by rememberUpdatedState(showErrorMessage)
        // Keyed on the whole state, so any new state object that still holds an error shows the
        // message again before it is cleared.
        LaunchedEffect(ui) {
            currentShowErrorMessage(errorMessageRes)
            resolvedViewModel.clearError()
        }
    }
    Surface(
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .then(modifier)
                    .background(Color.White),
            ) {
                // The close icon calls the caller's callback. The activity host uses it to finish.
                TopBar(stringResource(R.string.app_cookingcenter_title), onCloseClicked)
                when (ui.contentState) {
                    CookingActivityContentState.Empty -> EmptyContent()

                    // Only this loading state shows a loader.
                    CookingActivityContentState.CookingActivitiesLoading -> LoadingState()

                    // NoContent leaves the body blank under the top bar.
                    CookingActivityContentState.NoContent -> Unit

                    is CookingActivityContentState.CookingActivitiesLoaded -> {
                        CookingActivitiesList(
                            (ui.contentState as CookingActivityContentState.CookingActivitiesLoaded).data,
                            onCookingActivityClicked,
                            resolvedViewModel::onCloseCookingActivityCommand,
                        )
                    }

                    // Scheduled loading also renders nothing, unlike the loader for cooking
                    // activities.
                    CookingActivityContentState.ScheduledActivitiesLoading -> Unit

                    is CookingActivityContentState.ScheduledActivitiesLoaded -> {
                        // Each of the three loaded states renders the same list. Only the data
                        // differs.
                        CookingActivitiesList(
                            (ui.contentState as CookingActivityContentState.ScheduledActivitiesLoaded).data,
                            onCookingActivityClicked,
                            resolvedViewModel::onCloseCookingActivityCommand,
                        )
                    }

                    is CookingActivityContentState.AllActivitiesLoaded -> {
                        CookingActivitiesList(
                            (ui.contentState as CookingActivityContentState.AllActivitiesLoaded).data,
                            onCookingActivityClicked,
                            resolvedViewModel::onCloseCookingActivityCommand,
                        )
                    }
                }
            }
        },
    )
}
