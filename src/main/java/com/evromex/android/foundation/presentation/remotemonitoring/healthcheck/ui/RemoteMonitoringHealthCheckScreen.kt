/*
 * Renders the health check screen from the view model's UI state and forwards the host lifecycle's
 * resume and pause events to the view model. When the connection retry result becomes an error, it
 * shows a one-off error toast and then dispatches ErrorShownAction. HealthCheckContent wraps
 * ScreenContent in a Scaffold with the toolbar. The retry callback opens notification settings. A
 * private suspend helper toggles three ErrorMessageState values in sequence.
 */
package com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.ui

import a_plugin.EvromexToolbar
import a_plugin.ErrorMessageState
import a_plugin.ErrorShownAction
import a_plugin.RemoteMonitoringHealthCheckUiState
import a_plugin.RemoteMonitoringHealthCheckViewModel
import a_plugin.ScreenContent
import a_plugin.ToastType
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evromex.android.foundation.domain.util.AsyncResult
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.EvromexToast
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import org.koin.androidx.compose.koinViewModel

@Composable
fun RemoteMonitoringHealthCheckScreen(
    onToolbarBackClick: () -> Unit,
    onOpenNotificationSettingsClick: () -> Unit,
    viewModel: RemoteMonitoringHealthCheckViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val healthCheckUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The string is read here because stringResource is composable and cannot be called inside the
    // LaunchedEffect block.
    val errorMessage = stringResource(R.string.tmde_mobile_error_default_title)

    // Coming back from the notification settings screen pauses and then resumes this lifecycle, so
    // the view model sees both events.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume() }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.onPause() }

    // The effect is keyed on the retry result, so it runs again only when that value changes.
    // Recomposing with the same Error does not show the toast again.
    LaunchedEffect(healthCheckUiState?.thermomixConnectionRetryAsync) {
        val thermomixConnectionRetryAsyncResult = healthCheckUiState?.thermomixConnectionRetryAsync
        if (thermomixConnectionRetryAsyncResult != null &&
            thermomixConnectionRetryAsyncResult is AsyncResult.Error
        ) {
            EvromexToast.factory
                .make(
                    context = context,
                    message = errorMessage,
                    type = ToastType.ERROR,
                    length = 1
                ).show()
            // Dispatched only after the toast is shown, so the view model learns the error has
            // been displayed.
            viewModel.actionDispatcher.dispatch(ErrorShownAction)
        }
    }

    HealthCheckContent(
        state = healthCheckUiState,
        onToolbarBackClick = onToolbarBackClick,
        onRetry = { onOpenNotificationSettingsClick() },
        onDismiss = { viewModel.onDismiss() }
    )
}

/**
 * Kept stateless and separate from the view model, so it takes a nullable state and plain
 * callbacks. That lets it be driven directly, for example from previews.
 */
@Composable
fun HealthCheckContent(
    state: RemoteMonitoringHealthCheckUiState?,
    onToolbarBackClick: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    Scaffold(
        topBar = {
            EvromexToolbar(
                onBackClick = onToolbarBackClick,
                logoImage = R.drawable.ic_logo_m,
                actionButtonList = emptyList()
            )
        },
        contentWindowInsets = WindowInsets.safeDrawing
    ) {
        // The Scaffold's padding is passed through so the content lies below the toolbar and
        // inside the safe drawing insets.
        ScreenContent(
            state = state,
            paddingValues = it,
            onRetry = onRetry,
            onDismiss = onDismiss
        )
    }
}

// Flips the preview states one after another, 500 ms apart.
private suspend fun animationPreviewReaction(
    notificationEnabled: ErrorMessageState,
    tmConnected: ErrorMessageState,
    subscriptionPresent: ErrorMessageState
) {
    // Each delay comes before its toggle, so the flips land at 500, 1000 and 1500 ms. Running the
    // helper twice returns every value to where it started.
    delay(500.milliseconds)
    notificationEnabled.value = !notificationEnabled.value
    delay(500.milliseconds)
    tmConnected.value = !tmConnected.value
    delay(500.milliseconds)
    subscriptionPresent.value = !subscriptionPresent.value
}
