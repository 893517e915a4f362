/*
 * Builds the Compose UI for the onboarding permission steps. PermissionSetupScreen collects
 * OnboardingViewModel state, calls onStart on every ON_START and runs the push-token sync while
 * isLoading is true. It hands the state to PermissionSetupScaffold, which shows
 * PhonePermissionDialog once setup is finished and PermissionPageContent otherwise. The page picks
 * one section by AndroidVersion checks: notifications plus Bluetooth, Bluetooth only, or location.
 * Each section owns its launchers and sends only the granted flag to viewModel.onPermissionResult.
 * Each row's result icon later reports its permission name to viewModel.onAnimationFinished, 900
 * ms after the result arrives.
 */
package com.evromex.android.foundation.presentation.permissionsetup

import a_plugin.AndroidVersion
import a_plugin.AppCard
import a_plugin.OnboardingViewModel
import a_plugin.PermissionResult
import a_plugin.PermissionSetupState
import a_plugin.PermissionStatus
import a_plugin.OnboardingState
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.maxContentWidth

import android.Manifest

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBanner
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBInfoBanner
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton

import org.koin.androidx.compose.koinViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Does nothing while the result is still AWAITING_REQUEST. Otherwise it suspends for 900 ms and
 * then reports the permission name. When run from a LaunchedEffect, the delay is cancelled if the
 * key changes or the caller leaves composition, and in that case onAnimationFinished is not
 * called.
 */
private suspend fun finishPermissionTransition(
    permissionStatus: PermissionStatus,
    permission: String,
    onAnimationFinished: (String) -> Unit,
) {
    if (permissionStatus != PermissionStatus.AWAITING_REQUEST) {
        delay(900)
        onAnimationFinished(
            permission
        )
    }
}

private fun syncPushTokenIfRequested(
    permissionUIState: State<OnboardingState>,
    onSyncPushToken: () -> Unit,
    viewModel: OnboardingViewModel
) {
    if (permissionUIState.value.isLoading) {
        onSyncPushToken()
        viewModel.uiState.update {
            it.copy(isLoading = false)
        }
    }
}

/**
 * Content for the finished state. The ColumnScope receiver is needed for the weighted Spacer
 * below, which pushes the optional banner and the close button to the bottom of the parent column.
 * The inner Column pads only the horizontal safe-drawing insets, and the bottom button adds the
 * bottom inset itself.
 */
@Composable
fun ColumnScope.PhonePermissionDialog(
    title: Int,
    description: Int,
    isLocationPermission: Boolean,
    isLastStep: Boolean,
    subtitleRes: Int?,
    secondaryRes: Int?,
    onContinue: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    Column(
        modifier = Modifier
            .maxContentWidth()
            .padding(bottom = dimensionResource(R.dimen.spacing_5s))
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
    ) {
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_4s),
                    bottom = dimensionResource(R.dimen.spacing_2s),
                ),
            color = appColors().text.primary,
            textAlign = TextAlign.Center,
            style = appTypography().headline,
        )
        // The description resource takes one format argument, which is filled with the phone
        // string resource.
        Text(
            text = stringResource(id = description, stringResource(R.string.tmde_mobile_onboarding_phone)),
            modifier = Modifier.fillMaxWidth(),
            color = appColors().text.primary,
            textAlign = TextAlign.Center,
            style = appTypography().body,
        )
        // The settings shortcut is left out when the current permission is location, so this
        // branch only hides the button.
        if (!isLocationPermission) {
            FSBTextButton(
                onClick = onOpenSettings,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.tmde_general_button_opensettings),
                iconVector = null,
            )
        }
    }
    Spacer(modifier = Modifier.weight(1f))
    // The banner needs both conditions. A last step with a null secondaryRes shows no banner, and
    // a null subtitleRes gives a banner without a title.
    if (isLastStep && secondaryRes != null) {
        FSBInfoBanner(
            body = stringResource(id = secondaryRes, stringResource(R.string.tmde_mobile_onboarding_phone)),
            modifier = Modifier
                .maxContentWidth()
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_2s))
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            bannerType = FSBBanner.Type.HORIZONTAL,
            title = subtitleRes?.let { stringResource(id = it) },
        )
    }
    // The button shows the close label but calls onContinue, which PermissionSetupScaffold wires
    // to onClose.
    FSBTextIconButton(
        onClick = onContinue,
        modifier = Modifier
            .maxContentWidth()
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.spacing_2s),
                bottom = dimensionResource(R.dimen.spacing_2_5s),
            )
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            ),
        text = stringResource(id = R.string.tmde_general_button_close),
    )
}

