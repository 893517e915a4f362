/*
 * Builds a developer settings screen in Jetpack Compose from a view model's UI state, with
 * sections for environment choice, auth actions, token status and a status message.
 * CoreDevSettingsView is the entry point: it collects the state and a stream of one-off messages,
 * bundles view model and navigator callbacks into DevSettingsActions, and passes both down to
 * CoreDevSettingsContent. Transient messages appear in a bottom toast that hides itself after two
 * seconds. A dimmed overlay with a spinner covers the screen while the state reports loading. The
 * smaller composables supply the title, overlay, icon row, status banner and toast styling.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.AppButton
import a_plugin.AuthActionsSection
import a_plugin.CoreDevSettingsUiState
import a_plugin.CoreDevSettingsViewModel
import a_plugin.CoreTracker
import a_plugin.CoreVersionSection
import a_plugin.DashboardNavigator
import a_plugin.DevSettingsActions
import a_plugin.OpenOtherViewsSection
import a_plugin.TokenStatusSection
import a_plugin.StatusMessageState
import a_plugin.StyledText
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.EnvironmentSection
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Full-width, 48dp-high rounded button. The enabled check happens inside the click lambda passed
 * to AppButton, and a disabled button is drawn at 0.5 alpha.
 */
@Composable
fun DevSettingsButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Disabled buttons are dimmed and ignore clicks
    AppButton(
        onClick = { if (enabled) onClick() },
        modifier = (if (enabled) modifier else modifier.alpha(0.5f))
            .fillMaxWidth()
            .height(48.dp),
        text = text,
        shape = RoundedCornerShape(12.dp)
    )
}

/**
 * Screen root. It holds two pieces of local toast state, isLoading and message, which are separate
 * from the view model's own loading flag. It also starts the tracker calls and stacks the content,
 * toast and loading overlay in one Box. The CoreTracker is injected through Koin unless the caller
 * passes one in.
 */
@Composable
internal fun CoreDevSettingsView(
    sessionViewModel: CoreDevSettingsViewModel,
    navigation: DashboardNavigator,
    modifier: Modifier,
    enabled: Boolean,
    isTablet: Boolean,
    viewModel: CoreTracker = koinInject()
) {
    // Collection follows the lifecycle, so state updates are only gathered while the lifecycle is
    // at least started.
    val state by sessionViewModel.state.collectAsStateWithLifecycle()
    var isLoading by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    // Keyed on the view model, so collection restarts only if a different instance is passed in.
    // Each message sets both toast values, which makes the toast visible.
    LaunchedEffect(sessionViewModel) {
        sessionViewModel.messageState.collect { msg ->
            isLoading = true
            message = msg
        }
    }
    // Hides the toast again after a short delay
    LaunchedEffect(isLoading, message) {
        // The effect restarts whenever isLoading or message changes, so a different message
        // arriving while the toast is showing restarts the two-second timer. For example, a
        // message at 0s and another at 1.5s make the toast hide at 3.5s. If the same text arrives
        // again, neither key changes and the timer keeps running.
        if (isLoading) {
            delay(2_000)
            // Each write restarts this effect, but the restarted run sees isLoading false and does
            // nothing.
            isLoading = false
            message = null
        }
    }
    // The key is a constant, so this runs once each time the composable enters composition, not on
    // lifecycle events. The same holds for the effect below.
    LaunchedEffect(Lifecycle.Event.ON_CREATE) {
        initCoreTracker(viewModel)
    }
    LaunchedEffect(Lifecycle.Event.ON_RESUME) {
        trackTestScreenView(viewModel)
    }
    // Fills the whole area and paints the primary background colour behind every layer of the Box.
    val containerModifier = modifier
        .fillMaxSize()
        .background(appColors().background.primary)
    // Only the tablet layout adds safe-drawing insets as padding.
    Box(
        modifier = if (isTablet) containerModifier.composed { Modifier.safeDrawingPadding() } else containerModifier
    ) {
        // Callbacks are method references on the view model and the navigator. isToastVisible
        // writes only the local isLoading flag.
        CoreDevSettingsContent(
            state = state,
            actions = DevSettingsActions(
                onSelectEnvironment = sessionViewModel::onSelectEnvironment,
                onApplyEnvironment = sessionViewModel::onApplyEnvironment,
                onLogout = sessionViewModel::onLogout,
                onCodeGrant = navigation::openLogin,
                onRefresh = sessionViewModel::onRefresh,
                onTestAutoRefresh = sessionViewModel::onTestAutoRefresh,
                onTestAutoRefreshExpired = sessionViewModel::onTestAutoRefreshExpired,
                onTestAutoRefreshConcurrent = sessionViewModel::onTestAutoRefreshConcurrent,
                isToastVisible = { isLoading = it },
                onOpenCommunicationHub = navigation::openCommunicationHub
            ),
            modifier = Modifier.fillMaxSize(),
            isTablet = isTablet
        )
        // The toast needs both a true isLoading and a non-null message, so setting isToastVisible
        // to true with no message shows nothing. It slides in and out across its own height.
        AnimatedVisibility(
            visible = isLoading && message != null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .testTag("dev_settings_toast"),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // message is nullable state, so it has to be checked before it is drawn.
            message?.let { DevSettingsToast(it) }
        }
        // Drawn last in the Box, so the overlay sits above both the content and the toast.
        if (state.isLoading) {
            LoadingOverlay(Modifier.testTag("dev_settings_loading_overlay"))
        }
    }
}

