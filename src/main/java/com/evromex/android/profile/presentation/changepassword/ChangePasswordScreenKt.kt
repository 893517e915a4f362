/*
 * Builds the change-password screen around a Koin-provided ResetPasswordViewModel. The container
 * collects the view model's state and passes plain values and callbacks down to stateless layout
 * composables. Taps go back to the view model through onChangePasswordTapped. Toast messages are
 * shown through the hosting MvvmActivity and then cleared in the view model's mutable state, and
 * shouldFinish closes the screen through onFinish.
 */
package com.evromex.android.profile.presentation.changepassword

import a_plugin.AppToolbar
import a_plugin.ResetPasswordViewModel
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.conditional
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.isTablet
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel

/**
 * Toast and finish requests arrive as state fields rather than events, so each LaunchedEffect is
 * keyed on its field and reruns only when that value changes.
 */
@Composable
fun ChangePasswordScreenContainer(
    onFinish: () -> Unit,
    activity: MvvmActivity,
    viewModel: ResetPasswordViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is picked up on return.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    
    // Fires on every ON_START, so trackScreen runs each time the screen returns to the foreground,
    // not only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.trackScreen()
    }
    
    // Handle side effects
    val successToastMessage = state.successToastMessage
    LaunchedEffect(successToastMessage) {
        if (successToastMessage != null) {
            activity.showSuccess(successToastMessage)
            // Resetting to null changes the effect key, so the same text can be shown again later:
            // message A, then null, then A again restarts the effect, whereas A followed directly
            // by A would not.
            viewModel.mutableState.update { it.copy(successToastMessage = null) }
        }
    }

    val errorToastMessage = state.errorToastMessage
    LaunchedEffect(errorToastMessage) {
        if (errorToastMessage != null) {
            activity.showError(errorToastMessage)
            // Cleared for the same reason, so a repeated error still appears.
            viewModel.mutableState.update { it.copy(errorToastMessage = null) }
        }
    }

    val shouldFinish = state.shouldFinish
    LaunchedEffect(shouldFinish) {
        // The flag is not reset here; onFinish runs when the key turns true, and a later false
        // does nothing.
        if (shouldFinish) {
            onFinish()
        }
    }
    
    // A null userName is shown as an empty string, and back navigation uses the same onFinish as a
    // completed change.
    ChangePasswordScreen(
        userName = state.userName.orEmpty(),
        buttonLoading = state.buttonLoading,
        onChangePassword = viewModel::onChangePasswordTapped,
        onBack = onFinish,
    )
}

@Composable
fun ChangePasswordScreen(
    userName: String,
    buttonLoading: Boolean,
    onChangePassword: () -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(R.string.tmde_mobile_profile_change_password_title),
                onNavigateUp = onBack
            )
        },
        content = { paddings ->
            Column(modifier = Modifier.padding(paddings)) {
                // weight(1f) gives the text all the height left after the button is measured,
                // which keeps the button at the bottom.
                ChangePasswordContentText(
                    text = userName,
                    modifier = Modifier.weight(1f)
                )
                ChangePasswordButton(
                    onChangePassword = onChangePassword,
                    buttonLoading = buttonLoading
                )
            }
        }
    )
}

@Composable
fun ChangePasswordContentText(
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the weight applies to the whole scrolling area;
    // horizontal safe-drawing insets keep the text clear of cutouts.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
        Text(
            text = stringResource(R.string.tmde_mobile_profile_change_password_content_text),
            style = appTypography().body
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))
        // Padding applied after the background stays inside the rounded fill, and fillMaxWidth
        // stretches the box across the column.
        Text(
            text = text,
            modifier = Modifier
                .background(
                    appColors().background.secondary,
                    RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r))
                )
                .padding(
                    vertical = dimensionResource(R.dimen.spacing_2_5s),
                    horizontal = dimensionResource(R.dimen.spacing_2s)
                )
                .fillMaxWidth(),
            style = appTypography().body,
            color = appColors().content.onSurface
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
    }
}

/**
 * The bar, not just the button, takes the bottom and horizontal insets, so its background reaches
 * the screen edge while the button clears the navigation bar.
 */
@Composable
fun ChangePasswordButton(
    onChangePassword: () -> Unit,
    buttonLoading: Boolean
) {
    // isTablet switches the horizontal padding (spacing_3s vs spacing_2s), the alignment (bottom
    // centre vs bottom end) and, through conditional, fillMaxWidth on the button.
    val isTablet = isTablet()
    Box(
        modifier = Modifier
            .shadow(dimensionResource(R.dimen.button_bg_frame_elevation))
            .fillMaxWidth()
            .background(appColors().background.primary, RectangleShape)
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
            )
            .padding(
                vertical = dimensionResource(R.dimen.spacing_1s),
                horizontal = dimensionResource(if (isTablet) R.dimen.spacing_3s else R.dimen.spacing_2s)
            ),
        contentAlignment = if (isTablet) Alignment.BottomCenter else Alignment.BottomEnd
    ) {
        // buttonLoading maps to Loading, otherwise Enabled.
        FSBTextIconButton(
            onClick = onChangePassword,
            text = stringResource(R.string.tmde_mobile_profile_change_password_content_button),
            state = if (buttonLoading) Loading else Enabled,
            modifier = Modifier.conditional(isTablet) { fillMaxWidth() }
        )
    }
}