/**
 * Swaps between a continue button while the permission is awaiting a request, a check icon when it
 * is granted, and a cross icon for any other result. onResult receives the permission name after
 * the transition delay.
 */
@Composable
fun PermissionItem(
    permission: String,
    result: PermissionResult,
    onRequest: () -> Unit,
    onResult: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    PermissionTransitionContent(
        permission = permission,
        permissionResult = result,
        awaitingRequestContent = {
            FSBTextIconButton(
                onClick = onRequest,
                modifier = Modifier,
                text = stringResource(id = R.string.tmde_general_button_continue),
            )
        },
        grantedContent = {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        },
        deniedContent = {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        },
        onAnimationFinished = onResult,
        modifier = modifier,
    )
}

/**
 * Chooses the layout by screen width, and the comparison is strict. With the default 480.dp
 * breakpoint, a 600dp-wide screen gets WidePermissionLayout, while a 411dp or exactly 480dp screen
 * gets BluetoothPermissionContent. enabled reaches only the narrow layout, and compact reaches
 * only the wide one.
 */
@Composable
fun PermissionRow(
    @StringRes titleRes: Int,
    result: PermissionResult,
    onRequest: () -> Unit,
    permission: String,
    onResult: (String) -> Unit,
    enabled: Boolean,
    widthBreakpoint: Dp = 480.dp,
    compact: Boolean = true,
) {
    // Reading LocalConfiguration makes this row recompose on configuration changes such as
    // rotation, so the layout can switch between wide and narrow.
    val isWideScreen = LocalConfiguration.current.screenWidthDp.dp > widthBreakpoint

    if (isWideScreen) {
        WidePermissionLayout(
            titleRes = titleRes,
            result = result,
            permission = permission,
            onRequest = onRequest,
            onResult = onResult,
            compact = compact,
        )
    } else {
        BluetoothPermissionContent(
            titleRes = titleRes,
            result = result,
            onRequest = onRequest,
            permission = permission,
            onResult = onResult,
            enabled = enabled,
        )
    }
}

/**
 * Puts the text column, weighted to take the spare width, beside the request control on the right.
 * The row keeps at least the 48x48 size resource in height.
 */
@Composable
fun WidePermissionLayout(
    @StringRes titleRes: Int,
    result: PermissionResult,
    permission: String,
    onRequest: () -> Unit,
    onResult: (String) -> Unit,
    compact: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.spacing_1s))
            .padding(
                start = dimensionResource(R.dimen.spacing_2s),
                end = dimensionResource(R.dimen.spacing_1s),
            )
            .heightIn(min = dimensionResource(R.dimen.size_48x48)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.spacing_1s)),
        ) {
            Text(
                text = stringResource(R.string.tmde_mobile_onboarding_item_bluetooth_title),
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.spacing_0_5s),
                    bottom = dimensionResource(R.dimen.spacing_0_5s),
                ),
                color = appColors().text.primary,
                style = appTypography().itemText,
            )
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_0_5s)),
                color = appColors().text.secondary,
                style = appTypography().bodySmall,
            )
        }
        Box {
            // Invisible button reserves the width of the request button
            FSBTextIconButton(
                onClick = {},
                modifier = Modifier.alpha(0f),
                text = stringResource(id = R.string.tmde_general_button_continue),
            )
            // When compact is false, the item is fully transparent and its click does nothing, yet
            // it stays composed, so its result transition and callback still run. In the
            // notification section, this keeps the Bluetooth control hidden and inert on wide
            // screens until the notification permission has been answered.
            PermissionItem(
                permission = permission,
                result = result,
                onRequest = { if (compact) onRequest() },
                onResult = onResult,
                modifier = Modifier
                    .alpha(if (compact) 1f else 0f)
                    .align(Alignment.CenterEnd),
            )
        }
    }
}

@Composable
fun PermissionSetupPreview() {
    Box(modifier = Modifier)
}

/**
 * Location-only variant, used when neither AndroidVersion check matches. It has one row for
 * ACCESS_FINE_LOCATION.
 */