/**
 * Stateless body of the screen. It reads everything from state and actions. The environment
 * section counts as dirty when the selected and current environments differ by name only. The auth
 * section treats a non-null tokens value as signed in.
 */
@Composable
fun CoreDevSettingsContent(
    state: CoreDevSettingsUiState, 
    actions: DevSettingsActions,
    modifier: Modifier,
    isTablet: Boolean
) {
    // Padding comes after verticalScroll, so the 24dp top and 176dp bottom space scroll with the
    // content. The 24dp spacedBy gap separates every section.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp, bottom = 176.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Header
        if (isTablet) {
            // The title appears only on tablets.
            DevSettingsTitle()
        }
        CoreVersionSection(modifier = Modifier.testTag("dev_settings_core_version"))

        // Current State - Environment Section
        EnvironmentSection(
            currentEnvironment = state.currentEnvironment,
            selectedEnvironment = state.selectedEnvironment,
            availableEnvironments = state.availableEnvironments,
            isDirty = state.selectedEnvironment.name != state.currentEnvironment.name,
            isApplying = state.isLoading,
            onSelectEnvironment = actions.onSelectEnvironment,
            onApply = actions.onApplyEnvironment
        )

        // Actions
        AuthActionsSection(
            isAuthenticated = state.tokens != null,
            isLoading = state.isLoading,
            onLogout = actions.onLogout,
            onCodeGrant = actions.onCodeGrant
        )

        // Token Status
        state.tokens?.let {
            // Token details show only while tokens is non-null, which is the same condition the
            // auth section uses for signed in.
            TokenStatusSection(
                tokens = it,
                isLoading = state.isLoading,
                onRefresh = actions.onRefresh,
                onTestAutoRefresh = actions.onTestAutoRefresh,
                onTestAutoRefreshExpired = actions.onTestAutoRefreshExpired,
                onTestAutoRefreshConcurrent = actions.onTestAutoRefreshConcurrent
            )
        }

        // Status Message
        state.statusMessage?.let { message ->
            StatusMessage(
                message = message,
                modifier = Modifier
                    .testTag("dev_settings_status_message")
                    .semantics(mergeDescendants = true) { liveRegion = LiveRegionMode.Polite }
            )
        }

        // Communication Hub Button
        OpenOtherViewsSection(
            onOpenCommunicationHub = actions.onOpenCommunicationHub
        )
    }
}

// Page Title Section
@Composable
fun DevSettingsTitle() {
    // Row with the centred title followed by an end-padded Box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text is centred within the width it fills.
        StyledText(
            text = "Dev Settings",
            style = appTypography().title,
            modifier = Modifier.fillMaxWidth(),
            color = appColors().content.primary,
            textAlign = TextAlign.Center
        )
        // Reserves space at the end of the row
        Box(Modifier.padding(end = 48.dp))
    }
}

@Composable
fun LoadingOverlay(modifier: Modifier) {
    // Fills the parent and dims everything beneath it with the scrim colour at half alpha, with
    // the spinner centred.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(appColors().surface.scrim.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = appColors().surface.accent)
    }
}

@Composable
fun IconTextRow(
    iconTint: Color,
    icon: ImageVector,
    text: String,
    textColor: Color
) {
    // Icon and text are 16dp apart and vertically centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and only the text is
        // announced.
        Icon(imageVector = icon, contentDescription = null, tint = iconTint)
        // Weight 1f gives the text the width left after the icon, so long text wraps beside the
        // icon.
        StyledText(
            text = text,
            style = appTypography().body,
            modifier = Modifier.weight(1f),
            color = textColor
        )
    }
}

@Composable
fun StatusMessage(message: StatusMessageState, modifier: Modifier) {
    // A single isSuccess flag picks both colours, so background and text always match: success on
    // success, otherwise error with onError text.
    val containerColor = if (message.isSuccess) appColors().background.success else appColors().background.error
    val contentColor = if (message.isSuccess) appColors().content.success else appColors().content.onError
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = containerColor,
        tonalElevation = 0.dp
    ) {
        Text(text = message.text, color = contentColor)
    }
}

@Composable
fun DevSettingsToast(text: String) {
    // Toast body on the accent surface, inset 24dp on each side. The text uses the default Text
    // colour.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        shape = RoundedCornerShape(12.dp),
        color = appColors().surface.accent,
        tonalElevation = 0.dp
    ) {
        Text(text = text)
    }
}