@Composable
fun LocationPermissionSection(
    permissionStatuses: Map<String, PermissionResult>,
    onAnimationFinished: (String) -> Unit,
    onPermissionLauncherResult: (Boolean) -> Unit,
) {
    Column(horizontalAlignment = Alignment.End) {
        // The launcher is remembered across recompositions. Only the granted flag is forwarded,
        // and the permission it belongs to is not passed along.
        val locationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionLauncherResult(isGranted)
        }

        val status = permissionStatuses.getOrDefault(
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionResult.AWAITING_REQUEST,
        )
        // status falls back to AWAITING_REQUEST when the key is missing, but enabled reads the map
        // directly. A missing key therefore gives null, so enabled is false while the row still
        // shows the awaiting state.
        PermissionRow(
            titleRes = R.string.tmde_mobile_onboarding_item_location_body,
            result = status,
            onRequest = { locationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
            onResult = onAnimationFinished,
            enabled = permissionStatuses[Manifest.permission.ACCESS_FINE_LOCATION] == PermissionResult.AWAITING_REQUEST,
        )
    }
}

/**
 * Same structure as the location section, applied to BLUETOOTH_SCAN.
 */
@Composable
fun BluetoothPermissionSection(
    permissionStatuses: Map<String, PermissionResult>,
    onAnimationFinished: (String) -> Unit,
    onPermissionLauncherResult: (Boolean) -> Unit,
) {
    Column(horizontalAlignment = Alignment.End) {
        val btLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionLauncherResult(isGranted)
        }

        val status = permissionStatuses.getOrDefault(
            Manifest.permission.BLUETOOTH_SCAN,
            PermissionResult.AWAITING_REQUEST,
        )
        PermissionRow(
            titleRes = R.string.tmde_mobile_onboarding_item_bluetooth_body,
            result = status,
            onRequest = { btLauncher.launch(Manifest.permission.BLUETOOTH_SCAN) },
            permission = Manifest.permission.BLUETOOTH_SCAN,
            onResult = onAnimationFinished,
            enabled = permissionStatuses[Manifest.permission.BLUETOOTH_SCAN] == PermissionResult.AWAITING_REQUEST,
        )
    }
}

/**
 * Shows the notification row first, then a divider, then a Bluetooth row that stays gated until
 * the notification permission is answered. Both launchers send their flag to the same callback, so
 * the view model receives two results through one path.
 */
@Composable
fun NotificationPermissionSection(
    permissionStatuses: Map<String, PermissionResult>,
    onAnimationFinished: (String) -> Unit,
    onPermissionLauncherResult: (Boolean) -> Unit,
) {
    Column(horizontalAlignment = Alignment.End) {
        // Two separate launchers are registered, one for each permission, because each
        // rememberLauncherForActivityResult call holds its own registration.
        val notifLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionLauncherResult(isGranted)
        }
        val btLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionLauncherResult(isGranted)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.spacing_1s))
                .padding(
                    start = dimensionResource(R.dimen.spacing_2s),
                    end = dimensionResource(R.dimen.spacing_1s),
                )
                .heightIn(min = dimensionResource(R.dimen.size_48x48)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.tmde_mobile_pushnotification_settings_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_1s)),
                color = appColors().text.primary,
                style = appTypography().itemText,
            )
            val notifStatus = permissionStatuses.getOrDefault(
                Manifest.permission.POST_NOTIFICATIONS,
                PermissionResult.AWAITING_REQUEST,
            )
            PermissionItem(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                result = notifStatus,
                onRequest = { notifLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                onResult = onAnimationFinished,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_2s)),
            thickness = 0.33.dp,
            color = appColors().surface.divider,
        )
        val bluetoothStatus = permissionStatuses.getOrDefault(
            Manifest.permission.BLUETOOTH_SCAN,
            PermissionResult.AWAITING_REQUEST,
        )
        // A missing POST_NOTIFICATIONS key gives null, which is not AWAITING_REQUEST. A missing
        // key therefore counts as answered, even though notifStatus above shows the awaiting
        // state.
        val isNotificationAnswered =
            permissionStatuses[Manifest.permission.POST_NOTIFICATIONS] != PermissionResult.AWAITING_REQUEST
        // Example: with notifications GRANTED and Bluetooth AWAITING_REQUEST, enabled and compact
        // are both true, so the continue button appears. Once Bluetooth becomes GRANTED, enabled
        // turns false, the narrow button collapses and the check icon shows.
        PermissionRow(
            titleRes = R.string.tmde_mobile_onboarding_item_bluetooth_body,
            result = bluetoothStatus,
            onRequest = { btLauncher.launch(Manifest.permission.BLUETOOTH_SCAN) },
            permission = Manifest.permission.BLUETOOTH_SCAN,
            onResult = onAnimationFinished,
            enabled = isNotificationAnswered &&
                permissionStatuses[Manifest.permission.BLUETOOTH_SCAN] == PermissionResult.AWAITING_REQUEST,
            compact = isNotificationAnswered,
        )
    }
}

/**
 * The top bar has only a back button. The body switches on state.isFinished. titleRes is used only
 * as the banner title in the finished dialog, while title and description are the already-resolved
 * strings for the page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionSetupScaffold(
    titleRes: Int?,
    title: String,
    description: String,
    androidVersion: AndroidVersion,
    state: PermissionSetupState,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onPermissionResult: (Boolean) -> Unit,
    onAnimationFinished: (String) -> Unit,
    onGoToSettings: () -> Unit,
    modifier: Modifier,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(modifier = modifier.padding(innerPadding)) {
            if (state.isFinished) {
                // isLocationPermission is true only when currentPermission equals
                // ACCESS_FINE_LOCATION, and that hides the dialog's settings button.
                PhonePermissionDialog(
                    title = state.titleRes,
                    description = state.descriptionRes,
                    isLocationPermission = state.currentPermission == Manifest.permission.ACCESS_FINE_LOCATION,
                    isLastStep = state.isLastStep,
                    subtitleRes = titleRes,
                    secondaryRes = state.secondaryRes,
                    onContinue = onClose,
                    onOpenSettings = onGoToSettings,
                )
            } else {
                PermissionPageContent(
                    title = title,
                    description = description,
                    permissionStatuses = state.permissionResults,
                    onPermissionLauncherResult = onPermissionResult,
                    onAnimationFinished = onAnimationFinished,
                    androidVersion = androidVersion,
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * Entry composable. The view model comes from Koin by default, and the four callbacks are the
 * activity-level actions.
 */
@Composable
fun PermissionSetupScreen(
    onToolbarBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onGoToSettingsClicked: () -> Unit,
    onSyncPushToken: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = koinViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED and resumes when it returns, so
    // updates that arrive while the screen is stopped are not rendered until then.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Runs on every ON_START, not only the first, so coming back from the system settings page
    // calls onStart again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onStart()
    }

    // Keyed on isLoading, so this runs on first composition and whenever the value changes. The ==
    // true check skips both false and null. Sync happens first, and only then is the view model
    // told that it finished.
    LaunchedEffect(uiState.isLoading) {
        if (uiState.isLoading == true) {
            onSyncPushToken()
            viewModel.onPushTokenSynced()
        }
    }

    // The description resource is formatted with the phone string. The permission callbacks are
    // bound as method references so the view model receives the raw flag and the permission name.
    PermissionSetupScaffold(
        titleRes = uiState.titleRes,
        title = stringResource(uiState.titleRes),
        description = stringResource(uiState.bodyRes, stringResource(R.string.tmde_mobile_onboarding_phone)),
        androidVersion = uiState.androidVersion,
        state = uiState.permissionSetup,
        onClose = onCloseClick,
        onBack = onToolbarBackClick,
        onPermissionResult = viewModel::onPermissionResult,
        onAnimationFinished = viewModel::onAnimationFinished,
        onGoToSettings = onGoToSettingsClicked,
        modifier = modifier,
    )
}

/**
 * Cross-fades between the three result states. Any result other than AWAITING_REQUEST or GRANTED
 * falls into the denied content.
 */
@Composable
fun PermissionTransitionContent(
    permission: String,
    permissionResult: PermissionResult,
    awaitingRequestContent: @Composable () -> Unit,
    grantedContent: @Composable () -> Unit,
    deniedContent: @Composable () -> Unit,
    onAnimationFinished: (String) -> Unit,
    modifier: Modifier,
) {
    // Fires when the result first becomes non-awaiting and again on each later change. It also
    // fires on first composition if the result already arrived. It waits for the fade below to end.
    LaunchedEffect(permissionResult) {
        // A result change during the 900 ms wait cancels the earlier coroutine, so only the latest
        // result reports.
        finishPermissionTransition(permissionResult, permission, onAnimationFinished)
    }

    AnimatedContent(
        targetState = permissionResult,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center,
    ) { status ->
        when (status) {
            PermissionResult.AWAITING_REQUEST -> awaitingRequestContent()
            PermissionResult.GRANTED -> grantedContent()
            else -> deniedContent()
        }
    }
}

@Composable
fun PermissionPageContent(
    title: String,
    description: String,
    permissionStatuses: Map<String, PermissionResult>,
    onPermissionLauncherResult: (Boolean) -> Unit,
    onAnimationFinished: (String) -> Unit,
    androidVersion: AndroidVersion,
    modifier: Modifier)
{
    Column(
        modifier = modifier.windowInsetsPadding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        )
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_4s),
                    bottom = dimensionResource(R.dimen.spacing_2s),
                ),
            color = appColors().text.primary,
            textAlign = TextAlign.Center,
            style = appTypography().headline,
        )
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = appColors().text.primary,
            textAlign = TextAlign.Center,
            style = appTypography().body,
        )

        AppCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.spacing_4s)),
        ) {
            // The checks run in order and the first match wins. When isTiramisu() is true, the
            // notification section is shown even if isSnowCone() would also be true.
            when {
                androidVersion.isTiramisu() -> NotificationPermissionSection(
                    permissionStatuses = permissionStatuses,
                    onAnimationFinished = onAnimationFinished,
                    onPermissionLauncherResult = onPermissionLauncherResult,
                )

                androidVersion.isSnowCone() -> BluetoothPermissionSection(
                    permissionStatuses = permissionStatuses,
                    onAnimationFinished = onAnimationFinished,
                    onPermissionLauncherResult = onPermissionLauncherResult,
                )

                else -> LocationPermissionSection(
                    permissionStatuses = permissionStatuses,
                    onAnimationFinished = onAnimationFinished,
                    onPermissionLauncherResult = onPermissionLauncherResult,
                )
            }
        }
    }
}

/**
 * Narrow layout. The title and body text sit above a result icon, with the request button below.
 * Nothing appears beside the body while the permission is awaiting a request, because the request
 * is made only through the animated button.
 */
@Composable
fun BluetoothPermissionContent(
    titleRes: Int,
    result: PermissionResult,
    onRequest: () -> Unit,
    permission: String,
    onResult: (String) -> Unit,
    enabled: Boolean,
) {
    Column(horizontalAlignment = Alignment.End) {
        Text(
            text = stringResource(R.string.tmde_mobile_onboarding_item_bluetooth_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .padding(
                    top = dimensionResource(R.dimen.spacing_1_5s),
                    bottom = dimensionResource(R.dimen.spacing_0_5s),
                ),
            color = appColors().text.primary,
            style = appTypography().itemText,
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                    .padding(bottom = dimensionResource(R.dimen.spacing_1_5s)),
                color = appColors().text.secondary,
                style = appTypography().bodySmall,
            )
            // Only the granted and denied icons appear here. The padding keeps the icon aligned
            // with the bottom padding of the body text.
            PermissionTransitionContent(
                permission = permission,
                permissionResult = result,
                awaitingRequestContent = {},
                grantedContent = {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                },
                deniedContent = {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                },
                onAnimationFinished = onResult,
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.spacing_1s),
                    bottom = dimensionResource(R.dimen.spacing_1_5s),
                ),
            )
        }
        // A damping ratio of 0.5 and a stiffness of 200 match Compose's medium-bouncy and
        // low-stiffness spring presets, so the button overshoots slightly. It grows from its top
        // edge and shrinks toward its bottom edge.
        AnimatedVisibility(
            visible = enabled,
            enter = expandVertically(
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                expandFrom = Alignment.Top,
            ),
            exit = shrinkVertically(
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                shrinkTowards = Alignment.Bottom,
            ),
        ) {
            // The button is shown only while enabled is true. Once a result arrives, enabled
            // becomes false in the sections above and the button collapses.
            FSBTextIconButton(
                onClick = onRequest,
                modifier = Modifier,
                text = stringResource(id = R.string.tmde_general_button_continue),
            )
        }
    }
}
